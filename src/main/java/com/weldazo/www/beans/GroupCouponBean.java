/*
 * Describes one coupon group, with its transfer parties and times kept as plain strings, and its
 * coupons in a list that starts empty.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

public class GroupCouponBean {
    public String groupid;
    public String transfer_from;
    public String transfer_to;
    public String sendtime;
    public String transfer_gettime;
    public String endtime;
    public List<CouponBean> couponBeanList = new ArrayList<>();
}
