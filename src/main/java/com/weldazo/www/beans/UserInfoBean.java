/*
 * Holds a user's profile strings and three integer counters; the counters default to 0, the
 * strings to null, and the class is Serializable.
 */
package com.weldazo.www.beans;

import java.io.Serializable;

/**
 * "message_num": 4,
 * "coupon_num": 22,
 * "nopay_num": 1,
 * "birthday": "1234-02-02",
 * "sex": "女",
 */
public class UserInfoBean implements Serializable {
    public int message_num;
    public int coupon_num;
    public int nopay_num;
    public String username;
    public String birthday;
    public String birthtype;
    public String cnname;
    public String sex;
    public String headImgUrl;
}
