/*
 * Lists map entries by name and shows one of two icons depending on whether the entry's isselect
 * flag is set.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.MapEntity;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<MapEntity,BaseViewHolder> {

    public MapAdapter(@Nullable List<MapEntity> data) {
        super(R.layout.item_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapEntity item) {
        helper.setText(R.id.item_map_name_tv,item.name);

        ImageView ivAppend = helper.getView(R.id.item_map_name_select_iv);
        ImageView ivEdit = helper.getView(R.id.item_map_name_normal_iv);

        // INVISIBLE rather than GONE keeps both icons' space in the layout, so the name does not
        // shift as selection changes.
        if (item.isselect) {
            ivAppend.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.INVISIBLE);
        }else {
            ivAppend.setVisibility(View.INVISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
        }


    }
}
