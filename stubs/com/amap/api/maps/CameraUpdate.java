/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.CameraUpdate), part of a plain stand-in of the
 * map, which draws nothing: a change of the camera's target (a change of zoom alone changes nothing
 * the map keeps).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    /** null keeps the target. */
    private final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }

    CameraPosition apply(CameraPosition from) {
        return target != null ? new CameraPosition(target) : from;
    }
}
