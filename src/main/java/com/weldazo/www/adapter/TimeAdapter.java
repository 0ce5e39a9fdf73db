/*
 * Shows a list of dates and marks as selected the row whose adapter position equals selPos, so the
 * layout's state drawables can highlight it.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.TimeDataBean;

import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<TimeDataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first date is selected. A caller that changes it must refresh the
     * adapter for the new selection to be drawn.
     */
    public int selPos = 0;

    public TimeAdapter(@Nullable List<TimeDataBean> data) {
        super(R.layout.item_time_left_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeDataBean timeDataBean) {
        TextView textView = helper.getView(R.id.item_date_tv);
        helper.setText(R.id.item_date_tv, timeDataBean.time);
        //默认第一个为选中
        if (helper.getAdapterPosition() == selPos){
            textView.setSelected(true);
        }else {
            textView.setSelected(false);
        }
    }
}
