/*
 * Shows cake size options as check boxes from item_size_cake_list, checking the row at
 * selectPostion. The selection and hiding logic is the same as in the plain size list, and the
 * caller must refresh the adapter after changing selectPostion.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.SizeBean;

import java.util.List;

public class SizeCakeAdapter extends BaseQuickAdapter<SizeBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first cake size is checked by default. Positions include rows hidden
     * through the hidden flag.
     */
    public int selectPostion = 0;

    public SizeCakeAdapter(@Nullable List<SizeBean> data) {
        super(R.layout.item_size_cake_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SizeBean item) {
        CheckBox checkBox = helper.getView(R.id.item_size_cb);
        checkBox.setText(item.title);

        Log.e("---",item.hidden+"");
        // Hidden sizes keep their slot in the data and only have their row view collapsed to GONE.
        if (item.hidden){
            helper.itemView.setVisibility(View.GONE);
        }else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        //默认第一个为选中
        if (selectPostion == helper.getAdapterPosition()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
