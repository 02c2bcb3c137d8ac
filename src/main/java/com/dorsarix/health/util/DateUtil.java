/*
 * Turns a timestamp in epoch milliseconds into a minute-precision date string, using the device's
 * time zone and default locale.
 */
package com.dorsarix.health.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Milliseconds since 1970 as local time, e.g. "2020-05-01 14:30".
     */
    public static String parseToyyyymmddhhmm(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
