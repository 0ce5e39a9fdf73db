/*
 * Binds each coupon to an expandable card with two square icons sized from the width given at
 * construction, a title, an expiry line and a nested list of its sub-items. The expanded state
 * comes from each bean's isShow flag, and clicks on the send, use and root areas go out through
 * the adapter's child click listener.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.utils.GlideBindAdapter;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private int width;
    /**
     * Starts at -1, meaning nothing is selected; binding here never reads it.
     */
    public int selPos = -1;

    public CouponAdapter(@Nullable List<CouponBean> data, int width) {
        super(R.layout.item_coupon_list, data);
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CouponBean item) {
        ImageView ivLeft = helper.getView(R.id.iv_left_icon);
        ImageView ivRight = helper.getView(R.id.iv_right_icon);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
        // Multiplying before dividing keeps integer precision, since 240/1080 alone is 0; a width
        // of 1080 gives 240 px and a width of 720 gives 160.
        lp.width = width * 240 / 1080;
        lp.height = width * 240 / 1080;
        ivLeft.setLayoutParams(lp);

        RelativeLayout.LayoutParams lpRight = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
        lpRight.width = width * 240 / 1080;
        lpRight.height = width * 240 / 1080;
        ivRight.setLayoutParams(lpRight);

        helper.setText(R.id.item_coupon_title_tv, item.coup_title);
        helper.setText(R.id.item_coupon_time_tv, "有效期至" + item.enableTime);
        GlideBindAdapter.loadRectImageNoHolder(ivLeft, item.coupon_img);
        GlideBindAdapter.loadRectImageNoHolder(ivRight, item.coupon_bgimg);

        // Registered ids are delivered to the item-child click listener together with the row
        // position.
        helper.addOnClickListener(R.id.item_bottom_send_rl);
        helper.addOnClickListener(R.id.item_bottom_use_rl);
        helper.addOnClickListener(R.id.rl_root);

        // With no sub-items the toggle and bottom area are shown collapsed.
        if (item.list.size() > 0) {
            ImageView iv = helper.getView(R.id.iv_use);
            iv.setImageResource(item.isShow ? R.mipmap.coupon_up : R.mipmap.coupon_down);
            helper.setVisible(R.id.ll_bottom, item.isShow);
        } else {
            ImageView iv = helper.getView(R.id.iv_use);
            iv.setImageResource(R.mipmap.coupon_down);
            helper.setVisible(R.id.ll_bottom, false);
        }

        RecyclerView rv = helper.getView(R.id.rv_item);

        // Both scroll directions are turned off, so the inner list lays out all its rows and the
        // outer list does the scrolling.
        rv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is built on every bind, so a recycled row always shows the current
        // bean's list.
        rv.setAdapter(new CouponItemListAdapter(item.list));

    }
}
