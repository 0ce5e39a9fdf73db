/*
 * Shows the detail screen for one order, whose id arrives in the launching intent under "oid", and
 * drives the actions a user can take on it. onCreate starts two requests: one for the order itself
 * and one for the option value overtime. The order reply fills every view and sets the labels of
 * two shared buttons by payment state. onClick then dispatches on those labels to cancel, pay,
 * reorder, open the pickup code, tracking or review. Callback fields share mInfo, overtime and
 * paymode, so each reply's effect depends on which earlier reply has already arrived. Pay, cancel
 * and reorder results refresh other screens through their static listeners, and countdowns
 * re-fetch the order when they run out.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.OrderDetailIconAdapter;
import com.weldazo.www.beans.AgainEntity;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.beans.PayTypeBean;
import com.weldazo.www.conn.OrderAgain;
import com.weldazo.www.conn.OrderCancelPost;
import com.weldazo.www.conn.OrderPayPost;
import com.weldazo.www.conn.PayModeGet;
import com.weldazo.www.conn.PostOptionNew;
import com.weldazo.www.conn.PostOrderInfoNew;
import com.weldazo.www.dialog.PayTypeDialog;
import com.weldazo.www.dialog.SelectPayTypeDialog;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.widget.CountDownTwoView;
import com.weldazo.www.widget.CountDownTwoView2;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.service.CountDownService;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * All network requests are field-initialized callback objects, so they exist before onCreate runs
 * and can be re-executed at any time with a new oid or paymode.
 */
