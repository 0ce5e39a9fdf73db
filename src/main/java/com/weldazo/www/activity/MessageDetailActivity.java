/*
 * Loads one message by the msgid extra and fills in its icon, title, time and content. The request
 * runs at the end of onCreate, after the views are bound, because onSuccess writes to them.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.beans.MessageBean;
import com.weldazo.www.conn.MessageInfoPost;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.Validator;
import com.zcx.helper.http.AsyCallBack;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_item_message)
    ImageView iv_item_message;
    @BindView(R.id.item_message_tv)
    TextView item_message_tv;
    @BindView(R.id.item_time_tv)
    TextView item_time_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    private MessageInfoPost messageInfoPost=new MessageInfoPost(new AsyCallBack<MessageBean>() {
        @Override
        public void onSuccess(String toast, int type, MessageBean data) throws Exception {
            // Type 1 gets the order icon; any other type gets the basic icon.
            if (data.type!=1){
                iv_item_message.setImageResource(R.mipmap.msg_basic);
            }else {
                iv_item_message.setImageResource(R.mipmap.msg_order);
            }
            item_message_tv.setText(data.title);
            // data.time is formatted by Validator.timeStamp2Date with a null second argument.
            item_time_tv.setText(Validator.timeStamp2Date(data.time, null));
            content_tv.setText(data.content);
        }
    });
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            //通过OnGlobalLayoutListener给内容根视图设置视图树监听器
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.mine_message_text);
        // If the extra is absent, msgid is null and the request carries that null.
        messageInfoPost.msgid=getIntent().getStringExtra("msgid");
        messageInfoPost.execute(this);
    }
}
