/*
 * Holds four integer counts, nopayment and three cart counts, each of which reads 0 until set.
 */
package com.weldazo.www.beans;

public class NoPayCountBean {

    /**
     * nopayment : 1
     * tea_cartscount : 1
     * cake_cartscount : 0
     * all_cartscount : 1
     */

    public int nopayment;
    public int tea_cartscount;
    public int cake_cartscount;
    public int all_cartscount;

}
