/*
 * Binds each cart entry of the order confirmation list to one row showing its name, chosen option
 * text, price, quantity and a thumbnail loaded with a placeholder.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CarEntity;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ConfirmAdapter extends BaseQuickAdapter<CarEntity, BaseViewHolder> {

    public ConfirmAdapter(@Nullable List<CarEntity> data) {
        super(R.layout.item_order_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarEntity item) {

        helper.setText(R.id.detail_goods_name_tv,item.goodstitle);
        helper.setText(R.id.detail_goods_type_tv,item.optionstr);
        // The int cast truncates, so a price of 99.9 shows as ¥99.
        helper.setText(R.id.detail_goods_single_price_tv,"¥"+(int)item.price);
        helper.setText(R.id.detail_goods_count_tv,"x"+item.num);
        ImageView imageView = helper.getView(R.id.iv_logo);
        GlideLoader.getInstance().get(item.goodspic,imageView,R.mipmap.holder_96);
    }

}
