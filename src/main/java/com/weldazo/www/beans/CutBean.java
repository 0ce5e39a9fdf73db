/*
 * Stores six values, all as strings, so callers must parse amounts such as totalAmount before
 * doing arithmetic.
 */
package com.weldazo.www.beans;

/**
 * 功能描述：砍价实体类
 */

public class CutBean {
    public String additionCount;
    public String additionPrice;
    public String lzxvpurl;
    public String mainAmount;
    public String totalAmount;
    public String yhprice;
}
