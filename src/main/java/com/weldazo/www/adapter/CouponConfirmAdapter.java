/*
 * Lists the coupons in an order confirmation and draws entries with an empty coupon_id as gifts:
 * their title gets a suffix, their text uses the theme color and their price is hidden. Other
 * entries use dark text and show the price.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponBean;

import java.util.List;

public class CouponConfirmAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponConfirmAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.item_order_confirm_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // An empty or null coupon_id is what marks a gift, and the same test picks the colors
        // below.
        helper.setText(R.id.detail_goods_name_tv, item.coup_title + (TextUtils.isEmpty(item.coupon_id) ? "（赠）" : ""));
        helper.setText(R.id.detail_goods_count_tv, "x" + item.couponCount);

        TextView price = helper.getView(R.id.detail_goods_single_price_tv);

        // Both branches set all three colors and the visibility, so a recycled row never keeps the
        // other kind's look.
        if (TextUtils.isEmpty(item.coupon_id)) {
            helper.setTextColor(R.id.detail_goods_name_tv, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_theme));
            helper.setTextColor(R.id.detail_goods_single_price_tv, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_theme));
            helper.setTextColor(R.id.detail_goods_count_tv, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_theme));
            // The text is set even though it is hidden; INVISIBLE keeps the column width so gift
            // rows line up with paid ones. The int cast truncates, so 12.5 shows as ¥12.
            price.setText("¥" + (int) item.coupon_pay);
            price.setVisibility(View.INVISIBLE);
        } else {
            helper.setTextColor(R.id.detail_goods_name_tv, ContextCompat.getColor(helper.itemView.getContext(), R.color.black_3333));
            helper.setTextColor(R.id.detail_goods_single_price_tv, ContextCompat.getColor(helper.itemView.getContext(), R.color.black_3333));
            helper.setTextColor(R.id.detail_goods_count_tv, ContextCompat.getColor(helper.itemView.getContext(), R.color.black_3333));
            price.setText("¥" + (int) item.coupon_pay);
            price.setVisibility(View.VISIBLE);
        }
    }

}
