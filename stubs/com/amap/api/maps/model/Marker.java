/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.Marker), part of a plain stand-in of the
 * map, which draws nothing: a marker, whose info window there is nothing to show in.
 */
package com.amap.api.maps.model;

public class Marker {

    public void showInfoWindow() {
    }
}
