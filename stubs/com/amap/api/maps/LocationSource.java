/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.LocationSource), part of a plain stand-in of
 * the map, which draws nothing: what feeds the map its own location. AMap activates it when
 * my-location is enabled and deactivates it when that is disabled or the map is destroyed.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
