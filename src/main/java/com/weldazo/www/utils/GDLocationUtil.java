/*
 * One-shot position fixes over the AMap location client. init makes (or remakes) the one client the app
 * shares (high accuracy, a single fix per start); getCurrentLocation starts it and hands the
 * first good fix (error code 0) to the listener, then stops the client. A failed fix is only
 * logged and the listener is not called. A later request replaces the listener of one still
 * waiting. Callers that skip init (LoginActivity) get a client made from the application.
 */
package com.weldazo.www.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.weldazo.www.BaseApplication;

public class GDLocationUtil {

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    private static AMapLocationClient locationClient;
    private static MyLocationListener pending;

    public static void init(Context context) {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null) {
                    return;
                }
                locationClient.stopLocation();
                MyLocationListener listener = pending;
                pending = null;
                if (location.getErrorCode() != 0) {
                    Log.e("GDLocationUtil", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                    return;
                }
                if (listener != null) {
                    listener.result(location);
                }
            }
        });
    }

    public static void getCurrentLocation(MyLocationListener listener) {
        if (locationClient == null) {
            if (BaseApplication.getApplication() == null) {
                return;
            }
            init(BaseApplication.getApplication());
        }
        pending = listener;
        locationClient.startLocation();
    }
}
