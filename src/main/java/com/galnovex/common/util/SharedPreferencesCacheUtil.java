/*
 * Keeps values in the application's private preferences file named "cache", always as strings. The
 * boolean, int and long overloads convert with String.valueOf and delegate to the string save. The
 * typed loaders read the string back and parse it. They return false or 0 when the key is missing
 * or empty, and the int and long loaders also return 0 when the text does not parse. Every call
 * depends on CommonBaseApplication.getInstance() being ready.
 */
package com.galnovex.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galnovex.common.app.CommonBaseApplication;

public class SharedPreferencesCacheUtil {

    public static void saveData(String key, String value) {
        // commit writes synchronously, so the calling thread waits until the value is stored.
        CommonBaseApplication.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String loadData(String key) {
        SharedPreferences sp = CommonBaseApplication.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);
        // Returns null for a key that was never saved, which the typed loaders treat as false or
        // 0.
        return sp.getString(key, null);
    }

    public static void saveData(String key, boolean value) {
        saveData(key , String.valueOf(value));
    }

    public static boolean loadBooleanData(String key) {
        String data = loadData(key);
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        boolean result = false;
        try{
            // Boolean.valueOf returns true only for "true" in any letter case. Text such as "yes"
            // or "1" comes back false.
            result = Boolean.valueOf(data);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
    public static void saveData(String key, int value) {
        saveData(key , String.valueOf(value));
    }

    public static int loadIntegerData(String key) {
        String data = loadData(key);
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        int result = 0;
        try{
            // Text that does not parse, such as "12.5" or a saved long like 3000000000, throws
            // NumberFormatException. The catch leaves the result at 0.
            result = Integer.valueOf(data);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static void saveData(String key, long value) {
        saveData(key , String.valueOf(value));
    }

    public static long loadLongData(String key) {
        String data = loadData(key);
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        long result = 0;
        try{
            // Decimal or out-of-range text throws here, and the caught failure returns 0.
            result = Long.valueOf(data);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
