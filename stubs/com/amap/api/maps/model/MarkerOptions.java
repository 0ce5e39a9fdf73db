/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.MarkerOptions), part of a plain stand-in
 * of the map, which draws nothing: what AMap.addMarker is given. Position, title, icon, dragging
 * and flatness only matter for drawing, so they are not kept.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
