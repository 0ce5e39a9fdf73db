/*
 * Shows a small share panel: cancel closes it, and the WeChat row shares the image at the imgpath
 * extra and closes straight away. WXShare is created in onCreate, registered in onStart and
 * unregistered in onDestroy, and its listener only logs the outcome.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.utils.share.OnResponseListener;
import com.weldazo.www.utils.share.WXShare;

/**
 * 分享活动
 */
public class ShareCodeActivity extends MyBaseActivity implements View.OnClickListener {

    public TextView tv_cancel;
    public LinearLayout ll_wechat_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_code);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_wechat_share = (LinearLayout) findViewById(R.id.ll_wechat_share);
        ll_wechat_share.setOnClickListener(this);
        initWXShare();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_wechat_share:
                // The activity finishes right after starting the share, so nothing here waits for
                // the result, and the listener's logs are all that follows.
                wxShare.imageShare(getIntent().getStringExtra("imgpath"),0);
                finish();
                break;
        }

    }


    /**
     * Assigned by initWXShare in onCreate, which runs before onStart registers it; any use before
     * onCreate would hit null.
     */
    private WXShare wxShare;

    @Override
    protected void onStart() {
        super.onStart();
        wxShare.register();
    }

    /**
     * 初始化微信分享
     */
    private void initWXShare() {
        wxShare = new WXShare(DemoApplication.getApplication());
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

    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }
}
