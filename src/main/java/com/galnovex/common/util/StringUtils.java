/*
 * Lenient number parsing that returns zero on any failure, including null, plus a whole-string
 * check of the mobile-number pattern.
 */
package com.galnovex.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static float  parseFloat(String value) {
    	try {
    		// A null value throws NullPointerException, which is caught the same way, so null also
    		// yields 0f.
    		return Float.parseFloat(value);
		} catch (Exception e) {
		}
		return 0f;
	}
    
    public static double  parseDouble(String value) {
    	try {
    		return Double.parseDouble(value);
		} catch (Exception e) {
		}
		return 0d;
	}
    
    /**
     * 判断手机格式是否正确
     */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Needs exactly 11 digits: first 1, second one of 3, 5, 7 or 8. Text starting "15" with
        // nine more digits passes, and text starting "12" fails.
        Pattern p = Pattern.compile("[1][3578]\\d{9}");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

}
