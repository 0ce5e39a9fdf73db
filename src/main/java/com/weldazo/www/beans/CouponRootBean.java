/*
 * Groups a list of coupons under a tag string; it is Serializable, like its items.
 */
package com.weldazo.www.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponRootBean implements Serializable {
    /**
     * 标记
     */
    public String tag;

    public List<CouponBean> list = new ArrayList<>();
}
