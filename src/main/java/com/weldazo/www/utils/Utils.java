/*
 * Small helpers: the distance between two map points and the display form of a stored date.
 */
package com.weldazo.www.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Earth radius in metres (WGS-84, at the equator).
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in metres between (lat_a, lng_a) and (lat_b, lng_b), in degrees, by
     * the haversine formula, rounded to whole metres.
     */
    public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLatA = Math.toRadians(lat_a);
        double radLatB = Math.toRadians(lat_b);
        double a = radLatA - radLatB;
        double b = Math.toRadians(lng_a) - Math.toRadians(lng_b);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLatA) * Math.cos(radLatB) * Math.pow(Math.sin(b / 2), 2)));
        return Math.round(s * EARTH_RADIUS);
    }

    /**
     * "yyyy-MM-dd" of a birthday as the server keeps it: a count of seconds since 1970 (what
     * PersonalActivity sends). Empty gives "", and text that is not a number is returned as it is.
     */
    public static String getStrTime(String cc_time) {
        if (TextUtils.isEmpty(cc_time)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(cc_time.trim());
        } catch (NumberFormatException e) {
            return cc_time;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }
}
