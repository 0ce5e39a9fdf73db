/*
 * Shows nearby-address search results as single text rows using each AddressData's name.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.AddressData;

import java.util.List;

public class LocSearchAdapter extends BaseQuickAdapter<AddressData,BaseViewHolder> {

    public LocSearchAdapter(@Nullable List<AddressData> data) {
        super(R.layout.item_near_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressData item) {

        // The row shows only getName(); other address details are not displayed.
        helper.setText(R.id.item_near_address_tv,item.getName());
    }
}
