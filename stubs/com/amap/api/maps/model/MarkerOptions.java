/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.MarkerOptions), part of a plain stand-in
 * of the map, which draws nothing: what AMap.addMarker makes a Marker from. Icon, dragging and
 * flatness only matter for drawing, so they are not kept.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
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
