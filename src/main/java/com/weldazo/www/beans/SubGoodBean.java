/*
 * Holds one option entry: an id, a title, a goods string and a double price.
 */
package com.weldazo.www.beans;

public class SubGoodBean{
    public String id;
    public String title;
    public String goods;
    public double price;
}
