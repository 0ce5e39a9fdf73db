/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.CameraPosition), part of a plain
 * stand-in of the map, which draws nothing: where the camera looks and its zoom level.
 */
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
