/*
 * Binds coupon records to rows showing title, enable time, a whole-yuan price and a fixed quantity
 * of one.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CouponBean;

import java.util.List;

public class ItemRecordAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public ItemRecordAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.item_record_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.item_record_coupon_title_tv,item.coup_title);
        helper.setText(R.id.item_record_coupon_date_tv,item.enableTime);
        // The cast drops any fraction toward zero. For example, a coupon_pay of 9.9 shows "¥9".
        helper.setText(R.id.item_record_coupon_price_tv,"¥"+(int)item.coupon_pay);
        // Each row stands for a single coupon, so the count text is always "1份".
        helper.setText(R.id.item_record_coupon_count_tv,"1份");
    }
}
