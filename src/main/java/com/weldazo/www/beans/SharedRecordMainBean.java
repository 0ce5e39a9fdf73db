/*
 * Pairs a send-count string with its SharedRecordBean rows; the list starts empty, not null.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

public class SharedRecordMainBean {
    public String sendCount;
    public List<SharedRecordBean> list = new ArrayList<>();
}
