/*
 * Stand-in for AMap's 3D map SDK (com.amap.api.maps.MapView): a plain stand-in of the map view,
 * an empty FrameLayout that draws nothing (the real one needs a native renderer). It holds one
 * AMap, keeps its camera across onSaveInstanceState/onCreate, and on onDestroy turns off
 * my-location (deactivating the LocationSource) and drops the camera listener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final String CAMERA_KEY = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            map.restoreCamera(savedInstanceState, CAMERA_KEY);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.saveCamera(outState, CAMERA_KEY);
    }

    public void onDestroy() {
        map.destroy();
    }
}
