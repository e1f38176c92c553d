package com.galnovex.ebroker.util;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding, no line breaks), as the login, register and
 * password forms send the password.
 */
public class Base64 {

    /**
     * For example the bytes of "123456" give "MTIzNDU2".
     */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
