/*
 * Lists size options as check boxes and checks the one row whose adapter position equals
 * selectPostion. Callers change selectPostion and must then refresh the adapter themselves,
 * because convert reads it only while binding a row.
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

public class SizeAdapter extends BaseQuickAdapter<SizeBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is checked until a caller changes it. Hidden rows still
     * count toward these positions.
     */
    public int selectPostion = 0;

    public SizeAdapter(@Nullable List<SizeBean> data) {
        super(R.layout.item_size_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SizeBean item) {
        CheckBox checkBox = helper.getView(R.id.item_size_cb);
        checkBox.setText(item.title);

        Log.e("---",item.hidden+"");
        // A hidden size stays in the data and in the item count; only its row view is set to GONE.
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
