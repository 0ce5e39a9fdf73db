/*
 * Stand-in for AMap's search SDK (com.amap.api.services.route.DistanceItem), part of a plain
 * stand-in of the distance service: the distance in metres from one origin to the destination.
 */
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
