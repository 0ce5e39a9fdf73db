/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.BitmapDescriptor), part of a plain
 * stand-in of the map, which draws nothing: a marker image, never drawn.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
