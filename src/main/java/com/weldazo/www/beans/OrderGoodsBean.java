package com.weldazo.www.beans;

/**
 * All values are strings; price and realprice can differ, as in the sample.
 */
public class OrderGoodsBean {
    public String title;
    public String num;
    public String price;
    public String subTitle;
    public String realprice;
    public String size;
    public String optionstr;
    /**
     * "title": "芒果冰淇淋",
     "size": "12寸",
     "optionstr": "补奶油,换片丰富木足块,片短瓦蓝短块盟,其它写",
     "price": "422",
     "realprice": "155",
     "num": "1"
     */

}
