/*
 * Input checks and small conversions used by forms and lists.
 */
package com.weldazo.www.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class Validator {

    /**
     * A mainland mobile number: 11 digits, the first one 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Formats a time in milliseconds since 1970 (the message parsers turn the server's seconds into
     * milliseconds). A null or empty format means "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(long time, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * dp to whole pixels for the screen's density, rounded.
     */
    public static int diptopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
