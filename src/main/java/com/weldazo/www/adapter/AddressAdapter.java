/*
 * Binds each AddressBean into an item_address_list row through BaseQuickAdapter. Each row shows
 * street plus address, phone, receiver name and an optional flag label. Taps on the edit icon go
 * through the library's child-click mechanism and are not handled here.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // The section title shows only on the row at adapter position 0. It is hidden explicitly
        // on every other row, so a recycled holder does not keep it.
        if(helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.item_adderss_title_tv,true);
        }else{
            helper.setVisible(R.id.item_adderss_title_tv,false);
        }
        helper.addOnClickListener(R.id.item_address_edit_iv);

        helper.setText(R.id.item_address_tv,item.streetstr + item.address);
        helper.setText(R.id.item_address_phone_tv,item.phone);
        helper.setText(R.id.item_address_name_tv,item.receipt_name);

        helper.setText(R.id.item_address_flag_tv,item.flag);
        // An empty or null flag hides the label entirely, not just its text.
        helper.setVisible(R.id.item_address_flag_tv,!TextUtils.isEmpty(item.flag));
        Log.e("-------",""+item.sex);
    }

}
