/*
 * Parses a single product's detail from api/goodsinfo.php into a GoodsInfoBean. Scalar fields are
 * copied first. Then the optional arrays picarr, temperature, sugar and milk become image banners
 * and SubGoodBean option lists. Finally the comma-separated size fields are joined by position
 * into SizeBean entries. The five price fields double as size slots: position j of sizestr pairs
 * with the j-th price key, and the hidden and soldout strings name price keys to mark the matching
 * size. Non-200 codes yield null.
 */
package com.weldazo.www.conn;

import android.text.TextUtils;

import com.weldazo.www.beans.BannerEntity;
import com.weldazo.www.beans.GoodsInfoBean;
import com.weldazo.www.beans.SizeBean;
import com.weldazo.www.beans.SubGoodBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/goodsinfo.php")
public class GoodsInfoGet extends BaseAsyGet<GoodsInfoBean> {
    public String shopid;
    public String username;
    public int gid;

    public GoodsInfoGet(AsyCallBack<GoodsInfoBean> callBack) {
        super(callBack);
    }

    @Override
    protected GoodsInfoBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            GoodsInfoBean bean = new GoodsInfoBean();
            bean.id = data.optString("id");
            bean.typeid = data.optString("typeid");
            bean.title = data.optString("title");
            bean.print_title = data.optString("print_title");
            bean.goodsid = data.optString("goodsid");
            // Prices are doubles, and through optDouble a missing key reads as NaN, not 0.
            bean.mforprice = data.optDouble("mforprice");
            bean.marketprice = data.optDouble("marketprice");
            bean.salesprice = data.optDouble("salesprice");
            bean.tenprice = data.optDouble("tenprice");
            bean.twelprice = data.optDouble("twelprice");
            bean.source = data.optString("source");
            bean.content = data.optString("content");
            bean.picurl = data.optString("picurl");
            bean.sizestr = data.optString("sizestr");
            bean.ren = data.optString("ren");
            bean.can = data.optString("can");
            bean.soldout = data.optString("soldout");
            bean.hidden = data.optString("hidden");
            bean.baoxian = data.optString("baoxian");
            bean.sweet = data.optInt("sweet");
            bean.favorites = data.optInt("favorites");
            bean.is_favorites = data.optBoolean("is_favorites");
            bean.candelivery = data.optBoolean("candelivery");
            bean.p_time = data.optString("p_time");
            bean.showCoupon = data.optBoolean("showCoupon");
            bean.showcheap = data.optString("showcheap");
            bean.fans_head = data.optString("fans_head");
            bean.fans_name = data.optString("fans_name");
            bean.shape = data.optString("shape");
            bean.fans_title = data.optString("fans_title");
            bean.fans_comment = data.optString("fans_comment");
            bean.englishname = data.optString("englishname");
            bean.fans_time = data.optString("fans_time");
            bean.caketag = data.optString("caketag");
            // split always returns at least one element, so an empty cmSizes string still gives a
            // one-entry array holding "".
            bean.cmSizes = data.optString("cmSizes").split(",");
            // The emptiness test uses the trimmed string but the split does not, so "a, b" yields
            // the tags "a" and " b" with the space kept.
            if (!TextUtils.isEmpty(bean.caketag.trim())){
                String[] infos = bean.caketag.split(",");
                for (int j = 0; j < infos.length; j++) {
                    bean.list_tag.add(infos[j]);
                }
            }
            JSONArray picArr = data.optJSONArray("picarr");
            // Unlike data itself, these four arrays are optional: a missing key skips the loop and
            // leaves the list as constructed.
            if (picArr != null) {
                for (int i = 0; i < picArr.length(); i++) {
                    String pic = picArr.optString(i);
                    BannerEntity bannerEntity = new BannerEntity();
                    bannerEntity.imgurl = pic;
                    bean.picarr.add(bannerEntity);
                }
            }

