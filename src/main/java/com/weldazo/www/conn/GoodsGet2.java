/*
 * Parses the same api/goods.php endpoint as a flat cake listing: banners from data.pics and goods
 * from data.goods go into a CakeEntity, with no grouping by category. Compared with GoodsGet, each
 * GoodsBean here also takes englishname, cailiao, kouwei and typename, while the cart and delivery
 * fields are not read. Non-200 codes yield null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.beans.BannerEntity;
import com.weldazo.www.beans.CakeEntity;
import com.weldazo.www.beans.GoodsBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/goods.php")
public class GoodsGet2 extends BaseAsyGet<CakeEntity> {

    public String shopid;
    public String username;
    public int type;
    public GoodsGet2(AsyCallBack<CakeEntity> callBack) {
        super(callBack);
        // username is prefilled from the stored user_name value with an empty default. The + ""
        // concatenation makes the result a String whatever SpGet returns, and a caller can still
        // overwrite the public field.
        this.username = DemoApplication.getInstance().SpGet("user_name", "") + "";
    }

    @Override
    protected CakeEntity parser(JSONObject jsonObject) throws Exception {
        // With code 200, the data object and its pics and goods arrays are dereferenced without
        // null checks, so each must be present.
        if (jsonObject.optInt("code") == 200) {
            CakeEntity cakeEntity = new CakeEntity();
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray pics = data.optJSONArray("pics");
            for (int i = 0; i < pics.length(); i++) {
                JSONObject pic = pics.optJSONObject(i);
                BannerEntity bannerEntity = new BannerEntity();
                bannerEntity.title = pic.optString("title");
                bannerEntity.imgurl = pic.optString("imgurl");
                bannerEntity.linkurl = pic.optString("link");
                bannerEntity.linktype = pic.optInt("linktype");
                bannerEntity.gid = pic.optInt("gid");
                bannerEntity.gtype = pic.optInt("gtype");
                cakeEntity.bannerList.add(bannerEntity);
            }

            JSONArray goods = data.optJSONArray("goods");
            for (int i = 0; i < goods.length(); i++) {
                JSONObject good = goods.optJSONObject(i);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setId(good.optInt("id"));
                goodsBean.setTitle(good.optString("title"));
                goodsBean.setEnglishname(good.optString("englishname"));
                goodsBean.setMforprice(good.optString("mforprice"));
                goodsBean.setMarketprice(good.optString("marketprice"));
                goodsBean.setSalesprice(good.optString("salesprice"));
                goodsBean.setTenprice(good.optString("tenprice"));
                goodsBean.setTwelprice(good.optString("twelprice"));
                goodsBean.setPicurl(good.optString("picurl"));
                goodsBean.setSoldout(good.optString("soldout"));
                goodsBean.setHidden(good.optString("hidden"));
                goodsBean.setJjsout(good.optBoolean("jjsout"));
                goodsBean.setCailiao(good.optString("cailiao"));
                goodsBean.setKouwei(good.optString("kouwei"));
                // Each goods entry carries its own typename instead of being nested under a
                // category.
                goodsBean.setTypename(good.optString("typename"));
                cakeEntity.goodsList.add(goodsBean);
            }

            return cakeEntity;
        }
        return null;
    }


}
