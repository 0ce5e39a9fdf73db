/*
 * Part of the plain stand-in for the AMap location and search SDKs (not an AMap class): the one
 * android.location.Geocoder that AMapLocationClient and PoiSearch ask, answering on the main
 * thread. Under Robolectric a test sets its answers with
 * shadowOf(AndroidGeocoder.get(context)).setFromLocation(addresses).
 */
package com.amap.api.standin;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class AndroidGeocoder {

    /** Gets the addresses, or null when the geocoder is missing or failed. */
    public interface Callback {
        void onAddresses(List<Address> addresses);
    }

    private static Context sContext;
    private static Geocoder sGeocoder;

    private AndroidGeocoder() {
    }

    /** The geocoder of this application; a new application (a new test) gets a new one. */
    public static synchronized Geocoder get(Context context) {
        Context app = context.getApplicationContext();
        if (sGeocoder == null || sContext != app) {
            sContext = app;
            sGeocoder = new Geocoder(app);
        }
        return sGeocoder;
    }

    /** Addresses around a point (Geocoder.getFromLocation). */
    public static void fromLocation(Context context, final double latitude, final double longitude,
                                    final int max, Callback callback) {
        run(context, latitude, longitude, null, max, callback);
    }

    /** Addresses for a place name (Geocoder.getFromLocationName). */
    public static void fromName(Context context, String name, int max, Callback callback) {
        run(context, 0, 0, name, max, callback);
    }

    private static void run(Context context, final double latitude, final double longitude,
                            final String name, final int max, Callback callback) {
        final Geocoder geocoder = get(context);
        final Handler main = new Handler(Looper.getMainLooper());
        final Callback answer = callback;
        if (!Geocoder.isPresent()) {
            post(main, answer, null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    post(main, answer, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    post(main, answer, null);
                }
            };
            try {
                if (name == null) {
                    geocoder.getFromLocation(latitude, longitude, max, listener);
                } else {
                    geocoder.getFromLocationName(name, max, listener);
                }
            } catch (Exception e) {
                post(main, answer, null);
            }
            return;
        }
        // The blocking calls of older systems must stay off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses;
                try {
                    addresses = name == null
                            ? geocoder.getFromLocation(latitude, longitude, max)
                            : geocoder.getFromLocationName(name, max);
                } catch (Exception e) {
                    addresses = null;
                }
                post(main, answer, addresses);
            }
        }).start();
    }

    private static void post(Handler main, final Callback callback, final List<Address> addresses) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onAddresses(addresses);
            }
        });
    }
}
