/*
 * String helpers: emptiness checks where whitespace counts as content, unlike CheckUtil.isNull,
 * and an MD5 digest written as hex.
 */
package com.library.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * true when the text holds something
     */
    public static boolean checkStr(String text) {
        return !isEmpty(text);
    }

    /**
     * lower-case hex of the text's MD5
     */
    public static String MD5(String text) {
        try {
            // Encodes as UTF-8 so the digest does not depend on the platform's default charset; a
            // null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0..255, so byte -1 prints as ff, and %02x pads 0x0a to 0a; the 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
