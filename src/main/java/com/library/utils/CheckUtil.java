/*
 * Null-tolerant string checks: isNull counts blank text as null, and checkEqual treats two nulls
 * as equal.
 */
package com.library.utils;

public class CheckUtil {

    /**
     * null, empty or only blanks
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean checkEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
