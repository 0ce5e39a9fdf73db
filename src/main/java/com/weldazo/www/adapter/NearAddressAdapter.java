/*
 * Shows map POI search results as a list of titles, one row per PoiItem, using BaseQuickAdapter's
 * single-layout binding.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;

import java.util.ArrayList;

public class NearAddressAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder> {
    public NearAddressAdapter(@Nullable ArrayList<PoiItem> data) {
        super(R.layout.item_near_address,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Only the POI title is shown; no other PoiItem field is bound.
        helper.setText(R.id.item_near_address_tv,item.getTitle());
    }
}
