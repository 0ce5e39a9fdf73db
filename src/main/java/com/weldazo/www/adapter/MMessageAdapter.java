/*
 * Renders message list rows: the icon comes from the message type, the text turns bold for status
 * 2, and the row gets a formatted time and a click target. Because holders are recycled, both icon
 * and boldness are set in both branches.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.MessageBean;
import com.weldazo.www.utils.Validator;

import java.util.List;

public class MMessageAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {

    public MMessageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        ImageView ivTop = (ImageView) helper.getView(R.id.iv_item_message);
        // Only type 1 gets the order icon, and every other type falls back to the basic icon.
        if (item.type!=1){
            ivTop.setImageResource(R.mipmap.msg_basic);
        }else {
            ivTop.setImageResource(R.mipmap.msg_order);
        }


        TextView tv01 = (TextView) helper.getView(R.id.item_message_tv ); // 主题
        TextView tv02 = (TextView) helper.getView(R.id.item_content_tv ); // 内容
        tv01.setText(item.title);
        tv02.setText(item.content);

        // Status 2 draws the title and content bold. Any other status clears the flag, so a
        // recycled row does not stay bold.
        if (item.status==2){
            tv01.getPaint().setFakeBoldText(true);
            tv02.getPaint().setFakeBoldText(true);
        }else {
            tv01.getPaint().setFakeBoldText(false);
            tv02.getPaint().setFakeBoldText(false);
        }

        // Validator.timeStamp2Date turns the stored time value into the displayed date text,
        // called here with a null second argument.
        helper.setText(R.id.item_time_tv, Validator.timeStamp2Date(item.time,null));
        helper.setText(R.id.item_content_tv,item.desc);
        // Registers ll_content as a child click target, so taps reach the adapter's item-child
        // click listener rather than a plain item click.
        helper.addOnClickListener(R.id.ll_content);
    }
}
