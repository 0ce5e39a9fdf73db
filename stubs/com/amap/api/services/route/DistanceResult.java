/*
 * Stand-in for AMap's search SDK (com.amap.api.services.route.DistanceResult), part of a plain
 * stand-in of the distance service: one DistanceItem per origin, in the origins' order.
 */
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> items;

    DistanceResult(List<DistanceItem> items) {
        this.items = items;
    }

    public List<DistanceItem> getDistanceResults() {
        return items;
    }
}
