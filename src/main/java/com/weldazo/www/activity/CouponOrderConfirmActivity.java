/*
 * Shows a confirmation screen for buying coupons. It reads the chosen coupons, the total price and
 * two request strings from the launching Intent, lists every coupon with a nonzero count, and lets
 * the user pick a payment mode from a dialog. Pressing pay works only once the agreement box is
 * ticked; it sends the purchase request with the chosen mode. The success callback passes the
 * returned order data to the Alipay or WeChat Pay helper, using that same mode. The flow ends
 * through the event bus: one event code opens the success screen and closes this one.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponConfirmAdapter;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.beans.PayTypeBean;
import com.weldazo.www.conn.CouponBuyPost;
import com.weldazo.www.dialog.PayTypeDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CouponOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.coupon_confirm_rv)
    RecyclerView coupon_confirm_rv;
    @BindView(R.id.buy_count_tv)
    TextView buy_count_tv;
    @BindView(R.id.buy_money_tv)
    TextView buy_money_tv;
    @BindView(R.id.paytype_tv)
    TextView paytype_tv;
    @BindView(R.id.coupon_buy_need_pay_tv)
    TextView coupon_buy_need_pay_tv;
    @BindView(R.id.order_confirm_cb)
    CheckBox order_confirm_cb;
    @BoundView(R.id.tv_xieyi)
    private TextView tv_xieyi;



    /**
     * Copied unchanged from the launching Intent into couponBuyPost on each pay press; this class
     * never reads what they contain.
     */
    private String coupons,nums;
    /**
     * Payment mode id sent with the purchase and checked again in its callback. It starts as "17",
     * the Alipay entry, so paying without opening the dialog uses Alipay.
     */
    String payType = "17";
    CouponConfirmAdapter confirmAdapter;
    PayTypeDialog payTypeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_order_confirm);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.order_confirm_text);
        // getExtras() must not be null here; a missing totalPrice reads as 0.0.
        Bundle bundle = getIntent().getExtras();
        double toatalPrice = bundle.getDouble("totalPrice");
        coupons = bundle.getString("coupons");
        nums = bundle.getString("nums");
        // Unchecked cast of the serialized list, which must be present because the loops below
        // call size() on it.
        List<CouponBean> couponBeans = (List<CouponBean>) bundle.getSerializable("couponBeans");
        List<CouponBean> couponBeans_temp = new ArrayList();
        // Only entries with a nonzero count and a coupon_id add to buyCount.
        int buyCount = 0;
        // The first pass keeps entries that have a coupon_id; the second appends id-less entries
        // after them, so those show last and are not counted. Example: counts 2 (id a), 1 (no id),
        // 3 (id b) give the rows a, b, then the id-less one, and a buyCount of 5.
        for (int i = 0; i < couponBeans.size(); i++) {
            if (couponBeans.get(i).couponCount != 0 && !TextUtils.isEmpty(couponBeans.get(i).coupon_id)) {
                couponBeans_temp.add(couponBeans.get(i));
                buyCount += couponBeans.get(i).couponCount;
            }
        }
        for (int i = 0; i < couponBeans.size(); i++) {
            if (couponBeans.get(i).couponCount != 0 && TextUtils.isEmpty(couponBeans.get(i).coupon_id)) {
                couponBeans_temp.add(couponBeans.get(i));
            }
        }

        // Vertical scrolling is turned off, so this RecyclerView never scrolls its own rows.
        coupon_confirm_rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        coupon_confirm_rv.setAdapter(confirmAdapter = new CouponConfirmAdapter(couponBeans_temp));
        buy_count_tv.setText("共" + buyCount + "张");
        // The total is shown with two decimals, so 19.9 shows as ¥19.90; both price fields show
        // this same figure.
        buy_money_tv.setText("¥" + String.format("%.2f", toatalPrice));
        coupon_buy_need_pay_tv.setText("¥" + String.format("%.2f", toatalPrice));
        // These ids must match the strings tested in the purchase callback: "17" leads to Alipay
        // and "18" to WeChat Pay.
        List<PayTypeBean> datas = new ArrayList<>();
        PayTypeBean bean = new PayTypeBean();
        bean.id = "17";
        bean.classname = "支付宝";
        PayTypeBean bean2 = new PayTypeBean();
        bean2.id = "18";
        bean2.classname = "微信支付";
        datas.add(bean);
        datas.add(bean2);
        // onChoose updates both the shown label and payType, which is read again when paying and
        // when the response arrives.
        payTypeDialog = new PayTypeDialog(this, datas) {
            @Override
            protected void onChoose(PayTypeBean bean, int position) {
                paytype_tv.setText(bean.classname);
                payType = bean.id;
            }
        };
    }

    @OnClick({R.id.coupon_buy_pay_tv, R.id.pay_type_ll, R.id.tv_xieyi})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.coupon_buy_pay_tv:
                // Nothing is sent until the agreement box is checked; a toast appears instead.
                if (!order_confirm_cb.isChecked()) {
                    Toast.makeText(this, "请阅读并同意支付协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The single couponBuyPost instance is refilled on every press, so repeated taps
                // resend the same coupons with whatever payType is current.
                couponBuyPost.coupons = coupons;
                couponBuyPost.nums = nums;
                couponBuyPost.paymode = payType;
                // The user name is read from the app's stored settings and defaults to an empty
                // string.
                couponBuyPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                couponBuyPost.execute(this);
                break;
            case R.id.pay_type_ll:
                payTypeDialog.show();
                break;
            case R.id.tv_xieyi:
                // Opens the payment agreement page in MyWebActivity, passing a fixed title and
                // address as extras.
                startActivity(new Intent(this, MyWebActivity.class).putExtra("title","支付协议").putExtra("linkurl","https://www.shop.example/api/include/paymentagreement.php"));
                break;

        }
    }

    /**
     * 购买
     */
    CouponBuyPost couponBuyPost = new CouponBuyPost(new AsyCallBack<OrderAddEntity>() {
        @Override
        public void onSuccess(String toast, int type, OrderAddEntity orderAddEntity) throws Exception {
            // payType is read when the response arrives, not when the request was sent. Any value
            // other than "17" or "18" starts no payment.
            if (payType.equals("17")) {
                MyALipayUtils.ALiPayBuilder aLiPayBuilder = new MyALipayUtils.ALiPayBuilder();
                MyALipayUtils aLipayUtils = aLiPayBuilder.build();
                aLipayUtils.toALiPay(CouponOrderConfirmActivity.this,
                        orderAddEntity.alipay_orderString);

            } else if (payType.equals("18")) {
                // The shared static APP_ID is overwritten with the server's appid before the
                // WeChat request is built.
                Constants.APP_ID = orderAddEntity.appid;
                WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                WXPayUtils wxPayUtils = builder.setAppId(orderAddEntity.appid)
                        .setPartnerId(orderAddEntity.partnerId)
                        .setPrepayId(orderAddEntity.prepayId)
                        .setPackageValue("Sign=WXPay")
                        .setNonceStr(orderAddEntity.nonceStr)
                        .setTimeStamp(orderAddEntity.timestamp)
                        .setSign(orderAddEntity.sign)
                        .build();
                // The payment is started with the application context rather than this activity.
                wxPayUtils.toWXPayNotSign(DemoApplication.getApplication(), orderAddEntity.appid);

            }
        }

    });

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into event delivery, so receiveEvent below gets called.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only this code ends the flow. Finishing after starting CouponSuccessActivity keeps Back
        // from returning to this confirm page.
        if (EventbusCaseCode.EventCode.PAY_SUCCESS == event.getCode()) {
            startActivity(new Intent(this,CouponSuccessActivity.class));
            finish();
        }
    }
}
