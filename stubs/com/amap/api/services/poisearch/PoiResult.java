/*
 * Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiResult), part of a plain
 * stand-in of the search service: one page of places (empty when the search failed).
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
