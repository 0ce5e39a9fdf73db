/*
 * Lists coffee coupons with title, pay amount and chosen count, plus a free-count line built from
 * a formatted HTML string resource; the add and subtract buttons are reported as child clicks.
 */
package com.weldazo.www.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponBean;

import java.util.List;

public class CoffeeCouponsAdapter extends BaseQuickAdapter<CouponBean,BaseViewHolder> {


    public CoffeeCouponsAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.item_coupon_coffee_list, data);
    }

    /**
     * Silences the lint check that the format arguments match coupon_count_text.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.item_coupon_name_tv,item.coup_title)
                .setText(R.id.item_single_price_tv,"" + item.coupon_pay )
                .setText(R.id.textview_number,item.couponCount + "" );
        // Formats coupon_count_text with item.num and parses the result as HTML so its markup is
        // shown styled.
        helper.setText(R.id.item_free_show_tv, Html.
                fromHtml(helper.getConvertView().getContext().getString(R.string.coupon_count_text, item.num == 0 ? 0 : item.num)));

        helper.addOnClickListener(R.id.imageview_add_goods);
        helper.addOnClickListener(R.id.imageview_sub);
    }
}
