/*
 * Describes one shop by id, name, address, open time and show id, with picture addresses in a list
 * that starts empty.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailBean {
    public String id;
    public String shopname;
    public String address;
    public String opentime;
    public String show_id;
    public List<String> picList = new ArrayList<>();

}
