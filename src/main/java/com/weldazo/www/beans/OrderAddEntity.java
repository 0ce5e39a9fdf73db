/*
 * Holds the result of adding an order: the id, status and amount as strings, flags, an Alipay
 * order string, and the payment-parameter strings from appid to mch_id.
 */
package com.weldazo.www.beans;

public class OrderAddEntity {

    /**
     * oid : 160700141
     * status : 0
     * amount : 1
     * col : [{"title":"支付（￥1.00）","url":"/alipay.php","callback":"payResult"}]
     */

    public String oid;
    public String status;
    public String amount;
    public String alipay_orderString;
    /**
     * Flags default to false, so a value that was never set reads as false.
     */
    public boolean is1011;
    public boolean zeroamount;

    public boolean vippayment;

    public String appid;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String sign;
    public String mch_id;
}
