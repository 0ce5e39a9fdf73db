package com.weldazo.www.beans;

import java.io.Serializable;

/**
 * Serializable payment option; balance is a double, so rounding applies when showing money.
 */
public class PayTypeBean implements Serializable {

    /**
     * id : hcpay
     * classname : 余额
     * balance : 1242.44
     * hasjf : false
     */

    public String id;
    public String classname;
    public double balance;
    public boolean hasjf;

}
