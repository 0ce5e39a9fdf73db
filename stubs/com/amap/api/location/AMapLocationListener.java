/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationListener), part of a plain
 * stand-in of the location service: gets each report of AMapLocationClient on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
