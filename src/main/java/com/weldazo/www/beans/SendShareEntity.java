package com.weldazo.www.beans;

/**
 * group carries an identifier string taken from the response.
 */
public class SendShareEntity {

    /**
     * title : 送你一份中秋甜蜜
     * des : 送出中秋祝福，开心每一天！
     * group : 209FDB60890DED8AB4ABA5112F29635B
     */

    public String title;
    public String des;
    public String group;
    public String linkurl;
}
