/*
 * Describes one size option by title, price, ren, can and cmSizes, plus sold-out and hidden flags
 * that default to false.
 */
package com.weldazo.www.beans;

public class SizeBean {
    public String title;
    public double price;
    public String ren;
    public String can;
    public String cmSizes;
    public boolean soldout;
    public boolean hidden;//隐藏日期

}
