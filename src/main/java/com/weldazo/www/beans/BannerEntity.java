/*
 * Holds one banner: picture URL, title, goods id and type, and a link type with a link address.
 */
package com.weldazo.www.beans;

public class BannerEntity {
    /**
     * 轮播图id
     */
    public int gid;
    /**
     * 商品类型
     */
    public int gtype;
    /**
     * 图片地址
     */
    public String imgurl;
    /**
     * 跳转类型
     */
    public int linktype;
    /**
     * 跳转地址
     */
    public String linkurl;

    /**
     * 标题
     */
    public String title;
}
