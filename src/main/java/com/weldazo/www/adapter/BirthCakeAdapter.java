/*
 * Binds GoodsBean cakes into item_birthcake_list rows: image, titles, ingredient, category and
 * flavour labels, plus a price text built from several optional price fields. Items where isJjsout
 * is true show a fixed seasonal label instead of a price. Cart-icon taps are left to the library's
 * child-click listener.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.GoodsBean;
import com.weldazo.www.utils.GlideBindAdapter;

import java.util.List;

public class BirthCakeAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder> {

    public BirthCakeAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_birthcake_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        GlideBindAdapter.loadRectResImage(((ImageView) helper.getView(R.id.item_birthcake_iv)), R.mipmap.holder_circle, item.getPicurl());
        helper.setText(R.id.item_birthcake_title_iv, item.getTitle());
        helper.setText(R.id.item_birthcake_egName_tv, item.getEnglishname());
        helper.setText(R.id.item_birthcake_material_tv, "主食材：" + item.getCailiao());
        helper.setText(R.id.item_birthcake_type_tv, "蛋糕分类：" + item.getTypename());
        helper.setText(R.id.item_birthcake_kouwei_tv, "/" + item.getKouwei());
        if (!item.isJjsout()){
            // The low end is the first non-empty field in the order mforprice, marketprice,
            // salesprice, tenprice, twelprice. If all five are empty, it stays "".
            String price = "";
            if (!TextUtils.isEmpty(item.getMforprice())){
                price += item.getMforprice();
            }else if (!TextUtils.isEmpty(item.getMarketprice())){
                price += item.getMarketprice();
            }else if (!TextUtils.isEmpty(item.getSalesprice())){
                price += item.getSalesprice();
            }else if (!TextUtils.isEmpty(item.getTenprice())){
                price += item.getTenprice();
            }else if (!TextUtils.isEmpty(item.getTwelprice())){
                price += item.getTwelprice();
            }

            Log.e("dr","s = " + price);

            // The high end is the first non-empty field in the reverse order twelprice, tenprice,
            // salesprice, marketprice, added after a "-"; mforprice is never used here. Example:
            // mforprice "98" and twelprice "168" give "98-168".
            price += TextUtils.isEmpty(item.getTwelprice()) ? (TextUtils.isEmpty(item.getTenprice()) ?
                    (TextUtils.isEmpty(item.getSalesprice()) ? (TextUtils.isEmpty(item.getMarketprice()) ? ""
                    : "-" + item.getMarketprice()) : "-" + item.getSalesprice()) : "-" + item.getTenprice())
                    : "-" + item.getTwelprice();

            Log.e("dr","price = " + price);

            String newPrice = "";
            // The string is split at its first "-". "98-168" has different halves and becomes
            // "¥98-¥168". With only salesprice "88", the string is "88-88"; the halves are equal,
            // so it becomes "¥88". With no price at all there is no "-", and the text is just "¥".
            if (price.contains("-") && !price.substring(0, price.indexOf("-"))
                    .equals(price.substring(price.indexOf("-") + 1, price.length()))){
                newPrice = "¥" + price.substring(0, price.indexOf("-"))
                        + "-¥" + price.substring(price.indexOf("-") + 1, price.length());
            }else if (price.contains("-") && price.substring(0, price.indexOf("-"))
                    .equals(price.substring(price.indexOf("-") + 1, price.length()))) {
                newPrice = "¥" + price.substring(0, price.indexOf("-"));
            }else{
                newPrice = "¥" + price.substring(0, price.length());
            }

            Log.e("dr","newPrice = " + newPrice);
            helper.setText(R.id.item_birthcake_price_tv, newPrice);
        }else{
            helper.setText(R.id.item_birthcake_price_tv, "季节限定");
        }
        helper.addOnClickListener(R.id.item_birthcake_car_iv);
    }

}
