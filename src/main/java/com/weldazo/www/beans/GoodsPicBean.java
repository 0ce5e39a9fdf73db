/*
 * Groups a store-closed flag and its tip text with banner and category lists; both lists start
 * empty, not null.
 */
package com.weldazo.www.beans;

import java.util.ArrayList;
import java.util.List;

public class GoodsPicBean {
    public boolean storeclose;
    public String tiptext;
    public List<BannerEntity> bannerList = new ArrayList<>();
    public List<Category> categoryList = new ArrayList<>();

}
