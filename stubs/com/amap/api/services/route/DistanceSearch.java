/*
 * Stand-in for AMap's search SDK (com.amap.api.services.route.DistanceSearch): a plain stand-in of
 * the route distance service, which needs AMap's servers. calculateRouteDistanceAsyn() answers on
 * the main thread, with code 1000, the straight-line distance (Location.distanceBetween) from each
 * origin to the destination, whatever the query's type (straight or driving).
 */
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {

    private static final int CODE_SUCCESS = 1000;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
        }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final List<DistanceItem> items = new ArrayList<>();
        float[] metres = new float[1];
        for (LatLonPoint origin : query.origins) {
            Location.distanceBetween(origin.getLatitude(), origin.getLongitude(),
                    query.destination.getLatitude(), query.destination.getLongitude(), metres);
            items.add(new DistanceItem(metres[0]));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(new DistanceResult(items), CODE_SUCCESS);
                }
            }
        });
    }
}
