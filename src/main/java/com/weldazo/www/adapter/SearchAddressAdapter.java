/*
 * Lists address search results, showing the name, address and distance of each MapEntity in one
 * row.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.MapEntity;

import java.util.List;

public class SearchAddressAdapter extends BaseQuickAdapter<MapEntity, BaseViewHolder> {

    public SearchAddressAdapter(@Nullable List<MapEntity> data) {
        super(R.layout.item_search_address,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapEntity item) {
        helper.setText(R.id.item_search_address_name_tv,item.name);
        helper.setText(R.id.item_search_address_tv,item.address);
        // The distance is set straight from the entity, with no formatting applied here.
        helper.setText(R.id.tv_search_address_distance,item.distance);
    }
}
