/*
 * Shows one order, identified by the "oid" intent extra, and lets the user pay, cancel, reorder or
 * share it. onCreate binds the views, then fires orderInfoGet to fill the screen and payModeGet to
 * load the payment modes in the background. Each network request object is a field that keeps its
 * oid or paymode until it is executed, and its callback either updates the views or closes the
 * screen. After a successful cancel or payment, finishAndStart closes this screen and opens a new
 * one for the same oid, which loads fresh data. Event-bus codes trigger the same relaunch, or
 * reload the data in place.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.DetailGoodsAdapter;
import com.weldazo.www.beans.AgainEntity;
import com.weldazo.www.beans.MyOptionBean;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.beans.OrderGoodsBean;
import com.weldazo.www.beans.OrderInfoBean;
import com.weldazo.www.beans.PayTypeBean;
import com.weldazo.www.conn.OrderAgain;
import com.weldazo.www.conn.OrderCancelPost;
import com.weldazo.www.conn.OrderInfoGet;
import com.weldazo.www.conn.OrderPayPost;
import com.weldazo.www.conn.OverTimePost;
import com.weldazo.www.conn.PayModeGet;
import com.weldazo.www.dialog.PayTypeDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.http.AsyCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.detail_order_num_tv)
    TextView detail_order_num_tv;
    @BindView(R.id.detail_order_time_tv)
    TextView detail_order_time_tv;
    @BindView(R.id.order_detail_post_fl)
    FrameLayout order_detail_post_fl;
    @BindView(R.id.detail_goods_post_tv)
    TextView detail_goods_post_tv;
    @BindView(R.id.detail_order_posttime_fl)
    FrameLayout detail_order_posttime_fl;
    @BindView(R.id.detail_order_posttime_tv)
    TextView detail_order_posttime_tv;
    @BindView(R.id.detail_order_count_tv)
    TextView detail_order_count_tv;
    @BindView(R.id.detail_order_pay_money_tv)
    TextView detail_order_pay_money_tv;
    @BindView(R.id.detail_address_tv)
    TextView detail_address_tv;
    @BindView(R.id.detail_name_phone_tv)
    TextView detail_name_phone_tv;
    @BindView(R.id.detail_again_tv)
    TextView detail_again_tv;
    @BindView(R.id.detail_cancel_tv)
    TextView detail_cancel_tv;
    @BindView(R.id.detail_pay_tv)
    TextView detail_pay_tv;
    @BindView(R.id.detail_state_tv)
    TextView detail_state_tv;
    @BindView(R.id.status_show_tv)
    TextView status_show_tv;
    @BindView(R.id.order_detail_rv)
    RecyclerView order_detail_rv;

    /**
     * Renders the lists field; the order info callback refills that same list and then notifies
     * the adapter, so the list instance must not be replaced.
     */
    private DetailGoodsAdapter mAdapter;
    private List<OrderGoodsBean> lists = new ArrayList<>();
    private PayTypeDialog payTypeDialog;
    /**
     * Index into payTypeList of the mode last chosen in the dialog. orderPayPost's callback reads
     * it later, so the list must not change while a payment request is running.
     */
    private int payModeSelPos;
    /**
     * Remaining payment time in milliseconds, computed when the order status is "WFP".
     */
    long cutdown;
    /**
     * Only set for "WFP" orders. onDestroy cancels it so that onFinish cannot report a timeout
     * after the screen is gone.
     */
    CountDownTimer timer;
    List<PayTypeBean> payTypeList = new ArrayList<>();


    /**
     * Reports the order as timed out. Its callback runs in onEnd, whatever the result, so the
     * event is always posted and the screen always closes.
     */
    OverTimePost overTimePost = new OverTimePost(new AsyCallBack<String>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.REFRESH_ORDER));
            finish();
        }
    });

    /**
     * Loads the payment modes and builds the dialog from them. The dialog is only built here and
     * is not shown, so a pay tap that triggers this load needs a second tap to open it.
     */
    PayModeGet payModeGet = new PayModeGet(new AsyCallBack<List<PayTypeBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<PayTypeBean> payTypeBeans) throws Exception {
            payTypeList.clear();
            payTypeList.addAll(payTypeBeans);
            // The dialog holds payTypeList itself, so indices passed to onChoose match positions
            // in payTypeList.
            payTypeDialog = new PayTypeDialog(OrderDetailActivity.this, payTypeList) {
                @Override
                protected void onChoose(PayTypeBean bean, int pos) {
                    payModeSelPos = pos;
                    // Choosing a mode starts the payment right away for this order's oid.
                    orderPayPost.oid = getIntent().getStringExtra("oid");
                    orderPayPost.paymode = bean.id;
                    orderPayPost.execute(OrderDetailActivity.this);
                }
            };
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Routes the payment by the chosen mode's id: "17" goes to MyALipayUtils, "18" to WXPayUtils,
     * and any other id is checked against the vippayment flag in the response.
     */
    OrderPayPost orderPayPost = new OrderPayPost(new AsyCallBack<OrderAddEntity>() {
        @Override
        public void onSuccess(String toast, int type, OrderAddEntity orderAddEntity) throws Exception {
            if (payTypeList.get(payModeSelPos).id.equals("17")) {
                new MyALipayUtils.ALiPayBuilder().build().toALiPay(OrderDetailActivity.this, orderAddEntity.alipay_orderString);
            } else if (payTypeList.get(payModeSelPos).id.equals("18")) {
                // Constants.APP_ID is overwritten before the build, because the same value is
                // passed to toWXPayNotSign.
                Constants.APP_ID = orderAddEntity.appid;
                new WXPayUtils.WXPayBuilder().setAppId(orderAddEntity.appid)
                        .setPartnerId(orderAddEntity.partnerId)
                        .setPrepayId(orderAddEntity.prepayId)
                        .setPackageValue("Sign=WXPay")
                        .setNonceStr(orderAddEntity.nonceStr)
                        .setTimeStamp(orderAddEntity.timestamp)
                        .setSign(orderAddEntity.sign)
                        .build().toWXPayNotSign(DemoApplication.getApplication(), Constants.APP_ID);
            } else {
                // When vippayment is true, the screen is relaunched to show the new state.
                // Otherwise a toast says this order cannot use the VIP stored-value card.
                if (orderAddEntity.vippayment) {
                    finishAndStart();
                } else {
                    Toast.makeText(OrderDetailActivity.this, "本单不可以使用VIP储值卡", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * On success, shows the server's message, posts an event, and relaunches this screen so it
     * shows the cancelled state. On failure, it only shows the toast.
     */
    OrderCancelPost cancelPost = new OrderCancelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            Toast.makeText(OrderDetailActivity.this, s, Toast.LENGTH_SHORT).show();
            EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.REFRESH_ORDER));
            finishAndStart();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Toast.makeText(OrderDetailActivity.this, toast, Toast.LENGTH_SHORT).show();
        }
    });
    /**
     * Reorders the same goods. If any item can't be bought, a toast appears and nothing else
     * happens. Otherwise two events are posted, the second carrying carttype, and the screen
     * closes.
     */
    OrderAgain orderAgain = new OrderAgain(new AsyCallBack<AgainEntity>() {
        @Override
        public void onSuccess(String toast, int type, AgainEntity againEntity) throws Exception {
            if (againEntity.hasCantbuy) {
                Toast.makeText(OrderDetailActivity.this, "该商品已售磐", Toast.LENGTH_SHORT).show();
            } else {
                EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.REFRESH_CAR));
                EventBusUtil.sendEvent(new Event<Integer>(EventbusCaseCode.EventCode.AGAIN_CAR, againEntity.carttype));
                finish();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Fills every view from the order info. The generic rules run first, and then the status
     * switch overrides state text and button visibility, so the status rules take precedence.
     */
    OrderInfoGet orderInfoGet = new OrderInfoGet(new AsyCallBack<OrderInfoBean>() {
        @Override
        public void onSuccess(String toast, int type, OrderInfoBean t) throws Exception {
            detail_order_num_tv.setText("订单编号：" + t.ordercode);
            detail_order_time_tv.setText(t.posttime);

            // A type of "1" shows the shipping-fee row; any other value hides it.
            if (t.type.equals("1")) {
                order_detail_post_fl.setVisibility(View.VISIBLE);
                detail_goods_post_tv.setText("¥" + t.shippingFee);
            } else {
                order_detail_post_fl.setVisibility(View.GONE);
            }

            detail_order_posttime_tv.setText(t.ship_date + " " + t.ship_time);
            detail_address_tv.setText(t.address);
            detail_name_phone_tv.setText(t.truename + "  " + t.telephone);
            detail_order_count_tv.setText("共" + t.count + "件商品");
            detail_order_pay_money_tv.setText("¥" + t.amount);
            if (t.sbpost) {
                detail_order_posttime_fl.setVisibility(View.VISIBLE);
            } else {
                detail_order_posttime_fl.setVisibility(View.GONE);
            }

            lists.clear();
            lists.addAll(t.goodsBeanList);
            mAdapter.notifyDataSetChanged();
            // Reorder shows when the order is finished or paid, and pay shows only when it is
            // unpaid. The state text is done, awaiting delivery or awaiting payment, in that order
            // of precedence.
            detail_again_tv.setVisibility(t.finished || t.payment ? View.VISIBLE : View.GONE);
            detail_pay_tv.setVisibility(t.payment ? View.GONE : View.VISIBLE);
            detail_state_tv.setText(t.finished ? "已完成" : (t.payment ? "待收货" : "待付款"));
            // Cancel is offered only for unpaid orders the server marks as cancellable.
            if (!t.payment && t.canCancel) {
                detail_cancel_tv.setVisibility(View.VISIBLE);
                detail_cancel_tv.setText("取消订单");
            } else {
                detail_cancel_tv.setVisibility(View.GONE);
            }

            switch (t.status) {
                case "pending":
                    detail_state_tv.setText("配送中");
                    break;
                case "paid":
                    status_show_tv.setVisibility(View.VISIBLE);
                    status_show_tv.setText("期待您的再次光临");
                    break;
                case "WFP":
                    // count down the remaining payment time, then report the order as timed out
                    MyOptionBean myOptionBean = DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().queryBuilder().build().unique();
                    // The allowed time comes from the single stored option row, in seconds, minus
                    // the time since cutDownTime. For example, with an overtime of 900 and an
                    // order placed 300000 ms ago, 900000 − 300000 = 600000 ms, or 10 minutes,
                    // remain.
                    cutdown = Long.parseLong(myOptionBean.getOvertime())*1000
                            - (System.currentTimeMillis() - t.cutDownTime);
                    // Ticks once a second. If cutdown is already zero or negative, Android's
                    // CountDownTimer calls onFinish at once on start.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new CountDownTimer(cutdown, 1000) {
                        @Override
                        public void onTick(long l) {
                            status_show_tv.setVisibility(View.VISIBLE);
                            // Splits the remaining milliseconds into minutes and seconds. For
                            // example, l = 125000 gives 125000/60000 = 2 and 5000/1000 = 5, so
                            // "2分5秒".
                            status_show_tv.setText(Html.fromHtml(getString(R.string.order_detail_status_text, l/60000+"分"+l%60000/1000+"秒")));
                        }

                        @Override
                        public void onFinish() {
                            overTimePost.oid = getIntent().getStringExtra("oid");
                            overTimePost.execute(OrderDetailActivity.this, false);
                        }
                    };
                    timer.start();
                    break;
                case "WFC":
                    detail_state_tv.setText("精心制作中");
                    detail_again_tv.setText("取餐码：" + t.takemealcode);
                    // realtime is parsed as epoch milliseconds and shown as HH:mm. An empty value
                    // leaves the status line untouched.
                    if (!TextUtils.isEmpty(t.realtime)) {
                        Date date = new Date();
                        date.setTime(Long.parseLong(t.realtime));
                        String time = new SimpleDateFormat("HH:mm").format(date);
                        status_show_tv.setVisibility(View.VISIBLE);
                        SpannableString spannableString = new SpannableString("您的餐品正在精心制作中，预计" + time + "可制作完成");
                        // Colours characters 14 to 19. The fixed prefix "您的餐品正在精心制作中，预计" is 14
                        // characters long and the HH:mm time is 5, so exactly the time is
                        // coloured. Changing the text means changing these offsets.
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)),
                                14, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        status_show_tv.setText(spannableString);
                    }
                    // The reorder view now shows the pickup code, so taps on it are disabled.
                    detail_again_tv.setClickable(false);
                    break;
                case "cancel"://已取消
                    detail_state_tv.setText("已取消");
                    detail_again_tv.setVisibility(View.GONE);
                    detail_pay_tv.setVisibility(View.GONE);
                    detail_cancel_tv.setVisibility(View.GONE);
                    break;
                case "canceling"://取消中
                    detail_state_tv.setText("订单取消中");
                    detail_again_tv.setVisibility(View.GONE);
                    detail_pay_tv.setVisibility(View.GONE);
                    detail_cancel_tv.setVisibility(View.GONE);
                    break;
                default:
                    detail_state_tv.setText("制作中");
                    detail_again_tv.setVisibility(View.GONE);
                    detail_pay_tv.setVisibility(View.GONE);
                    detail_cancel_tv.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Two codes relaunch the screen with fresh data. Code 1591414 instead reloads the order
        // and the payment modes within this same instance.
        if (event.getCode() == EventbusCaseCode.EventCode.PAY_SUCCESS || event.getCode() == EventbusCaseCode.EventCode.PAY_FAILD) {
            finishAndStart();
        }else if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_ORDER_DETAIL) {
            orderInfoGet.oid = getIntent().getStringExtra("oid");
            orderInfoGet.execute(OrderDetailActivity.this);
            payModeGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            payModeGet.execute(this, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Adjusts the content view only on devices that have a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.order_detail_text);
        // Vertical scrolling is turned off in the layout manager, so the goods list does not
        // scroll on its own.
        order_detail_rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        order_detail_rv.setAdapter(mAdapter = new DetailGoodsAdapter(lists));

        // The oid is stored on orderInfoGet, and finishAndStart reads it back from there when it
        // relaunches.
        orderInfoGet.oid = getIntent().getStringExtra("oid");
        orderInfoGet.execute(this);

        payModeGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        payModeGet.execute(this, false);
    }

    @OnClick({R.id.detail_again_tv, R.id.detail_cancel_tv, R.id.detail_pay_tv, R.id.detail_share_iv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.detail_again_tv:
                orderAgain.oid = getIntent().getStringExtra("oid");
                orderAgain.execute(this);
                break;
            case R.id.detail_cancel_tv:
                cancelPost.oid = getIntent().getStringExtra("oid");
                cancelPost.execute(this);
                break;
            case R.id.detail_pay_tv:
                // The dialog exists only after payModeGet succeeds, so an empty mode list loads
                // the modes first instead of opening the dialog.
                if (payTypeList.size() == 0) {
                    payModeGet.execute(this);
                } else {
                    payTypeDialog.show();
                }
                break;
            case R.id.detail_share_iv:
                startActivity(new Intent(this, ShareActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Closes this instance and starts a new one with the same oid, so the order is shown again
     * from a fresh request.
     */
    private void finishAndStart() {
        finish();
        startActivity(new Intent(this, OrderDetailActivity.class)
                .putExtra("oid", orderInfoGet.oid));
    }



}