            JSONArray temperature = data.optJSONArray("temperature");
            if (temperature != null) {
                for (int i = 0; i < temperature.length(); i++) {
                    JSONObject temp = temperature.optJSONObject(i);
                    SubGoodBean subGoodBean = new SubGoodBean();
                    subGoodBean.title = temp.optString("title");
                    subGoodBean.goods = temp.optString("goods");
                    subGoodBean.price = temp.optDouble("price");
                    bean.temperature.add(subGoodBean);
                }
            }

            JSONArray sugar = data.optJSONArray("sugar");
            if (sugar != null) {
                for (int i = 0; i < sugar.length(); i++) {
                    JSONObject sug = sugar.optJSONObject(i);
                    SubGoodBean subGoodBean = new SubGoodBean();
                    subGoodBean.title = sug.optString("title");
                    subGoodBean.goods = sug.optString("goods");
                    subGoodBean.price = sug.optDouble("price");
                    bean.sugar.add(subGoodBean);
                }
            }

            JSONArray milk = data.optJSONArray("milk");
            if (milk != null) {
                for (int i = 0; i < milk.length(); i++) {
                    JSONObject mil = milk.optJSONObject(i);
                    SubGoodBean subGoodBean = new SubGoodBean();
                    subGoodBean.title = mil.optString("title");
                    subGoodBean.goods = mil.optString("goods");
                    subGoodBean.price = mil.optDouble("price");
                    bean.milk.add(subGoodBean);
                }
            }

            // keys and prices are index-aligned, so size slot 0 is mforprice, 1 marketprice, 2
            // salesprice, 3 tenprice and 4 twelprice. sizestr can therefore describe at most five
            // sizes before prices[j] runs past the end.
            String[] keys = {"mforprice", "marketprice", "salesprice", "tenprice", "twelprice"};
            double[] prices = {bean.mforprice, bean.marketprice, bean.salesprice, bean.tenprice, bean.twelprice};
            // cmSizes, can and ren are read at the same index as sizestr, so each needs at least
            // as many comma-separated entries as sizestr or the lookup throws
            // ArrayIndexOutOfBoundsException.
            String[] sizestrs = bean.sizestr.split(",");
            String[] cans = bean.can.split(",");
            String[] rens = bean.ren.split(",");

            String[] hiddens = bean.hidden.split(",");
            String[] soldouts = bean.soldout.split(",");
            // 初始化
            for (int j = 0; j < sizestrs.length; j++) {
                SizeBean sizeBean = new SizeBean();
                sizeBean.title = sizestrs[j];
                sizeBean.cmSizes = bean.cmSizes[j];
                sizeBean.price = prices[j];
                sizeBean.can = cans[j];
                sizeBean.ren = rens[j];

                // A size is hidden when its own price key appears among the hidden names; with
                // hidden "marketprice,tenprice", slots 1 and 3 are hidden. Only exact matches
                // count, so spaces around a name prevent a match.
                for (int i = 0; i < hiddens.length; i++) {
                    for (int k = 0; k < keys.length; k++) {
                        if (keys[k].equals(hiddens[i]) && j == k) {
                            sizeBean.hidden = true;
                        }
                    }
                }
                // Sold-out sizes are flagged the same way, but unlike hidden ones they stay in the
                // list.
                for (int i = 0; i < soldouts.length; i++) {
                    for (int k = 0; k < keys.length; k++) {
                        if (keys[k].equals(soldouts[i]) && j == k) {
                            sizeBean.soldout = true;
                        }
                    }
                }
                // Hidden sizes are dropped entirely, and sizeBean becomes the first visible one.
                // Example: sizestr "S,M,L" with hidden "mforprice" lists M and L and preselects M;
                // if every size is hidden, sizeBean keeps whatever value the bean was built with.
                if (!sizeBean.hidden) {
                    if (bean.sizeBean == null) {
                        bean.sizeBean = sizeBean;
                    }
                    bean.sizeBeanList.add(sizeBean);
                }
            }
            return bean;
        }
        return null;
    }
}
