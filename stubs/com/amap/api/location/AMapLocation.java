/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation), part of a plain stand-in
 * of the location service: an android.location.Location with the error code (0 = success,
 * 12 = no location permission, 13 = no location known) and the place names that AMapLocationClient
 * takes from android.location.Geocoder ("" when unknown).
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    /** Success. */
    private static final int LOCATION_SUCCESS = 0;
    /** The app may not read the location. */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No provider has a location. */
    static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String address = "";
    private String poiName = "";

    /** A failed report. */
    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** A fix, named from the geocoder's address (which may be null). */
    AMapLocation(Location fix, Address place) {
        super(fix);
        if (place != null) {
            country = text(place.getCountryName());
            province = text(place.getAdminArea());
            city = text(place.getLocality());
            cityCode = text(place.getPostalCode());
            address = text(place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null);
            poiName = text(place.getFeatureName());
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
