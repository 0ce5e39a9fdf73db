/*
 * Holds one message: ids, text, sender names, a numeric type and status, and a long time value,
 * all public and Serializable.
 */
package com.weldazo.www.beans;

import java.io.Serializable;

public class MessageBean implements Serializable {
    public String id;
    public String content;
    public int type;
    public String title;
    public String d_id;
    public String sec_prop;
    public String from_id;
    public String from_name;
    public String from_cnname;
    public long time;
    public int status;
    public String state ;
    public String sj;
    public String desc;


}
