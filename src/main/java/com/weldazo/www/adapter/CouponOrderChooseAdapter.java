/*
 * Binds CouponBean rows for choosing a coupon on an order. Each row shows two square images scaled
 * from the given screen width, a title, expiry text, a corner mark for isSelect, and a nested
 * non-scrolling list of the coupon's inner items. Clicks on the use area and on the row root are
 * registered as BaseQuickAdapter child clicks, so the host handles them through the library's
 * child-click listener.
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

public class CouponOrderChooseAdapter extends BaseQuickAdapter<CouponBean,BaseViewHolder> {
    private int width;
    public int selPos = -1;

    public CouponOrderChooseAdapter(@Nullable List<CouponBean> data,int width) {
        super(R.layout.item_coupon_list,data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean bean) {
        ImageView leftIv = helper.getView(R.id.iv_left_icon);
        ImageView rightIv = helper.getView(R.id.iv_right_icon);
        helper.setVisible(R.id.iv_coner_icon,bean.isSelect);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftIv.getLayoutParams();
        // Both images become squares of width*240/1080 pixels. Multiplying before dividing keeps
        // integer precision: a width of 1080 gives 240, and 720 gives 160.
        lp.width = width*240/1080;
        lp.height = width*240/1080;
        leftIv.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rightIv.getLayoutParams();
        lp2.width = width*240/1080;
        lp2.height = width*240/1080;
        rightIv.setLayoutParams(lp2);

        helper.setText(R.id.item_coupon_title_tv,bean.coup_title);
        helper.setText(R.id.item_coupon_time_tv,"有效期至"+bean.enableTime);

        GlideBindAdapter.loadRectImageNoHolder(leftIv,bean.coupon_img);
        GlideBindAdapter.loadRectImageNoHolder(rightIv,bean.coupon_bgimg);
        // The send panel is hidden on every bind, so this list offers only the use action.
        helper.setVisible(R.id.item_bottom_send_rl,false);
        helper.addOnClickListener(R.id.item_bottom_use_rl);
        helper.addOnClickListener(R.id.rl_root);
        // The expand arrow and bottom panel are updated only when the coupon has inner items;
        // bean.list must not be null. Rows with no items are shown collapsed.
        if(bean.list.size()>0){
            ImageView ivUse = helper.getView(R.id.iv_use);
            ivUse.setImageResource(bean.isShow? R.mipmap.coupon_up:R.mipmap.coupon_down);
            helper.setVisible(R.id.ll_bottom,bean.isShow);
        } else {
            helper.setImageResource(R.id.iv_use, R.mipmap.coupon_down);
            helper.setVisible(R.id.ll_bottom,false);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_item);
        // Turning off scrolling in both directions lets the nested list lay out all its items
        // inside the row and leaves scrolling to the outer list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        // A new layout manager and inner adapter are built on each bind, so a recycled row shows
        // the current bean's items.
        CouponItemListAdapter itemListAdapter = new CouponItemListAdapter(bean.list);
        recyclerView.setAdapter(itemListAdapter);
    }
}
