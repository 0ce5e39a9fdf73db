/*
 * Stored-value card top-up. PostTopUpListNew fills the tier rows and the description; the first
 * tier starts chosen and a tap chooses another. "立即充值" opens PayTypeVipDialog with the tier's
 * level as the price; the chosen mode (17 Alipay, 18 WeChat) goes with the stored user and the
 * level to VipChargePost, whose answer is handed to the Alipay or WeChat Pay helper. A pay-success
 * event refreshes the wallet (REFRESH_POCKET) and closes the screen.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.beans.PayTypeBean;
import com.weldazo.www.conn.PostTopUpListNew;
import com.weldazo.www.conn.VipChargePost;
import com.weldazo.www.dialog.PayTypeVipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class VipSaveActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout vip_save_level_ll;
    private TextView vip_save_desc_tv;

    /**
     * Holds the tiers from the last list answer; the row index in showLevels and selPos both index
     * into this list.
     */
    private List<PostTopUpListNew.ChuZhi> list = new ArrayList<>();
    /**
     * Index of the chosen tier in list, -1 while there is none.
     */
    private int selPos = -1;

    private PostTopUpListNew postTopUpListNew = new PostTopUpListNew(new AsyCallBack<PostTopUpListNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostTopUpListNew.Info info) throws Exception {
            // Clearing before adding means a repeated answer replaces the tiers instead of
            // appending to them.
            list.clear();
            list.addAll(info.list);
            // An empty answer leaves selPos at -1, so the pay button then only shows the
            // choose-amount toast.
            selPos = list.size() > 0 ? 0 : -1;
            showLevels();
            vip_save_desc_tv.setText(info.description);
        }
    });

    private VipChargePost vipChargePost = new VipChargePost(new AsyCallBack<OrderAddEntity>() {
        @Override
        public void onSuccess(String toast, int type, OrderAddEntity entity) throws Exception {
            // paymode is read back from the request object, so it is the mode set just before
            // execute. A mode other than 17 or 18 takes neither branch.
            if (vipChargePost.paymode.equals("17")) {
                new MyALipayUtils.ALiPayBuilder()
                        .build()
                        .toALiPay(VipSaveActivity.this, entity.alipay_orderString);
            } else if (vipChargePost.paymode.equals("18")) {
                // Puts the answer's appid into the shared static Constants.APP_ID before the
                // WeChat request is built.
                Constants.APP_ID = entity.appid;
                new WXPayUtils.WXPayBuilder()
                        .setAppId(entity.appid)
                        .setPartnerId(entity.partnerId)
                        .setPrepayId(entity.prepayId)
                        .setPackageValue("Sign=WXPay")
                        .setNonceStr(entity.nonceStr)
                        .setTimeStamp(entity.timestamp)
                        .setSign(entity.sign)
                        .build()
                        .toWXPayNotSign(DemoApplication.getApplication(), entity.appid);
            }
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_save);
        setBack();
        setTitleName("储值卡充值");
        vip_save_level_ll = (LinearLayout) findViewById(R.id.vip_save_level_ll);
        vip_save_desc_tv = (TextView) findViewById(R.id.vip_save_desc_tv);
        // onClick does not check the view id, so this has to stay the only view that uses this
        // listener.
        findViewById(R.id.vip_save_pay_tv).setOnClickListener(this);

        // The tier list is requested only here, once per creation, after both views are found,
        // because its callback writes to them.
        postTopUpListNew.execute(this);
    }

    /**
     * One row per tier, "¥level" over the tier's coupon text; the chosen row is drawn in the theme
     * colour.
     */
    private void showLevels() {
        // Every call rebuilds all rows from list and selPos, so the first answer and each later
        // tap both redraw the whole list.
        vip_save_level_ll.removeAllViews();
        // Converts dp to pixels. With density 3, the 12dp padding becomes 36px and the 8dp gap
        // becomes 24px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so that each row's listener keeps its own index.
            final int position = i;
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
            // Without a unit, setTextSize takes sp.
            tv.setTextSize(15);
            tv.setText("¥" + list.get(i).level + "\n" + list.get(i).coupon);
            tv.setBackgroundColor(i == selPos ? 0xFFC7834A : 0xFFFFFFFF);
            tv.setTextColor(i == selPos ? 0xFFFFFFFF : 0xFF333333);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = (int) (8 * density);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only moves selPos and redraws; nothing is sent until the pay button is
                    // pressed.
                    selPos = position;
                    showLevels();
                }
            });
            vip_save_level_ll.addView(tv, lp);
        }
    }

    @Override
    public void onClick(View v) {
        if (selPos < 0) {
            Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Captured final, so the dialog's callback sends the tier that was chosen when the dialog
        // opened. The same string is the dialog's price and the request's level.
        final String level = list.get(selPos).level;
        new PayTypeVipDialog(this, level) {
            @Override
            protected void onChoose(PayTypeBean payTypeBean, int index) {
                // The stored user name is read when a mode is chosen, not when the screen starts.
                vipChargePost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                vipChargePost.level = level;
                // payTypeBean.id is the mode string that the answer callback compares with 17 and
                // 18.
                vipChargePost.paymode = payTypeBean.id;
                // One request object is reused, and each choice overwrites its three fields before
                // sending.
                vipChargePost.execute(VipSaveActivity.this);
            }
        }.show();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers the screen with the event bus; without this, receiveEvent would not get the
        // pay-success event.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // 4338019: the payment went through.
        if (EventbusCaseCode.EventCode.PAY_SUCCESS == event.getCode()) {
            // The wallet refresh is sent before this screen closes.
            EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_POCKET));
            finish();
        }
    }
}
