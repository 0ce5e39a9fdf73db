package com.weldazo.www.beans;

/**
 * One wallet entry of the home screen: its name ("储值卡", "优惠券", "买赠券") and the balance or count
 * as the server sends it.
 */
public class MyQianBaoBean {
    public String name;
    public String count;
}
