/*
 * Stand-in for AMap's search SDK (com.amap.api.services.core.PoiItem), part of a plain stand-in of
 * the search service: a place that PoiSearch found. toString() is the title, as the callers show
 * it. Text fields are "" when unknown; the distance is -1 when the search had no centre.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String cityCode;
    private int distance = -1;

    public PoiItem(LatLonPoint point, String title, String snippet, String cityCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.cityCode = cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** Metres from the search's centre. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return title;
    }
}
