package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：蛋糕实体类
 */

public class CakeEntity {
    /**
     * 轮播图列表
     */
    public List<BannerEntity> bannerList = new ArrayList<>();
    /**
     * 商品列表
     */
    public List<GoodsBean> goodsList = new ArrayList<>();
}
