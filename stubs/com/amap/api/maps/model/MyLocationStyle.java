/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.MyLocationStyle), part of a plain
 * stand-in of the map, which draws nothing: the colours of the my-location circle, which are only
 * drawn, so they are not kept.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
