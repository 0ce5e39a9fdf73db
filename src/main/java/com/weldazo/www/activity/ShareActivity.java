/*
 * Shows the share page: a poster image from the postertopurl extra, and share rules plus a
 * share-record list loaded by two requests. It also has rows that share to WeChat friends or
 * moments or open a long-image screen. Sharing takes two steps: a click fills in and runs the send
 * request, and that request's success callback hands the returned entity to WXShare. WXShare's
 * listener only logs outcomes here, and WXShare is registered in onStart and unregistered in
 * onDestroy.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.ShareRecordAdapter;
import com.weldazo.www.beans.SendShareEntity;
import com.weldazo.www.beans.SharedRecordBean;
import com.weldazo.www.beans.SharedRecordMainBean;
import com.weldazo.www.conn.PostOptionNew;
import com.weldazo.www.conn.RedPocketSendPost;
import com.weldazo.www.conn.SharedListPost;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.share.OnResponseListener;
import com.weldazo.www.utils.share.WXShare;
import com.weldazo.www.utils.share.WechatShareManager;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.iv_tu) ImageView iv_tu;
    @BindView(R.id.tv_rule) TextView tv_rule;
    @BindView(R.id.share_record_rv) RecyclerView share_record_rv;
    @BindView(R.id.fl_none) FrameLayout fl_none;
    @BindView(R.id.fl_list) FrameLayout fl_list;
    @BindView(R.id.tv_sendcount) TextView tv_sendcount;
    @BindView(R.id.tv_count) TextView tv_count;
    private WXShare wxShare;

    private ShareRecordAdapter mAdapter;
    private WechatShareManager mShareManager;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        // Adjusts the content view only on devices reported to have an on-screen navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Binding must come after setContentView so the @BindView fields resolve against this
        // layout.
        ButterKnife.bind(this);
        setBack();
        setTitleName("刚刚出炉！要你好吃！");

        String postertopurl = getIntent().getStringExtra("postertopurl");
        GlideLoader.getInstance().get(postertopurl, iv_tu);

        mShareManager = WechatShareManager.getInstance(this);
        wxShare=new WXShare(DemoApplication.getApplication());
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("------", "成功");

            }

            @Override
            public void onCancel() {
                Log.e("------", "onCancel");

            }

            @Override
            public void onFail(String errStr) {
                Log.e("------", "onFail");

            }
        });

        // The layout manager switches vertical scrolling off, so the record list never scrolls on
        // its own.
        share_record_rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // lists is initialised at construction even though it is declared further down, so it is
        // non-null here. The adapter keeps this instance, which is why the callbacks clear and
        // refill it instead of reassigning the field.
        share_record_rv.setAdapter(mAdapter = new ShareRecordAdapter(lists));

        // The username comes from stored preferences, with an empty string as the default when
        // none is saved.
        sharedListPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        sharedListPost.execute(this);

        postOptionNew.execute(this);
    }

    private List<SharedRecordBean> lists=new ArrayList<>();

    private PostOptionNew postOptionNew=new PostOptionNew(new AsyCallBack<PostOptionNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostOptionNew.Info data) throws Exception {
            tv_rule.setText(data.sharerule);
        }
    });

    /**
     * Fills the counters, then the list. The two frames are toggled so that exactly one of the
     * empty frame and the list frame is visible.
     */
    SharedListPost sharedListPost=new SharedListPost(new AsyCallBack<SharedRecordMainBean>() {
        @Override
        public void onSuccess(String toast, int type, SharedRecordMainBean data) throws Exception {
            tv_sendcount.setText(data.sendCount+"位");
            tv_count.setText(data.sendCount+"份");


            lists.clear();
            lists.addAll(data.list);
            mAdapter.notifyDataSetChanged();
            fl_none.setVisibility(lists.size()>0?View.GONE:View.VISIBLE);
            fl_list.setVisibility(lists.size()>0?View.VISIBLE:View.GONE);

        }

        // Runs after the request ends and sets share_record_rv's visibility from lists. While
        // lists is empty, for example before any success, the list view stays hidden.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            if (lists.size()>0){
                share_record_rv.setVisibility(View.VISIBLE);
            }else{
                share_record_rv.setVisibility(View.GONE);
            }
        }
    });


    /**
     * 赠送卡券接口
     */
    RedPocketSendPost redPocketSendPost = new RedPocketSendPost(new AsyCallBack<SendShareEntity>() {
        @Override
        public void onSuccess(String toast, int type, SendShareEntity data) throws Exception {
            // Forwards the callback's type unchanged as WXShare's first argument. The click
            // handlers execute with 0 for the friend row and 1 for the moments row.
            wxShare.share(type, data);
        }
    });
    @OnClick({R.id.ll_changtu,R.id.share_firend_ll,R.id.share_circle_ll})
    public void setClickView(View view){
        switch (view.getId()){
            case R.id.ll_changtu://长图
                startActivity(new Intent(this,HaiBaoActivity.class));
                break;

            case R.id.share_firend_ll://朋友
                // Both share rows send type 3 under the stored username and differ only in the
                // second execute argument.
                redPocketSendPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                redPocketSendPost.type = "3";
                redPocketSendPost.execute(this,0);
                break;

            case R.id.share_circle_ll://朋友圈
                redPocketSendPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                redPocketSendPost.type = "3";
                redPocketSendPost.execute(this,1);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onDestroy limits share results to this activity's
        // lifetime.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }



}
