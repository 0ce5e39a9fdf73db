/*
 * Pairs a time string and a Date with a list of choices that starts empty.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeDataBean {
    public String time;
    public Date date;
    public List<String> chooseList = new ArrayList<>();

}
