/*
 * Lists feedback choices as text rows and sets each row's top and bottom divider from its position
 * relative to getItemCount().
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public FeedbackAdapter(@Nullable List<String> data) {
        super(R.layout.item_feedback_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_mine_tv,item);

        // Only the row at getItemCount()-1 shows the top line. Every other row hides it, which
        // resets recycled rows.
        if (helper.getAdapterPosition()==getItemCount()-1){
            helper.setVisible(R.id.item_mine_top_line_tv,true);
        }else {
            helper.setVisible(R.id.item_mine_top_line_tv,false);
        }
        // The bottom line shows only below getItemCount()-2. For example, with 5 rows, positions
        // 0–2 show it and positions 3 and 4 hide it.
        if (helper.getAdapterPosition()<getItemCount()-2){
            helper.setVisible(R.id.item_mine_bottom_line_tv,true);
        }else {
            helper.setVisible(R.id.item_mine_bottom_line_tv,false);
        }
    }
}
