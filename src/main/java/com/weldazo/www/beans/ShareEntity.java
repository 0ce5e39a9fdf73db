/*
 * Holds the title, description, image and link strings for one share.
 */
package com.weldazo.www.beans;

public class ShareEntity {

    /**
     * title : 分享赢余额
     * des : 邀请新朋友,领200元余额
     */

    public String title;
    public String des;
    public String image;
    public String linkurl;
}
