package com.weldazo.www.beans;

/**
 * Order list row; amount and goodscount are strings and must be parsed before arithmetic.
 */
public class OrderEntity {

    /**
     * id : 160300527
     * amount : 2032
     * ordercode :
     * goodsTitle : 花间集
     * status : 待取货
     * goodscount : 2
     * address : 到店自提
     * finished : false
     * has_comment : false
     * payment : false
     * canCancel : false
     * takemealcode : 自提码：631
     * posttime : 2019-03-05
     */

    public String id;
    public String amount;
    public String ordercode;
    public String goodsTitle;
    public String status;
    public String goodscount;
    public String address;
    public String posttime;
    /**
     * Per the sample, takemealcode carries its label text as well as the code.
     */
    public String takemealcode;
    public boolean finished;
    public boolean has_comment;
    public boolean payment;
    public boolean canCancel;

}
