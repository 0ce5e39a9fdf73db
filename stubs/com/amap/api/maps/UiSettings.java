/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.UiSettings), part of a plain stand-in of the
 * map, which draws nothing, so there are no controls to show or hide.
 */
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
