/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient): a plain stand-in of
 * the location service that hands on to Android's own. Each startLocation() gives one report on
 * the main thread: LocationManager's last known location from the first provider of the option's
 * mode that has one (GPS, network, passive for Hight_Accuracy), named by
 * android.location.Geocoder, or an AMapLocation with a non-zero error code when there is none.
 * There is no periodic fix: with or without the once option, a later report needs another
 * startLocation(). Only the latest request reports; stopLocation() and onDestroy() drop a report
 * that has not arrived yet.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.standin.AndroidGeocoder;

import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    /** Numbers the requests; only the latest one reports, and stopLocation() moves it on. */
    private int request;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final int id = ++request;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : option.providers()) {
                fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    break;
                }
            }
        } catch (SecurityException e) {
            report(id, new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "no location permission"));
            return;
        }
        if (fix == null) {
            report(id, new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES,
                    "no location available"));
            return;
        }
        final Location found = fix;
        AndroidGeocoder.fromLocation(context, fix.getLatitude(), fix.getLongitude(), 1,
                new AndroidGeocoder.Callback() {
                    @Override
                    public void onAddresses(List<Address> addresses) {
                        Address place = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                        deliver(id, new AMapLocation(found, place));
                    }
                });
    }

    private void report(final int id, final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                deliver(id, location);
            }
        });
    }

    /** Runs on the main thread. */
    private void deliver(int id, AMapLocation location) {
        if (id != request) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
        request++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
