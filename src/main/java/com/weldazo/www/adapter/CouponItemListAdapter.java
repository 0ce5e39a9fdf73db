package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;

import java.util.List;

/**
 * Usage notes of one coupon, one line per row, inside the coupon card's expandable part.
 */
public class CouponItemListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CouponItemListAdapter(@Nullable List<String> data) {
        super(R.layout.item_coupon_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_coupon_item_tv, item);
    }
}
