/*
 * Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch): a plain stand-in of
 * the place search service that hands on to android.location.Geocoder. searchPOIAsyn() answers on
 * the main thread with code 1000 (success) or 1900 (the geocoder is missing or failed; the result
 * is then empty): a query with a keyword asks Geocoder.getFromLocationName("keyword, city") (or
 * just the keyword when the city is empty), one without asks Geocoder.getFromLocation around the
 * bound's centre. Each Address with coordinates becomes a PoiItem: title = feature name,
 * snippet = address line 0, city code = postal code. With a bound, places farther than its radius
 * are left out and the rest are sorted by distance unless the query turns that off. The query's
 * type is not used (a geocoder has no categories). Pages count from 1 (0 is also the first page);
 * a page holds pageSize places (default 20) of the filtered, sorted list.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.AndroidGeocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILURE = 1900;
    /** How many addresses to ask the geocoder for at least, so that leaving out and sorting see enough. */
    private static final int CANDIDATES = 100;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean distanceSort = true;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Reads the query as it is now, so a caller may turn its page and search again. */
    public void searchPOIAsyn() {
        final SearchBound around = bound;
        final boolean sort = query.distanceSort;
        final int size = query.pageSize;
        final int first = (Math.max(query.pageNum, 1) - 1) * size;
        AndroidGeocoder.Callback answer = new AndroidGeocoder.Callback() {
            @Override
            public void onAddresses(List<Address> addresses) {
                ArrayList<PoiItem> found = new ArrayList<>();
                if (addresses != null) {
                    for (Address address : addresses) {
                        if (!address.hasLatitude() || !address.hasLongitude()) {
                            continue;
                        }
                        PoiItem item = toPoiItem(address, around);
                        if (around == null || item.getDistance() <= around.radius) {
                            found.add(item);
                        }
                    }
                }
                if (around != null && sort) {
                    Collections.sort(found, new Comparator<PoiItem>() {
                        @Override
                        public int compare(PoiItem a, PoiItem b) {
                            return Integer.compare(a.getDistance(), b.getDistance());
                        }
                    });
                }
                ArrayList<PoiItem> page = new ArrayList<>();
                if (first < found.size()) {
                    page.addAll(found.subList(first, Math.min(first + size, found.size())));
                }
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(page), addresses == null ? CODE_FAILURE : CODE_SUCCESS);
                }
            }
        };
        int max = Math.max(first + size, CANDIDATES);
        if (!query.keyword.isEmpty()) {
            String name = query.city.isEmpty() ? query.keyword : query.keyword + ", " + query.city;
            AndroidGeocoder.fromName(context, name, max, answer);
        } else if (around != null) {
            AndroidGeocoder.fromLocation(context, around.center.getLatitude(), around.center.getLongitude(), max, answer);
        } else {
            final AndroidGeocoder.Callback nothing = answer;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    nothing.onAddresses(null);
                }
            });
        }
    }

    private static PoiItem toPoiItem(Address address, SearchBound around) {
        PoiItem item = new PoiItem(new LatLonPoint(address.getLatitude(), address.getLongitude()),
                text(address.getFeatureName()),
                text(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null),
                text(address.getPostalCode()));
        if (around != null) {
            float[] metres = new float[1];
            Location.distanceBetween(around.center.getLatitude(), around.center.getLongitude(),
                    address.getLatitude(), address.getLongitude(), metres);
            item.setDistance(Math.round(metres[0]));
        }
        return item;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
