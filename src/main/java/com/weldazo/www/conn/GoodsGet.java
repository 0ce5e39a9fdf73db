/*
 * Parses the goods response from api/goods.php into a GoodsPicBean holding a store-closed flag,
 * tip text, a banner list and a list of categories, each carrying its own goods. The caller fills
 * shopid, type, username and goodstype and passes a callback typed to GoodsPicBean; parser reads
 * none of those fields and works only on the JSON it is handed. A response whose code is not 200
 * yields null. Otherwise banners come from data.pics and categories from data.goods, and each
 * category's nested goods array is turned into GoodsBean objects.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.BannerEntity;
import com.weldazo.www.beans.Category;
import com.weldazo.www.beans.GoodsBean;
import com.weldazo.www.beans.GoodsPicBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/goods.php")
public class GoodsGet extends BaseAsyGet<GoodsPicBean> {
    public String shopid;
    public int type;
    public String username;
    public String goodstype;

    public GoodsGet(AsyCallBack<GoodsPicBean> callBack) {
        super(callBack);
    }

    @Override
    protected GoodsPicBean parser(JSONObject jsonObject) throws Exception {
        // Only code 200 is parsed. When it is, data, pics, goods and each category's goods array
        // must all be present, because the optJSON lookups return null for a missing key and the
        // next dereference would throw out of parser.
        if (jsonObject.optInt("code") == 200) {
            GoodsPicBean bean = new GoodsPicBean();
            JSONObject data = jsonObject.optJSONObject("data");
            bean.storeclose = data.optBoolean("storeclose");
            bean.tiptext = data.optString("tiptext");
            JSONArray pics = data.optJSONArray("pics");
            for (int i = 0; i < pics.length(); i++) {
                JSONObject pic = pics.optJSONObject(i);
                BannerEntity bannerEntity = new BannerEntity();
                bannerEntity.title = pic.optString("title");
                bannerEntity.imgurl = pic.optString("imgurl");
                // The JSON key is link, stored in linkurl; missing keys read as "" for strings and
                // 0 for ints.
                bannerEntity.linkurl = pic.optString("link");
                bannerEntity.linktype = pic.optInt("linktype");
                bannerEntity.gid = pic.optInt("gid");
                bannerEntity.gtype = pic.optInt("gtype");
                bean.bannerList.add(bannerEntity);
            }
            JSONArray goods = data.optJSONArray("goods");
            for (int i = 0; i < goods.length(); i++) {
                JSONObject good = goods.optJSONObject(i);
                Category category = new Category();
                // Only the first category starts selected, so three categories get the flags true,
                // false, false; an empty goods array leaves no category selected.
                if (i == 0) {
                    category.setSeleted(true);
                } else {
                    category.setSeleted(false);
                }
                category.setTypeid(good.optString("typeid"));
                category.setTypename(good.optString("typename"));
                category.setShowcheap(good.optString("showcheap"));
                category.setPosition(good.optString("position"));

                JSONArray goodsArr = good.optJSONArray("goods");
                List<GoodsBean> goodsBeans = new ArrayList<>();
                for (int j = 0; j < goodsArr.length(); j++) {
                    JSONObject good2 = goodsArr.optJSONObject(j);
                    GoodsBean goodBean = new GoodsBean();
                    goodBean.setId(good2.optInt("id"));
                    goodBean.setTitle(good2.optString("title"));
                    goodBean.setMforprice(good2.optString("mforprice"));
                    goodBean.setMarketprice(good2.optString("marketprice"));
                    goodBean.setSalesprice(good2.optString("salesprice"));
                    goodBean.setTenprice(good2.optString("tenprice"));
                    goodBean.setTwelprice(good2.optString("twelprice"));
                    goodBean.setPicurl(good2.optString("picurl"));
                    goodBean.setSoldout(good2.optString("soldout"));
                    goodBean.setCandelivery(good2.optBoolean("candelivery"));
                    goodBean.setHidden(good2.optString("hidden"));
                    goodBean.setJjsout(good2.optBoolean("jjsout"));
                    goodBean.setHassub(good2.optBoolean("hassub"));
                    goodBean.setCartid(good2.optInt("cartid"));
                    goodBean.setCartnum(good2.optInt("cartnum"));
                    goodsBeans.add(goodBean);
                }
                category.setGoodsBeanList(goodsBeans);
                bean.categoryList.add(category);
            }
            return bean;
        }
        return null;
    }
}
