/*
 * Holds three strings that are public yet also have getters and setters; both routes read and
 * write the same fields.
 */
package com.weldazo.www.beans;

public class UserPackBean {

    /**
     * imgurl : /store/ztof7i0zk6qk42g7xgp2wqr7kn37rain.png
     * coup_title : 我的卡包
     */

    public String imgurl;
    public String coup_title;
    public String coupon_bgimg;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getCoup_title() {
        return coup_title;
    }

    public void setCoup_title(String coup_title) {
        this.coup_title = coup_title;
    }

    /**
     * coupon_bgimg is not among the keys in the sample above, so it stays null when only those two
     * keys are filled.
     */
    public String getCoupon_bgimg() {
        return coupon_bgimg;
    }

    public void setCoupon_bgimg(String coupon_bgimg) {
        this.coupon_bgimg = coupon_bgimg;
    }
}
