package com.weldazo.www.beans;

import java.util.ArrayList;

/**
 * Description: 再来一单
 */

public class AgainEntity {
    /**
     * 商品IDs
     */
    public ArrayList<String> listIds = new ArrayList<>();
    /**
     * 购物车类型
     */
    public int carttype;
    /**
     * 有不能购买的
     */
    public boolean hasCantbuy;
}
