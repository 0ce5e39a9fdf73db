/*
 * Shows groups of coupons, with each row holding a nested, non-scrolling CouponBuyAdapter over the
 * group's list. Child plus and minus taps become calls to this class's abstract methods with both
 * the group position and the child position, so one subclass handles every count change.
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

public abstract class CouponBuyListAdapter extends BaseQuickAdapter<CouponRootBean, BaseViewHolder> {

    private int width;

    public CouponBuyListAdapter(@Nullable List<CouponRootBean> data, int width) {
        super(R.layout.item_coupon_buy_parent, data);
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponRootBean item) {
        RecyclerView rv = helper.getView(R.id.item_coupon_buy_rv);

        // Scrolling is turned off, so the inner list takes its full height inside the outer one.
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
        rv.setAdapter(new CouponBuyAdapter(item.list, width) {
            @Override
            public void onItemAddClick(int pos) {
                // helper is read at tap time, so the group position reflects where the row is
                // then, not where it was when bound.
                onItemParentAddClick(helper.getPosition(), pos);
            }

            @Override
            public void onItemSubClick(int pos) {
                onItemParentSubClick(helper.getPosition(), pos);
            }
        });

    }

    public abstract void onItemParentSubClick(int pos, int childPos);

    public abstract void onItemParentAddClick(int pos, int childPos);

}
