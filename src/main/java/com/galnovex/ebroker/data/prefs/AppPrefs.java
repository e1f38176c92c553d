/*
 * Keeps app-wide settings in the private SharedPreferences file "app": the chosen language, a
 * scheme-URI flag, and three scheme-URI string fields that are written from and rebuilt into a
 * SchemeUri. One lazily created instance serves every caller. Each getter falls back to a fixed
 * default, "" or false, when its key was never written.
 */
package com.galnovex.ebroker.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.SchemeUri;

/**
 * 应用参数管理类
 */
public final class AppPrefs {

    private static final String PREF_NAME = "app";

    private static final String LANGUAGE = "language";
    private static final String SCHEME_URI_TAG = "shceme_uri_tag";
    private static final String SCHEME_URI_FROM_EMAIL_LINK = "scheme_uri_from_email_link";
    private static final String SCHEME_URI_APPROVE_ID = "scheme_uri_approve_id";
    private static final String SCHEME_URI_EMAIL = "scheme_uri_email";

    private static AppPrefs instance;

    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 应用参数管理实例对象
     */
    public synchronized static AppPrefs getInstance() {
        // Synchronized check, so concurrent first calls create only one instance; its Context
        // comes from DataModule.app().
        if (instance == null) {
            instance = new AppPrefs(DataModule.app());
        }
        return instance;
    }

    /**
     * 获取语言
     */
    public String getLanguage() {
        return prefs.getString(LANGUAGE, "");
    }

    /**
     * 更新语言
     */
    public void updateLanguage(String language) {
        prefs.edit().putString(LANGUAGE, language).apply();
    }

    public Boolean getSchemeUriTag() {
        // A never-written key yields false, so the boxed Boolean returned here is not null.
        return prefs.getBoolean(SCHEME_URI_TAG, false);
    }

    public void updateSchemeUriTag(boolean tag) {
        prefs.edit().putBoolean(SCHEME_URI_TAG, tag).apply();
    }

    public SchemeUri getSchemeUriParams(){
        // Builds a fresh SchemeUri on each call; any field never stored comes back as "".
        SchemeUri schemeUri = new SchemeUri();
        schemeUri.fromEmailLink  = prefs.getString(SCHEME_URI_FROM_EMAIL_LINK, "");
        schemeUri.approveId = prefs.getString(SCHEME_URI_APPROVE_ID, "");
        schemeUri.email = prefs.getString(SCHEME_URI_EMAIL, "");
        return schemeUri;
    }

    public void updateSchemeUriParams(SchemeUri schemeUri){
        // Three separate edits, one per field; a null schemeUri throws on the first field access
        // before anything is written.
        prefs.edit().putString(SCHEME_URI_FROM_EMAIL_LINK, schemeUri.fromEmailLink).apply();
        prefs.edit().putString(SCHEME_URI_APPROVE_ID, schemeUri.approveId).apply();
        prefs.edit().putString(SCHEME_URI_EMAIL, schemeUri.email).apply();
    }
}
