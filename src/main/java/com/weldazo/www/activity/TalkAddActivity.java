/*
 * Collects a review of an order, made of three star ratings and two free-text comments, and sends
 * it with CommentAddPost. Each star view reports its selection into star1 to star3 through its
 * listener, and the text watchers keep the "/50" counters in step with the fields. The submit
 * click copies everything onto the request object and executes it. On success an event is
 * broadcast on the event bus, a toast is shown and the screen closes. On failure the server
 * message is shown as a toast.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.conn.CommentAddPost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.widget.star.MStarView2;
import com.weldazo.www.widget.star.StartView;
import com.zcx.helper.http.AsyCallBack;

public class TalkAddActivity extends BaseActivity {
    @BindView(R.id.talk_star_view)
    MStarView2 talk_star_view;int star1;
    @BindView(R.id.talk_star_view2)
    MStarView2 talk_star_view2;int star2;
    @BindView(R.id.talk_star_view3)
    MStarView2 talk_star_view3;int star3;
    @BindView(R.id.peisong_count_tv)
    TextView peisong_count_tv;
    @BindView(R.id.goods_count_tv)
    TextView goods_count_tv;
    @BindView(R.id.talk_peisong_et)
    EditText talk_peisong_et;
    @BindView(R.id.talk_good_et)
    EditText talk_good_et;
    CommentAddPost commentAddPost = new CommentAddPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String s, int i, String s2) throws Exception {
            // Broadcasts with a fixed event code before closing, and subscribers are matched by
            // that code.
            EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.REFRESH_ORDER));
            Toast.makeText(TalkAddActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onFail(String s, int i) throws Exception {
            Toast.makeText(TalkAddActivity.this, s, Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_add);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.talk_text);
        // The default is set before the listener is attached, so it cannot update star1, which
        // stays 0 until a tap.
        talk_star_view.setSelect_def(1);
        talk_star_view.setOnItemSelectListener(new StartView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int select_num) {
                star1 = select_num;
            }
        });
        talk_star_view2.setSelect_def(1);
        talk_star_view2.setOnItemSelectListener(new StartView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int select_num) {
                star2 = select_num;
            }
        });
        talk_star_view3.setSelect_def(1);
        talk_star_view3.setOnItemSelectListener(new StartView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int select_num) {
                star3 = select_num;
            }
        });

        talk_peisong_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter follows the current text length, so typing 12 characters shows
                // "12/50".
                peisong_count_tv.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        talk_good_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                goods_count_tv.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.talk_submit_tv)
    public void setClickView() {
        // The username comes from stored preferences and defaults to an empty string when none is
        // saved.
        commentAddPost.username =(String)DemoApplication.getInstance().SpGet("user_name","");
        // The order id must be passed in the "oid" extra.
        commentAddPost.orderid =getIntent().getStringExtra("oid");
        commentAddPost.post_comment =talk_peisong_et.getText().toString();
        commentAddPost.goods_comment =talk_good_et.getText().toString();
        commentAddPost.replyfor ="";
        // Each level is the reported selection plus one, so an untouched star view sends 1 and a
        // selection of 4 sends 5.
        commentAddPost.post_level =star1+1;
        commentAddPost.goods_packlevel =star2+1;
        commentAddPost.goods_tastelevel =star3+1;
        // The request runs asynchronously, and its callbacks above decide the toast and whether
        // the screen closes.
        commentAddPost.execute(this);
    }
}
