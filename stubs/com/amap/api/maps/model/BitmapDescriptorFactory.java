/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.BitmapDescriptorFactory), part of a plain
 * stand-in of the map, which draws nothing, so the bitmap is not kept.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
