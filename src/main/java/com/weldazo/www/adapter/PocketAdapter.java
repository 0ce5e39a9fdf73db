/*
 * Lists wallet coupons, each with a title, a price, validity text and a background image. The
 * image height is scaled from the width passed in.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.utils.GlideBindAdapter;
import com.weldazo.www.utils.Validator;

import java.util.List;

public class PocketAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Width in pixels used to size the background image, supplied by whoever creates the adapter.
     */
    private int width;

    public PocketAdapter(@Nullable List<CouponBean> data, int width) {
        super(R.layout.item_pocket_list, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.item_coupon_title_tv, item.coup_title);
        try {
            // The (int) cast drops any fraction, so 9.9 shows "¥9". If anything here throws, the
            // price shows "¥0".
            helper.setText(R.id.item_coupon_price_tv, "¥" + (int) item.coupon_pay);
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.item_coupon_price_tv, "¥0");
        }
        helper.setText(R.id.item_coupon_num_tv, item.enableTime);
        ImageView imageView = helper.getView(R.id.iv_pocket_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Keeps a 485:300 width-to-height ratio over the width minus 6dp on each side. With width
        // 1080 and 6dp at 18px, (1080 - 36) * 300 / 485 gives 645 after integer division.
        // Multiplying before dividing keeps the precision.
        params.height = (width - Validator.diptopx(mContext, 6.0F) * 2) * 300 / 485;
        imageView.setLayoutParams(params);
        GlideBindAdapter.loadRectImageNoHolder(imageView, item.coupon_img);
    }
}
