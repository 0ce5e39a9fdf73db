/*
 * Holds one coupon as a Serializable record: titles and images, validity type and time, kind
 * (num), discount, threshold and reduction amounts, usage limit, and the flags isSelect, isShow
 * and pos. It also carries stored-value fields (rnumc, addbc, subbc, givec) as strings and balance
 * as a double.
 */
package com.weldazo.www.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：优惠券
 */

public class CouponBean implements Serializable {
    /**
     * id
     */
    public String id;
    /**
     * 优惠券名称
     */
    public String coup_title;

    /**
     * 优惠券标签
     */
    public String coupon_img;
    /**
     * 优惠券赠送标签
     */
    public String coupon_give_img;
    /**
     *  优惠券背景图
     */
    public String coupon_bgimg;
    /**
     * 使用期限:0固定日期;1时间区间;2领取后 自定义 时间戳
     */
    public int yhktype;
    /**
     * 使用时间
     */
    public String enableTime;

    public String coupon_id;
    /**
     * 可用商品:0所有商品;1部分商品
     */
    public String parentid;
    /**
     * 优惠券列表
     */
    public List<String> list = new ArrayList<>();
    /**
     * 1折扣；2减免, 0赠送
     */
    public int num;
    /**
     * 折扣
     */
    public double zk;
    /**
     * 满减
     */
    public double pay_min;
    /**
     * 减免金额
     */
    public double coupon_pay;
    /**
     * 可用次数，0无限
     */
    public int uselimit;

    public int couponCount;

    /**
     * 是否选中
     */
    public boolean isSelect;

    public String yhktypetitle;
    public int pos;

    /**
     * 是否显示
     */
    public boolean isShow;
    /**
     * 储值金额
     **/
    public String rnumc;
    /**
     * 增赠金额
     */
    public String addbc;
    /**
     * 储值赠送
     */
    public String subbc;
    public String givec;
    public double balance;
}
