/*
 * Keeps the app's language as a static code ("CN", "TW" or "EN") and applies it by saving a value
 * to AppPrefs and replacing the activity's resource locale. The is* checks only compare that code.
 * set and setLanguageLogin also restart the task at the home or login screen, so every screen is
 * rebuilt in the new locale. setLanguage(String, Activity) only updates the resources in place.
 */
package com.galnovex.ebroker.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Starts as "CN" until a setter runs. The is* methods compare it case-sensitively against the
     * uppercase codes.
     */
    static String language="CN";

    public static boolean isEngLish() {
        return language.equals("EN");
    }
    public static boolean isCN() {
        return (language.equals("CN"));
    }
    public static boolean isHK() {
        // The "hk" key is stored here as "TW", so this is the check for traditional Chinese.
        return (language.equals("TW"));
    }
    public static String getLanguage() {
        return language;
    }
    public static void setLanguage(String language) {
        LanguageUtil.language = language;
    }

    /**
     * Takes a lowercase key and saves that raw key, not the code, to preferences. Any other key
     * falls back to English, so "fr" gives "EN" with Locale.ENGLISH. A null key throws
     * NullPointerException at the string switch.
     */
    public static void set(String language, Activity activity) {
        AppPrefs.getInstance().updateLanguage(language);
        Configuration config = activity.getResources().getConfiguration();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        switch (language) {
            case "cn":
                LanguageUtil.language="CN";
                config.locale =Locale.CHINESE;
                break;
            case "hk":
                LanguageUtil.language="TW";
                config.locale=Locale.TRADITIONAL_CHINESE;
                break;
            case "en":
                LanguageUtil.language="EN";
                config.locale=Locale.ENGLISH;
                break;
            default:
                LanguageUtil.language = "EN";
                config.locale=Locale.ENGLISH;
                break;
        }
        activity.getResources().updateConfiguration(config, dm);
        Intent intent = new Intent(activity, MainActivity2.class);
        // NEW_TASK with CLEAR_TASK finishes the existing activities, so no screen keeps text
        // inflated under the old locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
    public static void setLanguage(String language, Activity activity) {
        AppPrefs.getInstance().updateLanguage(language);
        Configuration config = activity.getResources().getConfiguration();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // There is no default branch, so an unknown key leaves both the code and config.locale
        // unchanged. The key is still saved above and the configuration is still reapplied.
        switch (language) {
            case "cn":
                LanguageUtil.language="CN";
                config.locale =Locale.CHINESE;
                break;
            case "hk":
                LanguageUtil.language="TW";
                config.locale=Locale.TRADITIONAL_CHINESE;
                break;
            case "en":
                LanguageUtil.language="EN";
                config.locale=Locale.ENGLISH;
                break;
        }
        activity.getResources().updateConfiguration(config, dm);
    }

    public static void setLanguageLogin(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Forces Chinese and saves the uppercase code "CN", unlike the lowercase keys the other
        // setters save, then restarts at the login screen.
        LanguageUtil.language="CN";
        AppPrefs.getInstance().updateLanguage(language);
        config.locale =Locale.CHINESE;
        activity.getResources().updateConfiguration(config, dm);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

    }
}
