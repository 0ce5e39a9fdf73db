/*
 * Holds one shared-record row: head image, recipient, user name and first-buy time, all as
 * strings.
 */
package com.weldazo.www.beans;

public class SharedRecordBean {
    public String headUrl;
    public String recipient;
    public String username;
    public String firstbuytime;
}
