/*
 * Carries the full detail of one goods item as public fields. Prices are doubles here, not strings
 * as in GoodsBean, and there are banners, tags, three SubGoodBean option lists and the size
 * choices. The lists start empty rather than null, so callers can iterate over them or add to them
 * at once; cmSizes, sizeBean and the strings start null.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoBean {
    public String id;
    public String title;
    public String englishname;
    public String ren;
    public String can;
    public String shape;
    public String print_title;
    public List<BannerEntity> picarr = new ArrayList<>();
    public List<String> list_tag = new ArrayList<>();
    public List<SubGoodBean> temperature = new ArrayList<>();
    public List<SubGoodBean> sugar = new ArrayList<>();
    public List<SubGoodBean> milk = new ArrayList<>();
    /**
     * Sizes are held as an array here, unlike the single string in SizeBean; this field stays null
     * until it is assigned.
     */
    public String[] cmSizes;
    public String sizestr;
    public double marketprice;
    public double salesprice;
    public double tenprice;
    public double twelprice;
    public double mforprice;
    public String goodsid;
    public String caketag;//拍彩蛋图案
    public boolean is_favorites;//是否已收藏
    public String content;
    public String source;
    public String typeid;//商品类别
    public String p_time;
    public boolean canpost;//是否可以预约
    public boolean candelivery;//是否可以外卖
    public String picurl;
    public String fans_title;
    public String fans_name;
    public String fans_head;
    public String fans_comment;
    public String fans_time;
    public String baoxian;
    public boolean showCoupon;
    public List<SizeBean> sizeBeanList = new ArrayList<>();
    /**
     * Starts null, so code that reads the chosen size must handle the case where none is chosen.
     */
    public SizeBean sizeBean = null;//当前选中的尺寸
    public String hidden;//隐藏日期
    public String soldout;//已售完
    public String showcheap;
    public int favorites;
    public int sweet;//甜食数量


}
