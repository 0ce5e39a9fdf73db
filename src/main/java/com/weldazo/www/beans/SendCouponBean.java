/*
 * Holds three count strings and the coupon groups, in a list that starts empty rather than null.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

public class SendCouponBean {
    public String transfer_count;
    public String got_count;
    public String sent_count;
    public List<GroupCouponBean> list = new ArrayList<>();
}
