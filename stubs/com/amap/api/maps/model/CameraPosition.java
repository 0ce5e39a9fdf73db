/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.CameraPosition), part of a plain
 * stand-in of the map, which draws nothing: where the camera looks.
 */
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
