/*
 * Binds transfer-record groups, each with a send time, a counterpart name and a nested
 * non-scrolling list of its coupons. The public type field switches the row: "1" shows the cancel
 * button, and "3" shows who the coupons came from instead of who they went to.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.GroupCouponBean;

import java.util.List;

public class CouponRecordAdapter extends BaseQuickAdapter<GroupCouponBean,BaseViewHolder> {
    /**
     * Read on every bind. After changing it, the caller must rebind, for example with
     * notifyDataSetChanged, before visible rows follow.
     */
    public String type = "1";
    public CouponRecordAdapter(@Nullable List<GroupCouponBean> data) {
        super(R.layout.item_record_coupon_send,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupCouponBean bean) {
        if(type.equals("1")){
            helper.setVisible(R.id.coupon_send_cancel_tv,true);
        }else{
           helper.setVisible(R.id.coupon_send_cancel_tv,false);
        }
        // Registered for every type, although the view is visible only when type is "1".
        helper.addOnClickListener(R.id.coupon_send_cancel_tv);

        RecyclerView recyclerView = helper.getView(R.id.item_record_rv);
        LinearLayoutManager manager = new LinearLayoutManager(helper.itemView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Vertical scrolling is off, so the inner list shows all of its coupons and the outer list
        // does the scrolling.
        recyclerView.setLayoutManager(manager);
        ItemRecordAdapter adapter = new ItemRecordAdapter(bean.couponBeanList);
        recyclerView.setAdapter(adapter);

        helper.setText(R.id.item_record_time_tv,bean.sendtime);
        if(type.equals("3")){
            helper.setText(R.id.item_record_name_tv,bean.transfer_from);
        }else{
            helper.setText(R.id.item_record_name_tv,bean.transfer_to);
        }
    }
}
