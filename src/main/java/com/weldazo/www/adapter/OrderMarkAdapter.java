/*
 * Lists selectable marks as rows, each with a label, a count badge and minus and plus buttons.
 * Taps on those buttons go to the adapter's item-child-click listener.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.MarkBean;

import java.util.List;

public class OrderMarkAdapter extends BaseQuickAdapter<MarkBean.MNumberEntity, BaseViewHolder> {

    public OrderMarkAdapter(@Nullable List<MarkBean.MNumberEntity> data) {
        super(R.layout.item_order_mark_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkBean.MNumberEntity item) {
        // A count of zero or below hides the badge with INVISIBLE, which keeps its space so the
        // row does not shift. A count of 3 shows "3".
        if (item.count>0){
            helper.getView(R.id.item_order_mark_count_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_order_mark_count_tv,""+item.count);
        }else {
            helper.getView(R.id.item_order_mark_count_tv).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.item_order_mark_tv,item.num);
        // Registers subtract and add as child clicks rather than row clicks.
        helper.addOnClickListener(R.id.item_order_mark_sub_tv);
        helper.addOnClickListener(R.id.item_order_mark_add_tv);
    }
}
