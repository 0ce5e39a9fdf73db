/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClientOption), part of a
 * plain stand-in of the location service. The mode picks the Android location providers that
 * AMapLocationClient reads. The client reports once per start anyway, which is what the once
 * option asks for, so that flag changes nothing.
 */
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Network and passive providers. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS, then network, then passive. */
        Hight_Accuracy
    }

    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    String[] providers() {
        switch (mode) {
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            default:
                return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                        LocationManager.PASSIVE_PROVIDER};
        }
    }
}
