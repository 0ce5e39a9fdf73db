/*
 * Red-packet send screen. It takes a card count and a RedBagBean from the launching intent, checks
 * the packet number the user types, and sends it with RedPocketSendPost. A successful send hands
 * the response to WXShare. Share success posts event 1591415 and closes the screen; cancel or
 * failure sends CouponSendCancelPost for the group returned by the send. The share listener is
 * registered in onStart and unregistered in onDestroy.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.RedBagBean;
import com.weldazo.www.beans.SendShareEntity;
import com.weldazo.www.conn.CouponSendCancelPost;
import com.weldazo.www.conn.RedPocketSendPost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.share.OnResponseListener;
import com.weldazo.www.utils.share.WXShare;
import com.zcx.helper.http.AsyCallBack;

/**
 * 红包发送
 */
public class PushRedBagActivity extends BaseActivity {

    @BindView(R.id.et_push_red_bag_count)
    EditText et_push_red_bag_count;
    @BindView(R.id.et_push_red_bag_desc)
    EditText et_push_red_bag_desc;
    @BindView(R.id.tv_push_red_bag_submit)
    TextView tv_push_red_bag_submit;
    //  自定义微信分享接口
    private WXShare wxShare;

    private RedBagBean redBagBean;

    @BindView(R.id.tv_push_red_bag)
    TextView tv_push_red_bag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_red_bag);

        ButterKnife.bind(this);
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setBack();
        setTitleName(R.string.push_red_bag_text);
        // Without a "count" extra this is 0, and any positive entry is then refused.
        final int count = getIntent().getIntExtra("count",0);
        // Supplies cardids, nums and type for the send request.
        redBagBean = (RedBagBean) getIntent().getSerializableExtra("RedBagBean");
        tv_push_red_bag.setText("您已装入" + count + "张卡券，请填写红包个数.（最多填写" + count + "个）");
        wxShare = new WXShare(DemoApplication.getApplication());
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                // Only share success closes the screen. Cancel and failure keep it open after
                // sending the cancel request.
                Log.e("------", "成功");
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.PUSH_RED_BAG));
                finish();
            }

            @Override
            public void onCancel() {
                Log.e("------", "onCancel");
                cancelPost.execute(PushRedBagActivity.this);

            }

            @Override
            public void onFail(String errMsg) {
                Log.e("------", "onFail");
                cancelPost.execute(PushRedBagActivity.this);
            }
        });

        // Checks run in order: empty input or zero is refused first, then any number above count. For
        // example, with count 3 an entry of 4 is refused and 3 is sent. The description may be
        // empty.
        tv_push_red_bag_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = et_push_red_bag_count.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    Toast.makeText(PushRedBagActivity.this,"请填写红包个数",Toast.LENGTH_LONG).show();
                    return;
                }
                int n;
                try {
                    n = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    n = Integer.MAX_VALUE;
                }
                if(n < 1){
                    Toast.makeText(PushRedBagActivity.this,"请填写红包个数",Toast.LENGTH_LONG).show();
                    return;
                }
                if(n > count){
                    Toast.makeText(PushRedBagActivity.this,"红包数量不能多于" + count,Toast.LENGTH_LONG).show();
                    return;
                }
                redPocketSendPost.username = (String) DemoApplication.getInstance().SpGet("user_name","");
                redPocketSendPost.cardids = redBagBean.cardids;
                redPocketSendPost.nums = redBagBean.nums;
                redPocketSendPost.type = redBagBean.type;
                redPocketSendPost.rpnum = num;
                redPocketSendPost.des = et_push_red_bag_desc.getText().toString();
                redPocketSendPost.execute(PushRedBagActivity.this);

            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start but released only once, in onDestroy.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }

    RedPocketSendPost redPocketSendPost = new RedPocketSendPost(new AsyCallBack<SendShareEntity>() {
        @Override
        public void onSuccess(String toast,int type,SendShareEntity t) throws Exception {
            // Shares to target 0 with the send response, then stores the response's group so a
            // later cancel request names it.
            wxShare.share(0, t);
            cancelPost.group = t.group;
        }

    });
    /**
     * Cancel success also posts event 1591415 but leaves the screen open.
     */
    CouponSendCancelPost cancelPost = new CouponSendCancelPost(new AsyCallBack<String>() {

        @Override
        public void onSuccess(String toast, int type, String t) throws Exception {
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.PUSH_RED_BAG));
        }
    });
}
