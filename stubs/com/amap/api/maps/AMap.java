/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.AMap): a plain stand-in of the map, which
 * draws nothing (the real one needs a native renderer).
 * moveCamera and animateCamera set the camera at once and call the camera listener's
 * onCameraChange and onCameraChangeFinish before they return. Enabling my-location activates the
 * LocationSource; each location it hands back moves the camera there (only the first one after
 * activation for my-location type 1, "locate"; every one for the following types). Of the camera
 * it keeps only the target: markers and zoom only matter for drawing.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Move the camera to the first location only. */
    private static final int LOCATION_TYPE_LOCATE = 1;

    /** The map opens on Beijing, as AMap's does. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428));
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean located;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!myLocationEnabled || location == null) {
                        return;
                    }
                    if (myLocationType != LOCATION_TYPE_LOCATE || !located) {
                        located = true;
                        moveCamera(CameraUpdateFactory.newLatLng(
                                new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                }
            };

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** Nothing is drawn, so there is nothing to animate: the same as moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            located = false;
            source.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            located = false;
            locationSource.activate(myLocationListener);
        } else {
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    void saveCamera(Bundle out, String key) {
        out.putDoubleArray(key, new double[]{camera.target.latitude, camera.target.longitude});
    }

    void restoreCamera(Bundle in, String key) {
        double[] saved = in.getDoubleArray(key);
        if (saved != null) {
            camera = new CameraPosition(new LatLng(saved[0], saved[1]));
        }
    }

    /** Called by MapView.onDestroy. */
    void destroy() {
        setMyLocationEnabled(false);
        cameraListener = null;
    }
}
