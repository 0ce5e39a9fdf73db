package com.weldazo.www.beans;

import java.io.Serializable;

/**
 * One place from a location search: its name and address.
 */
public class AddressData implements Serializable {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
