/*
 * Binds order goods rows showing the title, option text, a unit price prefixed with the ¥ sign and
 * a quantity prefixed with x. Each value is joined in as text without any formatting.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.OrderGoodsBean;

import java.util.List;

public class DetailGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean,BaseViewHolder> {
    public DetailGoodsAdapter(@Nullable List<OrderGoodsBean> data) {
        super(R.layout.item_detail_goods_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean bean) {
        helper.setText(R.id.detail_goods_name_tv,bean.title);
        helper.setText(R.id.detail_goods_type_tv,bean.optionstr);
        helper.setText(R.id.detail_goods_single_price_tv,"\u00A5"+bean.price);
        helper.setText(R.id.detail_goods_count_tv,"x"+bean.num);
    }
}
