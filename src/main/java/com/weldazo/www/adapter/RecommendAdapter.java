/*
 * Inflates an item_recommend row for each string in the list.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecommendAdapter(@Nullable List<String> data) {
        super(R.layout.item_recommend,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
