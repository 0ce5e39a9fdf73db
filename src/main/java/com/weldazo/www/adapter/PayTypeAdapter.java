/*
 * Lists payment methods as checkbox rows and checks the one at selPostion.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    public PayTypeAdapter(@Nullable List<PayTypeBean> data) {
        super(R.layout.item_paytype_list,data);
    }
    /**
     * Index of the checked row. It defaults to 0, so the first method starts checked. A change
     * only shows once rows are rebound, for example through notifyDataSetChanged.
     */
    public int selPostion=0;
    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        // A name containing "VIP" gets its balance appended, so a balance of 20 adds "(¥20)",
        // while a negative balance adds a single space. Any other name gets nothing appended.
        helper.setText(R.id.item_paytype_cb,item.classname+(item.classname.contains("VIP")?(item.balance>=0?("(¥"+item.balance+")"):" "):""));
        if (selPostion==helper.getAdapterPosition()){
            helper.setChecked(R.id.item_paytype_cb,true);
        }else {
            helper.setChecked(R.id.item_paytype_cb,false);
        }
    }
}
