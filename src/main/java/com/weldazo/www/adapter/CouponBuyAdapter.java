/*
 * Binds one coupon per row of a purchase list. A row whose position is at most its bean's pos
 * shows count buttons and the paid background; a later row shows a free-gift label and the gift
 * background instead. The banner height follows the screen width, and the colors for the count,
 * buttons and label come from color strings in the bean. Plus and minus taps go out as positions
 * to the abstract callbacks, so a subclass decides how the counts change.
 */
package com.weldazo.www.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.utils.GlideBindAdapter;
import com.weldazo.www.utils.Validator;

import java.util.List;

public abstract class CouponBuyAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    private int width;

    public CouponBuyAdapter(@Nullable List<CouponBean> data, int width) {
        super(R.layout.item_coupon_buy_list, data);
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponBean item) {

        // Each bean carries its own split value; for example, a bean with pos 2 bound at position
        // 3 is drawn as a gift row.
        if (helper.getAdapterPosition() > item.pos) {
            helper.setVisible(R.id.item_count_ll, false);
            helper.setVisible(R.id.item_free_show_tv, true);
            ImageView iv = helper.getView(R.id.iv_coupon_bg);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            // The width minus 16 dp on each side is scaled to a 980:223 ratio; if 16 dp is 48 px
            // and the width is 1080, (1080-96)*223/980 is 223 after integer division.
            lp.height = (width - Validator.diptopx(mContext, 16) * 2) * 223 / 980;
            iv.setLayoutParams(lp);
            GlideBindAdapter.loadRectImageNoHolder(iv, item.coupon_give_img);
        } else {
            helper.setVisible(R.id.item_count_ll, true);
            helper.setVisible(R.id.item_free_show_tv, false);
            ImageView iv = helper.getView(R.id.iv_coupon_bg);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            lp.height = (width - Validator.diptopx(mContext, 16) * 2) * 223 / 980;
            iv.setLayoutParams(lp);

            GlideBindAdapter.loadRectImageNoHolder(iv, item.coupon_bgimg);
        }
        helper.setText(R.id.item_single_price_tv, (int) item.coupon_pay + "");
        helper.setText(R.id.item_coupon_name_tv, item.coup_title);

        helper.setText(R.id.textview_number, item.couponCount + "");

        TextView countTv = helper.getView(R.id.textview_number);
        ImageView addIv = helper.getView(R.id.imageview_add_goods);
        ImageView subIv = helper.getView(R.id.imageview_sub);

        if (!TextUtils.isEmpty(item.addbc)) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so these
            // fields must hold valid color strings such as #RRGGBB; an empty value leaves the
            // current color in place.
            countTv.setTextColor(Color.parseColor(item.addbc));
            addIv.setColorFilter(Color.parseColor(item.addbc));
        }

        if (!TextUtils.isEmpty(item.subbc)) {
            subIv.setColorFilter(Color.parseColor(item.subbc));
        }

        TextView tv = helper.getView(R.id.item_free_show_tv);
        tv.setText(String.format("赠送%1$d张", item.couponCount));
        if (!TextUtils.isEmpty(item.givec)) {
            tv.setTextColor(Color.parseColor(item.givec));
        }

        helper.getView(R.id.imageview_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder position read at tap time, so the owner can find the bean in
                // getData().
                onItemSubClick(helper.getPosition());
            }
        });

        helper.getView(R.id.imageview_add_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddClick(helper.getPosition());
            }
        });
    }

    public abstract void onItemSubClick(int pos);
    public abstract void onItemAddClick(int pos);

}
