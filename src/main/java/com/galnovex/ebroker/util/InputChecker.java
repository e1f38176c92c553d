package com.galnovex.ebroker.util;

import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Input rules for the login, register, password and profile forms. Each check takes the text
 * exactly as typed and does no trimming, so surrounding spaces make a phone number or code fail.
 */
public class InputChecker {

    /**
     * A mainland mobile: 11 digits starting with 1, e.g. "13800138000".
     */
    private static final Pattern MAINLAND_PHONE = Pattern.compile("1\\d{10}");
    /**
     * A Hong Kong number: 8 digits, e.g. "91234567".
     */
    private static final Pattern HK_PHONE = Pattern.compile("\\d{8}");
    /**
     * The SMS code has exactly 4 digits.
     */
    private static final Pattern VERIFY_CODE = Pattern.compile("\\d{4}");
    private static final Pattern EMAIL = Pattern.compile(
            "[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    private static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * 11-digit mainland mobile or 8-digit Hong Kong number. Null or empty fails.
     */
    public static boolean checkPhone(String phone) {
        if (phone == null) {
            return false;
        }
        return MAINLAND_PHONE.matcher(phone).matches() || HK_PHONE.matcher(phone).matches();
    }

    /**
     * At least 6 characters and no whitespace at either end, so "123456" passes while " 123456"
     * and "12345" fail. Spaces inside are allowed.
     */
    public static boolean checkPassword(String password) {
        if (password == null || password.length() < PASSWORD_MIN_LENGTH) {
            return false;
        }
        return password.trim().length() == password.length();
    }

    /**
     * Exactly 4 digits.
     */
    public static boolean checkVerifyCode(String code) {
        return code != null && VERIFY_CODE.matcher(code).matches();
    }

    /**
     * name@domain.tld, e.g. "a.b@mail.example.com". Null fails.
     */
    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * The view's text with surrounding whitespace removed; whitespace-only text gives "".
     * EditText is a TextView, so this serves both.
     */
    public static String getTrimText(TextView view) {
        return view.getText().toString().trim();
    }
}
