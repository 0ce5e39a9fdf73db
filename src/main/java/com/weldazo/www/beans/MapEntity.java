/*
 * Describes one location by name, address, distance text, coordinates and city; isselect marks a
 * chosen entry, and the class is Serializable.
 */
package com.weldazo.www.beans;

import java.io.Serializable;

public class MapEntity implements Serializable {
    public boolean isselect;
    public String name;
    public String address;
    public String distance;
    public double latitude;
    public double longitude;
    public String cityName;
    public  String cityCode;
}
