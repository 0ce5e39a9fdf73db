/*
 * Binds CouponBean rows for picking coupons to send, scaling the background image from the screen
 * width and showing a checked or unchecked mark from isShow. Each bind recomputes selCount over
 * all the data. Taps on the buy area call the abstract onItemClick, which a subclass must
 * implement.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.utils.GlideBindAdapter;
import com.weldazo.www.utils.Validator;

import java.util.List;

public abstract class CouponSelectSendAdapter extends BaseQuickAdapter<CouponBean,BaseViewHolder> {
    private int width;
    public int selCount;
    public CouponSelectSendAdapter(@Nullable List<CouponBean> data,int width) {
        super(R.layout.item_coupon_select_list,data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean bean) {
        ImageView ivBg = helper.getView(R.id.iv_coupon_bg);
        ImageView ivSel = helper.getView(R.id.car_sel_iv);
        ivSel.setImageResource(bean.isShow? R.mipmap.shopcar_sel:R.mipmap.shopcar_no);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        // The height follows a 980 by 223 aspect after removing 16 dp of margin on each side. If
        // 16 dp converts to 48 px and width is 1080, then (1080-96)*223/980 gives 223.
        lp.height = (width-Validator.diptopx(mContext, 16.0f) * 2)*223/980;
        ivBg.setLayoutParams(lp);
        GlideBindAdapter.loadRectImageNoHolder(ivBg,bean.coupon_bgimg);
        helper.setText(R.id.item_coupon_title_tv,bean.coup_title);
        // The int cast drops any fraction, so a coupon_pay of 9.9 shows as 9.
        helper.setText(R.id.item_coupon_price_tv,""+(int)bean.coupon_pay);
        // Recomputed from all rows on every bind, so rebinds and scroll-backs do not inflate
        // selCount; it is the total of coupon counts across the data.
        selCount = 0;
        for (CouponBean item : getData()) {
            selCount += item.couponCount;
        }
        helper.getView(R.id.item_coupon_buy_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it reflects
                // where the holder currently sits.
                onItemClick(helper.getPosition());
            }
        });
    }

    public abstract void onItemClick(int position);
}
