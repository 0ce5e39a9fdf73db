/*
 * Lists size options as check boxes, checking only the row whose adapter position equals
 * selectPostion.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.SubGoodBean;

import java.util.List;

public class ChooseAdapter extends BaseQuickAdapter<SubGoodBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows checked; callers that change it must refresh the
     * adapter, since rows re-evaluate it only in convert.
     */
    public int selectPostion = 0;
    public ChooseAdapter(@Nullable List<SubGoodBean> data) {
        super(R.layout.item_size_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubGoodBean item) {
        CheckBox onerCB = helper.getView(R.id.item_size_cb);
        onerCB.setText(item.title);
        if (selectPostion == helper.getAdapterPosition()){
            onerCB.setChecked(true);
        }else {
            onerCB.setChecked(false);
        }
    }
}
