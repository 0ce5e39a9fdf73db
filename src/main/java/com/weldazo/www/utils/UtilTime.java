/*
 * Splits a span of milliseconds into the strings a count-down shows. The subclass gets them in
 * onConversion: the whole days as a plain number ("3") and hours, minutes and seconds as two
 * digits ("05", "00", "09").
 */
package com.weldazo.www.utils;

public abstract class UtilTime {

    /**
     * Days are split off, so hours run 00 to 23.
     */
    public static final int DATE_HOUR_MINUTE_SECOND = 0;

    public abstract void onConversion(String d, String h, String m, String s);

    /**
     * Converts millis (negative counts as 0) by the given split and calls onConversion. Parts
     * of a second are dropped.
     */
    public void loadMillisecond(int type, long millis) {
        long total = Math.max(0, millis) / 1000;
        long days = 0;
        if (type == DATE_HOUR_MINUTE_SECOND) {
            days = total / 86400;
            total = total % 86400;
        }
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long seconds = total % 60;
        onConversion(String.valueOf(days), twoDigits(hours), twoDigits(minutes), twoDigits(seconds));
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
