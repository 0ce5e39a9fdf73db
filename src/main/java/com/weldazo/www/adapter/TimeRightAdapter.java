/*
 * Lists time strings as checkable rows, checks the row at rightSel and hides the bottom divider
 * under the last row.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;

import java.util.List;

public class TimeRightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at -1, below every row index, so no time is checked until a caller sets it and
     * refreshes the adapter.
     */
    public int rightSel = -1;

    public TimeRightAdapter(@Nullable List<String> data) {
        super(R.layout.item_time_right_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.time_right_cb, item);
        if (rightSel == helper.getAdapterPosition()) {
            helper.setChecked(R.id.time_right_cb, true);
        } else {
            helper.setChecked(R.id.time_right_cb, false);
        }
        // Only the row at the last data index hides its divider; with 4 times, only position 3
        // does.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.time_right_bottom_line_tv, false);
        } else {
            helper.setVisible(R.id.time_right_bottom_line_tv, true);
        }
    }
}
