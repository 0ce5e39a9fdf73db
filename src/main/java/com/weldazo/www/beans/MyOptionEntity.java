/*
 * Wraps an update flag, a build number, a requested version string and a nested MyOptionBean.
 * myOptionBean starts as an empty bean rather than null, so its getters can be called before any
 * data arrives; until then they return defaults.
 */
package com.weldazo.www.beans;

public class MyOptionEntity {

    /**
     * androidRequestupdate : true
     * buildnumber : 17
     * requestversion : 9.8.7
     * myOption : {"id":1,"companyid":1,"integral":"1","mintime":"12:00","maxtime":"17:00","birthdaycards":"电子生日卡","disabledates":"2-28","overtime":"24","blockposttip":"感恩节当天不可预约。","minpm":false,"maxpm":false,"allowpost":true,"ordertip":"","postrule":"","annual_bonuscredits":0,"gonggao":"测试4.24测试个人中心公告的推送","iosversion":"8.1","rankpayrate":0.99,"isopencoupon":false,"distribution_level1":0.1}
     */

    public boolean androidRequestupdate;
    public int buildnumber;
    public String requestversion;
    public MyOptionBean myOptionBean = new MyOptionBean();

}
