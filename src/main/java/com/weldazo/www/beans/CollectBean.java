/*
 * Holds one saved goods item: its id, picture URL, title, price as text, and whether it is sold
 * out.
 */
package com.weldazo.www.beans;

public class CollectBean {
    /**
     * gid
     */
    public String gid;
    /**
     * 商品图片
     */
    public String picurl;

    /**
     * 是否下架
     */
    public boolean soldout;

    /**
     * 价格
     */
    public String price;

    /**
     * 商品标题
     */
    public String title;
}
