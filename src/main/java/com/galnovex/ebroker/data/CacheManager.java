package com.galnovex.ebroker.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Offline copies of API results, kept in their own SharedPreferences file. DataModule stores each
 * result as a JSON string under "endpoint path + request body JSON" and reads it back when there
 * is no network.
 */
public final class CacheManager {

    private static final String PREF_NAME = "data_cache";

    private static CacheManager instance;

    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads DataModule.app(), so DataModule must exist before the first call.
     */
    public synchronized static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager(DataModule.app());
        }
        return instance;
    }

    /**
     * Replaces any entry under the key. A null value removes it.
     */
    public void putCache(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getCache(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Drops every stored entry.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
