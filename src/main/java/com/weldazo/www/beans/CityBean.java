/*
 * Holds a city's name, code and index letter for a city list.
 */
package com.weldazo.www.beans;

public class CityBean {
    /**
     * 城市首字母
     */
    public String index;
    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 城市编码
     */
    public String cityCode;
}
