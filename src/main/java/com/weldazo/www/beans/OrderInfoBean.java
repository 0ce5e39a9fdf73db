/*
 * Holds one order's detail: ids, status, address, people, payment and timing text as strings, a
 * long countdown, several booleans, and the ordered goods in a list that starts empty.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoBean {
    public String id;
    public String ordercode;
    public String status;
    public String address;
    public String amount;
    public String takemealcode;
    public String posttime;
    public String username;
    public String telephone;
    public String payshop;//商家
    public String paymode;//支付方式
    public String realtime;//成交时间

    public String shippingFee;//配送费用
    public String birthday_cards;
    /**
     * A long, unlike the other time fields, which are strings; this class does not fix its unit.
     */
    public long cutDownTime;//剩余取消时间
    public String type;//订单类型
    public String cardtext;

    public String truename;
    public String ship_date;
    public String ship_time;
    public String postcode;
    /**
     * Kept separately from goodsBeanList, so its value need not equal the size of that list.
     */
    public int count;

    public boolean payment;//是否到付
    public boolean finished;//是否完成
    public boolean canCancel;
    public boolean sbpost;
    public boolean has_comment;
    public boolean isspot;

    /**
     * A string here, whereas OrderConfirmBean holds integral as an int.
     */
    public String integral;
    public List<OrderGoodsBean> goodsBeanList = new ArrayList<>();

}
