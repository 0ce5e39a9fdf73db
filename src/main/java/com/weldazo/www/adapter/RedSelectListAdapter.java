/*
 * Lists coupon groups, each parent row holding a nested RecyclerView of that group's coupons. A
 * coupon tap is reported as a parent position and a child position. Subclasses supply
 * onItemParentClick.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponRootBean;

import java.util.List;

public abstract class RedSelectListAdapter extends BaseQuickAdapter<CouponRootBean, BaseViewHolder> {

    private int width;

    public RedSelectListAdapter(@Nullable List<CouponRootBean> data,int width) {
        super(R.layout.item_coupon_buy_parent,data);
        this.width=width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponRootBean item) {
        RecyclerView recyclerView=helper.getView(R.id.item_coupon_buy_rv);
        // Both scroll directions are disabled, so the nested list takes no scroll gestures and the
        // outer list does all the scrolling.
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(mContext) {
            //是否允许纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //是否允许横向滚动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Builds a new child adapter on every bind from item.list and the shared width.
        CouponSelectSendAdapter mCouponSelectSendAdapter=new CouponSelectSendAdapter(item.list,width ) {
            @Override
            public void onItemClick(int position) {
                // The parent position is read from the holder at tap time; the child position
                // comes from the child adapter.
                onItemParentClick(helper.getPosition(),position);
            }
        };
        recyclerView.setAdapter(mCouponSelectSendAdapter);
    }
    /**
     * Receives the parent row's position and the tapped coupon's index within that group.
     */
    public abstract void onItemParentClick(int position,int child);

}
