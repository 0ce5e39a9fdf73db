/*
 * Shows the user's messages in a pull-to-refresh list and routes a tapped message by its type.
 * MessageGet loads the list for the stored user name at start, on refresh and on event 1591413.
 * Its success refills messageBeanList in place, so the adapter holding that list sees the change.
 * A tap marks the message read locally, opens the screen its type calls for, and reports the read
 * through MessageReadPost, whose success posts event 1591416.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.MMessageAdapter;
import com.weldazo.www.beans.MessageBean;
import com.weldazo.www.conn.MessageGet;
import com.weldazo.www.conn.MessageReadPost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.message_rv)
    RecyclerView message_rv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private MMessageAdapter messageAdapter;
    /**
     * Shared with MMessageAdapter by reference; it is cleared and refilled, never replaced.
     */
    List<MessageBean> messageBeanList=new ArrayList<>();
    MessageGet messageGet=new MessageGet(new AsyCallBack<List<MessageBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<MessageBean> data) throws Exception {
            messageBeanList.clear();
            messageBeanList.addAll(data);
            messageAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs when a load ends, re-enabling the swipe that onRefresh disabled and stopping
            // the spinner.
            refresh_layout.setEnabled(true);
            refresh_layout.setRefreshing(false);

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });
    private MessageReadPost messageReadPost=new MessageReadPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String t) throws Exception {
            // Posts event 1591416 once the server accepts the read report.
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_MINE));
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            //通过OnGlobalLayoutListener给内容根视图设置视图树监听器
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.mine_message_text);
        message_rv.setLayoutManager(new LinearLayoutManager(this));
        message_rv.setAdapter(messageAdapter=new MMessageAdapter(messageBeanList));
        // Shown whenever the list is empty, including before the first load returns.
        messageAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_message, null));
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //将当前消息状态变为1
                messageBeanList.get(position).status=1;
                // Status 1 is set locally straight away, without waiting for messageReadPost.
                messageAdapter.notifyDataSetChanged();
                //按消息类别跳转
                switch (messageBeanList.get(position).type){
                    // Type 1 opens an order with sec_prop as its id. Type 2 posts one of two
                    // events, depending on whether sec_prop is "1", and closes this screen. Type 3
                    // opens the detail screen by id. Type 5 opens sec_prop as a web link under the
                    // message title. Any other type stays here.
                    case 1:
                        startActivity(new Intent(MessageActivity.this, OrderDetailActivity.class).putExtra("oid",messageBeanList.get(position).sec_prop));
                        break;
                    case 2:
                        if (messageBeanList.get(position).sec_prop.equals("1")) {
                            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.GOTO_SHOP));
                        } else {
                            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.GOTO_CAKE));
                        }
                        finish();
                        break;
                    case 3:
                        startActivity(new Intent(MessageActivity.this, MessageDetailActivity.class).putExtra("msgid",messageBeanList.get(position).id));
                        break;
                    case 5:
                        startActivity(new Intent(MessageActivity.this, MyWebActivity.class).putExtra("title", messageBeanList.get(position).title).putExtra("linkurl", messageBeanList.get(position).sec_prop));
                        break;
                }
                //记录这个消息已经被查看
                messageReadPost.msgid=messageBeanList.get(position).id;
                // Runs for every type, case 2 included, because finish() does not stop the rest of
                // this method.
                messageReadPost.execute(MessageActivity.this,false);
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabled until onEnd, so a second pull cannot start an overlapping request.
                refresh_layout.setEnabled(false);
                // The user name is read again from DemoApplication on every load rather than
                // cached.
                messageGet.username=(String) DemoApplication.getInstance().SpGet("user_name","");
                messageGet.execute(MessageActivity.this,false);
            }
        });
        messageGet.username=(String) DemoApplication.getInstance().SpGet("user_name","");
        messageGet.execute(this);
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()){
            // Reloads the list in the same way as onCreate does.
            case EventbusCaseCode.EventCode.REFRESH_MESSAGE_LIST:
                //重新获取消息列表
                messageGet.username=(String) DemoApplication.getInstance().SpGet("user_name","");
                messageGet.execute(this);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
