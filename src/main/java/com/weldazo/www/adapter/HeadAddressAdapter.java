/*
 * Renders saved addresses as header rows with address, phone, receiver name and an optional flag
 * label, and shows the section title on the first row only.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.AddressBean;

import java.util.List;

public class HeadAddressAdapter extends BaseQuickAdapter<AddressBean,BaseViewHolder> {

    public HeadAddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address_header_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // The title appears only at adapter position 0. Later rows hide it explicitly so a
        // recycled first row loses it.
        if (helper.getAdapterPosition()==0){
            helper.setVisible(R.id.item_adderss_title_tv,true);
        }else {
            helper.setVisible(R.id.item_adderss_title_tv,false);
        }
        // The street and the detailed address are joined with no separator in between.
        helper.setText(R.id.item_address_tv,item.streetstr + item.address);
        helper.setText(R.id.item_address_header_phone_tv,item.phone);
        helper.setText(R.id.item_address_header_name_tv,item.receipt_name);
        helper.setText(R.id.item_address_header_flag_tv,item.flag);
        // TextUtils.isEmpty covers both null and "", so the flag label is hidden in either case.
        helper.setVisible(R.id.item_address_header_flag_tv,!TextUtils.isEmpty(item.flag));
    }
}
