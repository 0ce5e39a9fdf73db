/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.Marker), part of a plain stand-in of the
 * map, which draws nothing: a marker the map keeps, and whether its info window is shown.
 */
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