public class OrderDetailNewActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    /**
     * Built in onCreate over the same list instance that each order reply clears and refills
     * before calling notifyDataSetChanged.
     */
    private OrderDetailIconAdapter orderDetailIconAdapter;
    private List<PostOrderInfoNew.Goods> list = new ArrayList<>();
    @BoundView(R.id.tv_order_no)
    private TextView tv_order_no;
    @BoundView(R.id.tv_order_state)
    private TextView tv_order_state;
    @BoundView(R.id.tv_shifu)
    private TextView tv_shifu;
    @BoundView(isClick = true, value = R.id.tv_look_order)
    private TextView tv_look_order;
    @BoundView(R.id.ll_qucan)
    private LinearLayout ll_qucan;
    @BoundView(R.id.ll_daojishi_qucan)
    private LinearLayout ll_daojishi_qucan;
    @BoundView(R.id.ll_daizhifu)
    private LinearLayout ll_daizhifu;
    @BoundView(R.id.ll_yiquxiao)
    private LinearLayout ll_yiquxiao;
    @BoundView(R.id.ll_yiwancheng)
    private LinearLayout ll_yiwancheng;

    @BoundView(R.id.tv_receive_person)
    private TextView tv_receive_person;
    @BoundView(R.id.tv_address)
    private TextView tv_address;
    @BoundView(isClick = true, value = R.id.tv_call)
    private TextView tv_call;
    @BoundView(R.id.tv_pay_methods)
    private TextView tv_pay_methods;
    @BoundView(R.id.tv_goods_money)
    private TextView tv_goods_money;
    @BoundView(R.id.tv_peisong_money)
    private TextView tv_peisong_money;
    @BoundView(R.id.tv_coupon)
    private TextView tv_coupon;
    @BoundView(R.id.tv_dikou_money)
    private TextView tv_dikou_money;
    @BoundView(R.id.tv_beizhu)
    private TextView tv_beizhu;
    @BoundView(R.id.tv_order_time)
    private TextView tv_order_time;
    @BoundView(R.id.tv_fapiao_type)
    private TextView tv_fapiao_type;
    @BoundView(isClick = true, value = R.id.tv_cancel_order)
    private TextView tv_cancel_order;
    @BoundView(isClick = true, value = R.id.tv_immediate_pay)
    private TextView tv_immediate_pay;
    @BoundView(isClick = true, value = R.id.tv_again)
    private TextView tv_again;
    @BoundView(isClick = true, value = R.id.tv_again_order)
    private TextView tv_again_order;
    @BoundView(R.id.tv_fapiao_info)
    private TextView tv_fapiao_info;
    @BoundView(R.id.tv_tishi)
    private TextView tv_tishi;

    @BoundView(R.id.tv_daodian_time)
    private TextView tv_daodian_time;

    @BoundView(R.id.tv_qucan_time)
    private TextView tv_qucan_time;
    @BoundView(R.id.tv_nashuiren)
    private TextView tv_nashuiren;
    @BoundView(R.id.tv_shijian)
    private TextView tv_shijian;
    @BoundView(R.id.tv_dizhi)
    private TextView tv_dizhi;
    @BoundView(R.id.tv_ren)
    private TextView tv_ren;
    @BoundView(R.id.tv_qucan_daojishi)
    private TextView tv_qucan_daojishi;
    @BoundView(R.id.tv_yiquxiao)
    private TextView tv_yiquxiao;
    @BoundView(R.id.tv_xiaotishi)
    private TextView tv_xiaotishi;
    @BoundView(R.id.tv_quxiao_tip)
    private TextView tv_quxiao_tip;
    @BoundView(R.id.tv_yiwancheng)
    private TextView tv_yiwancheng;
    /**
     * Countdown shown only for unpaid orders that can still be cancelled; it follows the service
     * timer tagged "-1".
     */
    @BoundView(R.id.tv_daojishi)
    private CountDownTwoView tv_daojishi;

    /**
     * Countdown shown only for paid, unfinished grilled orders whose timestats is "1"; it uses the
     * same "-1" timer tag as tv_daojishi.
     */
    @BoundView(R.id.tv_daojishi_qucan)
    private CountDownTwoView2 tv_daojishi_qucan;
    @BoundView(isClick = true, value = R.id.tv_qucan_code)
    private TextView tv_qucan_code;

    @BoundView(isClick = true, value = R.id.tv_discuss_order)
    private TextView tv_discuss_order;
    @BoundView(R.id.tv_goods_nums)
    private TextView tv_goods_nums;
    @BoundView(R.id.tv_pay_state)
    private TextView tv_pay_state;

    @BoundView(R.id.tv_tip)
    private TextView tv_tip;

    /**
     * Latest order reply; null until the first reply arrives, and read by the pickup-code,
     * tracking and review branches of onClick.
     */
    private PostOrderInfoNew.Info mInfo;
    /**
     * Order id used for every request; getStringExtra returns null when the extra is absent,
     * replacing the "" default.
     */
    private String oid = "";
    /**
     * Overtime in seconds as text, from postOptionNew; stays "" until that reply arrives, which
     * blocks the unpaid countdown.
     */
    private String overtime = "";

    List<PayTypeBean> payTypeList = new ArrayList<>();
    private PayTypeDialog payTypeDialog;
    private int payModeSelPos;
    /**
     * Set from each order reply and passed to SelectPayTypeDialog when the user chooses to pay.
     */
    private String balance = "";


    /**
     * Copied from info.iscoupon; it decides the default paymode ("18" when true, "19" otherwise)
     * on every order reply.
     */
    private boolean isCoupon;
    @BoundView(isClick = true, value = R.id.tv_zhuizong)
    private TextView tv_zhuizong;

    /**
     * Current payment mode code. Each order reply resets it to the default, and onZhifu overwrites
     * it before paying. orderPayPost's success handler branches on it, so it must be set before
     * that request is sent.
     */
    private String paymode = "";
    /**
     * Copied from info.needtopay on each order reply and passed to the pay dialog.
     */
    private String amount = "";

    private boolean isyhktype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_new);


        setTitleName("订单详情");
        oid = getIntent().getStringExtra("oid");


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        orderDetailIconAdapter = new OrderDetailIconAdapter(context, list);
        recyclerView.setAdapter(orderDetailIconAdapter);

        // Fetches overtime, which the unpaid countdown needs. It is requested again when canCancel
        // is true and overtime is still empty, because the first reply may not have arrived by then.
        postOptionNew.execute(context);
        postOrderInfoNew.oid = oid;
        postOrderInfoNew.execute(context);

        // Static hook that lets another screen close this one; close() simply calls finish().
        refreshListener = new RefreshListener() {
            @Override
            public void close() {
                finish();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference so the anonymous listener, which holds this activity, no
        // longer keeps a destroyed screen reachable.
        refreshListener = null;
        super.onDestroy();
    }

    /**
     * Dispatches first on the view id and then on the button's current text, because the order
     * reply reuses the same two buttons for different actions depending on order state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_order:
                // The order reply sets this label to "取消订单" for unpaid cancellable orders and
                // "取餐码" for paid unfinished orders. It sets "再来一单" for paid finished orders and
                // for unpaid orders that can't be cancelled.
                if (tv_cancel_order.getText().equals("取消订单")) {
                    // Nothing is sent until the user confirms in the dialog; only then does
                    // cancelPost get the order id and run.
                    new TipDialog(context, "是否取消订单?") {
                        @Override
                        protected void onConfirm() {
                            cancelPost.oid = oid;
                            cancelPost.execute(context);
                        }
                    }.show();
                } else if (tv_cancel_order.getText().equals("取餐码")){
                    // Passes the pickup code and takemeals value from the last order reply along
                    // with the order id.
                    context.startActivity(new Intent(context, QuCanCodeActivity.class).
                            putExtra("takemealcode", mInfo.takemealcode)
                            .putExtra("takemeals", mInfo.takemeals)
                            .putExtra("oid", oid));
                } else if (tv_cancel_order.getText().equals("再来一单")) {
                    orderAgain.oid = oid;
                    orderAgain.execute(this);
                }
                break;
            case R.id.tv_immediate_pay:
                // Paid orders set this label to "订单追踪", or to "订单评价" when they are finished
                // without a review. Unpaid cancellable orders set it to "立即支付", and unpaid
                // non-cancellable orders hide the button.
                if (tv_immediate_pay.getText().equals("取消订单")) {
                    new TipDialog(context, "是否取消订单?") {
                        @Override
                        protected void onConfirm() {
                            cancelPost.oid = oid;
                            cancelPost.execute(context);
                        }
                    }.show();
                }
                if (tv_immediate_pay.getText().equals("立即支付")) {
                    // The dialog gets the balance, coupon flag, amount due, current paymode and
                    // yhk flag from the last order reply.
                    new SelectPayTypeDialog(context, balance, isCoupon, amount, paymode, "dingdan", isyhktype) {
                        @Override
                        protected void onChoose(String methods, String a) {
                        }

                        @Override
                        protected void onZhifu(String payType) {
                            // Stored before the request is sent, because orderPayPost's success
                            // handler reads paymode to choose between refreshing, WeChat Pay and
                            // Alipay.
                            paymode = payType;
                            orderPayPost.oid = getIntent().getStringExtra("oid");
                            orderPayPost.paymode = payType;
                            orderPayPost.execute(OrderDetailNewActivity.this);
                        }
                    }.show();
                } else if (tv_immediate_pay.getText().equals("订单追踪")){

                    // Tracking is opened with the order's id field from the reply, not with the
                    // intent's oid.
                    context.startActivity(new Intent(context,OrderZhuiZongActivity.class).putExtra("oid",mInfo.id));

                }else if (tv_immediate_pay.getText().equals("订单评价")){

                    Intent intent = new Intent(new Intent(context,DiscussOrderDetailActivity.class));
                    Bundle bundle = new Bundle();
                    // The cast is checked at run time; putSerializable needs a Serializable, and a
                    // list implementation that isn't one would throw ClassCastException here.
                    bundle.putSerializable("list", (Serializable) mInfo.list);//注意这里：Serializable一定要加上
                    intent.putExtra("oid",oid);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
                break;
            case R.id.tv_again:
                break;

            case R.id.tv_zhuizong:

                // This button is made visible only for finished, paid orders that have no review
                // yet.
                context.startActivity(new Intent(context,OrderZhuiZongActivity.class).putExtra("oid",mInfo.id));

                break;
        }
    }

    private void finishAndStart() {
        finish();
        if (MyOrderActivity.refreshListener != null) {
            MyOrderActivity.refreshListener.refresh();
        }
    }


    /**
     * Both startup requests run at once, so their replies can arrive in either order. If this one
     * lands after an unpaid, cancellable order reply, the countdown could not be computed then, so
     * the order is fetched again now that overtime is known.
     */
    private PostOptionNew postOptionNew = new PostOptionNew(new AsyCallBack<PostOptionNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostOptionNew.Info info) throws Exception {

            overtime = info.overtime;
            if (mInfo != null && !mInfo.payment && mInfo.canCancel && !overtime.equals("")) {
                postOrderInfoNew.oid = oid;
                postOrderInfoNew.execute(context, false);
            }
        }
    });


    /**
     * Fills payTypeList with the modes the server returns and builds a PayTypeDialog over it.
     * Picking a mode there sends orderPayPost with that mode's id and records its position.
     */
    PayModeGet payModeGet = new PayModeGet(new AsyCallBack<List<PayTypeBean>>() {
        @Override
        public void onSuccess(String toast, int type, final List<PayTypeBean> info) throws Exception {

            payTypeList.clear();
            payTypeList.addAll(info);
            payTypeDialog = new PayTypeDialog(OrderDetailNewActivity.this, payTypeList) {
                @Override
                protected void onChoose(PayTypeBean bean, int position) {
                    payModeSelPos = position;

                    orderPayPost.oid = getIntent().getStringExtra("oid");
                    orderPayPost.paymode = bean.id;
                    orderPayPost.execute(OrderDetailNewActivity.this);
                }
            };
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });


    /**
     * onEnd shows whatever toast text the pay request returns; onSuccess then acts on the mode
     * that was chosen.
     */
    OrderPayPost orderPayPost = new OrderPayPost(new AsyCallBack<OrderAddEntity>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {

            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String t, int m, OrderAddEntity info) throws Exception {

            // Mode "19" needs no external payment step: the order is re-fetched to show its new
            // state, and the order list is refreshed. Note that this re-fetch resets paymode to
            // its default.
            if (paymode.equals("19")) {
                postOrderInfoNew.oid = oid;
                postOrderInfoNew.execute(context, false);
                if (MyOrderActivity.refreshListener != null) {
                    MyOrderActivity.refreshListener.refresh();
                }
            } else if (paymode.equals("18")) {
                // The app id from the reply is stored in the static Constants.APP_ID before the
                // pay request is built from the reply's prepay fields.
                Constants.APP_ID = info.appid;
                new WXPayUtils.WXPayBuilder()
                        .setAppId(info.appid)
                        .setPartnerId(info.partnerId)
                        .setPrepayId(info.prepayId)
                        .setPackageValue("Sign=WXPay")
                        .setNonceStr(info.nonceStr)
                        .setTimeStamp(info.timestamp)
                        .setSign(info.sign)
                        .build().toWXPayNotSign(DemoApplication.getApplication(), info.appid);// 调支付
            } else if (paymode.equals("17")) {
                // Mode "17" hands the server-built order string straight to the Alipay helper.
                new MyALipayUtils.ALiPayBuilder()
                        .build()
                        .toALiPay(OrderDetailNewActivity.this, info.alipay_orderString);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });



    /**
     * Runs only after the user confirms cancellation in the TipDialog from onClick.
     */
    OrderCancelPost cancelPost = new OrderCancelPost(new AsyCallBack<String>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {

            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, String data) throws Exception {
            // Shows the returned data string as the message. It then refreshes the order list,
            // posts REFRESH_ORDER to the event bus, and closes this screen.
            Toast.makeText(OrderDetailNewActivity.this, data, Toast.LENGTH_SHORT).show();
            if (MyOrderActivity.refreshListener != null) {
                MyOrderActivity.refreshListener.refresh();
            }

            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_ORDER));



            OrderDetailNewActivity.this.finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

            Toast.makeText(OrderDetailNewActivity.this, toast, Toast.LENGTH_SHORT).show();

        }
    });


    public static RefreshListener refreshListener;

    /**
     * Inner, non-static class, so each instance is tied to an enclosing activity; onCreate creates
     * the one stored in refreshListener.
     */
    public abstract class RefreshListener {
        public abstract void close();
    }


    /**
     * Reorders the same items. If any item can't be bought, the user only gets a message and stays
     * here.
     */
    OrderAgain orderAgain = new OrderAgain(new AsyCallBack<AgainEntity>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {

            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, AgainEntity data) throws Exception {
            if (data.hasCantbuy) {

                Toast.makeText(OrderDetailNewActivity.this, "该商品已售磐", Toast.LENGTH_SHORT).show();

            } else {

                // On success, the main screen's cart is updated. The order list is refreshed and
                // closed, and this screen finishes.
                if (MainActivity.refreshListener != null) {
                    MainActivity.refreshListener.car();
                }

                if (MyOrderActivity.refreshListener != null) {
                    MyOrderActivity.refreshListener.refresh();
                    MyOrderActivity.refreshListener.close();
                }

                OrderDetailNewActivity.this.finish();

            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

    });

    private String needtopay = "";


    /**
     * Handles every order fetch: the first one, the one after overtime arrives, each countdown
     * expiry, and a mode "19" payment. Each run overwrites the shared state and rebuilds the
     * labels and visibility from scratch.
     */
    private PostOrderInfoNew postOrderInfoNew = new PostOrderInfoNew(new AsyCallBack<PostOrderInfoNew.Info>() {

        @Override
        public void onSuccess(String toast, int type, final PostOrderInfoNew.Info info) throws Exception {
            mInfo = info;

            isyhktype = info.isyhktype;
            // amount and needtopay both take the same server value.
            amount = info.needtopay;
            needtopay = info.needtopay;

            tv_order_state.setText(info.status_str);

            balance = info.balance;
            isCoupon = info.iscoupon;
            if (isCoupon) {
                paymode = "18";
            } else {
                paymode = "19";
            }
            // payment splits the screen first, then finished or canCancel picks the button pair;
            // the four outcomes match the labels onClick checks for.
            if (info.payment) {
                tv_xiaotishi.setVisibility(View.VISIBLE);
                tv_daojishi.setVisibility(View.GONE);
                tv_xiaotishi.setText(info.ordertype);
                tv_pay_state.setText("支付状态：已支付");
                if (info.finished) {

                    // A finished order with a review offers reorder and tracking. Without a review
                    // it offers reorder and review, with tracking moved to tv_zhuizong.
                    if (info.has_comment){

                        tv_cancel_order.setVisibility(View.VISIBLE);
                        tv_cancel_order.setText("再来一单");
                        tv_immediate_pay.setVisibility(View.VISIBLE);
                        tv_immediate_pay.setText("订单追踪");
                    } else if (!info.has_comment){

                        tv_cancel_order.setVisibility(View.VISIBLE);
                        tv_cancel_order.setText("再来一单");
                        tv_immediate_pay.setVisibility(View.VISIBLE);
                        tv_immediate_pay.setText("订单评价");

                        tv_zhuizong.setVisibility(View.VISIBLE);
                        tv_zhuizong.setText("订单追踪");
                    }

                } else if (!info.finished) {
                    // Only grilled orders show queue information; timestats "0" shows a queue
                    // message, and "1" shows a live pickup countdown.
                    if (info.isgrilled) {
                        if (info.timestats.equals("0")) {
                            ll_daojishi_qucan.setVisibility(View.GONE);
                            tv_daojishi.setVisibility(View.GONE);
                            tv_xiaotishi.setVisibility(View.VISIBLE);
                            tv_xiaotishi.setTextColor(Color.parseColor(info.fontcolor));
                            // The line count and timeOffset sit outside the #333333 font tags, so
                            // they take fontcolor, which was set on the whole view just above.
                            tv_xiaotishi.setText(Html.fromHtml("<font color = '#333333'>前方正在排队</font>" + info.line + "<font color = '#333333'>人,</font>" + info.timeOffset));
                        } else if (info.timestats.equals("1")) {
                            tv_xiaotishi.setVisibility(View.GONE);
                            tv_daojishi.setVisibility(View.GONE);
                            ll_daojishi_qucan.setVisibility(View.VISIBLE);
                            // Here the line count is the highlighted part, in its own font tag
                            // inside tv_tishi.
                            tv_tishi.setText(Html.fromHtml("前方正在排队" + "<font color = '#1f97ce'>" + info.line + "</font>人"));
                            CountDownService.StartService(new CountDownService.OnServiceCallBack() {
                                @Override
                                public void onService(CountDownService countDownService) {
                                    // timeOffset is read as whole seconds: "90" becomes 90000 ms.
                                    // When the timer stops, enable is false and the order is
                                    // fetched again to pick up its next state.
                                    countDownService.countDown("-1", Integer.parseInt(info.timeOffset)*1000);
                                    tv_daojishi_qucan.setTimerTag("-1");
                                    countDownService.addDownTimerStateCallBack("-1", new CountDownService.OnTimerStateCallBack() {
                                        @Override
                                        public void onTimerState(boolean enable) throws Exception {
                                            if (!enable) {
                                                postOrderInfoNew.oid = oid;
                                                postOrderInfoNew.execute(OrderDetailNewActivity.this, false);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        // Non-grilled unfinished orders show only the order type text.
                        tv_xiaotishi.setText(info.ordertype);

                    }

                    tv_cancel_order.setVisibility(View.VISIBLE);
                    tv_cancel_order.setText("取餐码");
                    tv_immediate_pay.setVisibility(View.VISIBLE);
                    tv_immediate_pay.setText("订单追踪");

                }
            }
            else if (!info.payment) {
                tv_pay_state.setText("支付状态：未支付");


                if (info.canCancel) {
                    // A missing overtime means the option reply has not landed yet, so it is
                    // requested again. Its reply re-fetches this order, which repeats until
                    // overtime is known.
                    if (overtime.equals("")) {
                        postOptionNew.execute(context);
                    }
                    tv_xiaotishi.setVisibility(View.GONE);
                    tv_daojishi.setVisibility(View.VISIBLE);

                    try {
                        SimpleDateFormat str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long postTime = str.parse(info.posttime).getTime();
                        // Remaining ms until the unpaid order expires: posttime plus overtime
                        // seconds, minus now. Example: posttime 12:00:00, overtime "900", now
                        // 12:05:00 gives 900000 + 0 - 300000 = 600000 ms. overtime comes from
                        // postOptionNew; if that reply has not arrived yet, it is still "" and
                        // parseLong throws, which the catch below swallows; the order is fetched
                        // again once that reply arrives, and the countdown starts then.
                        final Long millisLeft = (Long.parseLong(overtime) * 1000) + postTime - System.currentTimeMillis();
                        CountDownService.StartService(new CountDownService.OnServiceCallBack() {
                            @Override
                            public void onService(CountDownService countDownService) {
                                // countDown takes an int, so millisLeft must stay within
                                // 2147483647 ms, about 24.8 days, or parseInt throws
                                // NumberFormatException.
                                countDownService.countDown("-1", Integer.parseInt(millisLeft.toString()));
                                tv_daojishi.setTimerTag("-1");
                                countDownService.addDownTimerStateCallBack("-1", new CountDownService.OnTimerStateCallBack() {
                                    @Override
                                    public void onTimerState(boolean enable) throws Exception {
                                        // When the unpaid countdown ends, the order is re-fetched
                                        // so the screen shows whatever state the server now
                                        // reports.
                                        if (!enable) {
                                            postOrderInfoNew.oid = oid;
                                            postOrderInfoNew.execute(OrderDetailNewActivity.this, false);
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_cancel_order.setVisibility(View.VISIBLE);
                    tv_cancel_order.setText("取消订单");
                    tv_immediate_pay.setVisibility(View.VISIBLE);
                    tv_immediate_pay.setText("立即支付");
                } else if (!info.canCancel) {
                    // An unpaid order that can no longer be cancelled shows its type text and
                    // offers only reorder.
                    tv_xiaotishi.setVisibility(View.VISIBLE);
                    tv_daojishi.setVisibility(View.GONE);
                    tv_xiaotishi.setText(info.ordertype);
                    tv_cancel_order.setVisibility(View.VISIBLE);
                    tv_cancel_order.setText("再来一单");
                    tv_immediate_pay.setVisibility(View.GONE);
                }
            }

            tv_goods_nums.setText("共" + info.goodsnums + "件商品");


            tv_shifu.setText("￥" + info.amount);
            tv_order_no.setText(info.ordercode);
            tv_order_time.setText(info.posttime);
            tv_fapiao_type.setText(info.invoicetype);
            tv_fapiao_info.setText(info.invoicetitle);
            tv_nashuiren.setText(info.taxpayer);
            // Type "1" labels the contact, address and time rows as delivery fields; any other
            // type labels them as in-store fields.
            if (info.type.equals("1")) {
                tv_ren.setText("收货人：");
                tv_dizhi.setText("收货地址：");
                tv_shijian.setText("收货时间：");

            } else {
                tv_ren.setText("到店人：");
                tv_dizhi.setText("到店地址：");
                tv_shijian.setText("到店时间：");
            }
            tv_receive_person.setText(info.truename);
            tv_address.setText(info.fulladdress);
            tv_call.setText(info.username);

            // Shown as date and time joined by " - ", for example "A" and "B" give "A - B".
            tv_daodian_time.setText(info.ship_date + " - " + info.ship_time);

            tv_pay_methods.setText(info.paymode);

            tv_goods_money.setText("￥" + info.allprices);
            tv_peisong_money.setText("￥" + info.shippingFee);

            tv_coupon.setText("-￥" + info.yhprice);
            // Both an empty value and the literal text "null" display as a deduction of 0.
            if (info.balancepay.equals("") || info.balancepay.equals("null")) {
                tv_dikou_money.setText("-￥" + "0");
            } else {
                tv_dikou_money.setText("-￥" + info.balancepay);
            }

            // Without birthday_cards the note shows "无". With cards "X" and text "Y" it shows
            // "X:Y", and with no text it shows just "X".
            if (info.birthday_cards.equals("") || info.birthday_cards.equals("null")) {
                tv_beizhu.setText("无");
            } else {
                if (info.cardtext.equals("") || info.cardtext.equals("null")) {
                    tv_beizhu.setText(info.birthday_cards);
                } else {
                    tv_beizhu.setText(info.birthday_cards + ":" + info.cardtext);
                }

            }

            // The list is cleared and refilled in place, so the adapter's list keeps the same
            // reference and notifyDataSetChanged redraws it.
            list.clear();
            list.addAll(info.list);
            orderDetailIconAdapter.notifyDataSetChanged();

        }
    });

}
