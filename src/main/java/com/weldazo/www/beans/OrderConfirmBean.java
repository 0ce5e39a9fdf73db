/*
 * Holds the data for an order confirmation: date bounds and disabled dates as strings, store and
 * delivery rule text, fees and balance as strings, integer counts, and lists of times and dates.
 * Both lists start empty, not null. The class is Serializable, and every field type it uses
 * (String, boolean, int and ArrayList) can be serialized.
 */
package com.weldazo.www.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmBean implements Serializable {

    /**
     * mindate : 2018-04-10
     * maxdate : 2018-05-10
     * cantinstore : true
     * disabledates : 2018-02-28,2018-03-10
     * birthdaycards :
     * postrule : 使用预约时间：1必须单独下单，不能与其它类别商品一起下单，只能用于外卖预约。2必须在预约时间两小时后到预约店领取。3必须使用标注了可用于预约的预约券，其它券一律不可用。备注：提交预约后，如有特殊情况想变更预约时间、取消预约或变更购物金额，请电话联系预约店铺，我们会根据实际情况，帮您更改。
     * storeclose : false,
     * tiptext: 今天2-28，我们不营业了哦，请关注每天营业的常开店铺吧！
     * Freedistribution : 订单金额满￥30免订单，如果订单金额小于30，需要支付送货费用。由于售后不配，蛋糕不宜运输，不接受蛋糕外卖，预约所选的送达时间为最晚送达时间。
     * shippingFee : 2
     * postings : [{"yuyue_type":"1","max_postnum":"2","name":"西四"},{"yuyue_type":"2","max_postnum":"2","name":"国贸"},{"yuyue_type":"3","max_postnum":"2","name":"py"}]
     * shippingFeeStr :
     */

    public String mindate;
    public String maxdate;
    public boolean cantinstore;
    public String disabledates;
    public String birthdaycards;
    public String postrule;
    public boolean storeclose;
    public String tiptext;
    /**
     * Keeps its capitalised name; any mapping by field name must use exactly this spelling.
     */
    public String Freedistribution;
    public String amount;
    /**
     * The fee, amount and balance are strings, so they must be parsed before they are added up.
     */
    public String shippingFee;
    public String shippingFeeStr;
    public String balance;
    public int integral;

    public int st_addtime;//自提
    public int post_addtime;//配送
    /**
     * Counts default to 0 when no value is provided.
     */
    public int couponCount;
    public int allCount;
    public int goldcardCount;

    public List<String> timeList = new ArrayList<>();
    public List<String> datelist = new ArrayList<>();
}
