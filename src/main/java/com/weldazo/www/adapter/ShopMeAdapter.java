/*
 * Shows one shop per row with its name, address, opening time and distance. A tap on the detail
 * area is passed on through BaseQuickAdapter's child-click mechanism.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.AddressBean;

import java.util.List;

public class ShopMeAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public ShopMeAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_shop_me, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // Registers goto_shop_detail_ll so that taps on it reach the adapter's item-child click
        // listener instead of being handled here.
        helper.addOnClickListener(R.id.goto_shop_detail_ll);
        helper.setText(R.id.item_shop_name_tv ,item.shopname);
        helper.setText(R.id.item_shop_address_tv ,item.address);
        helper.setText(R.id.item_shop_time_tv ,item.opentime);
        // The distance gets the metre unit appended, so 350 is shown as "350米".
        helper.setText(R.id.item_shop_distance_tv ,item.distance+"米");
    }
}
