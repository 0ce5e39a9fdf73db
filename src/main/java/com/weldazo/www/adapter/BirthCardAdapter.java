/*
 * Binds BirthCardBean titles into item_birth_card_list rows and shows the bottom divider on every
 * row except the last one in getData().
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.BirthCardBean;

import java.util.ArrayList;

public class BirthCardAdapter extends BaseQuickAdapter<BirthCardBean,BaseViewHolder> {
    public BirthCardAdapter (@Nullable ArrayList<BirthCardBean> data) {
        super(R.layout.item_birth_card_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BirthCardBean item) {
        helper.setText(R.id.birth_card_cb,item.title);
        // The divider is set both ways on every bind, because a recycled holder can move into or
        // out of the last slot.
        if (helper.getAdapterPosition() == getData().size() - 1)
            helper.setVisible(R.id.birth_card_bottom_line_tv, false);
        else
            helper.setVisible(R.id.birth_card_bottom_line_tv, true);
    }
}
