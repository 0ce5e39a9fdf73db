/*
 * Shows the user's orders in a RecyclerView filtered by one of three tabs, and lets each row be
 * cancelled, opened in detail or bought again. Every load goes through the shared postOrderNew
 * request: its type is set from order_type just before execute, and its callback refills the list
 * the adapter already holds. Separate requests fetch the poster data behind the floating coupon
 * icon and any coupons to show in a dialog. Payment is a chain: PayModeGet builds a PayTypeDialog,
 * the chosen row is stored in payModeSelPos, OrderPayPost is sent, and its result is handled
 * according to that stored row.
 */
package com.weldazo.www.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.MyOrderAdapter;
import com.weldazo.www.beans.AgainEntity;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.beans.PayTypeBean;
import com.weldazo.www.conn.OrderAgain;
import com.weldazo.www.conn.OrderCancelPost;
import com.weldazo.www.conn.OrderPayPost;
import com.weldazo.www.conn.PayModeGet;
import com.weldazo.www.conn.PostOptionNew;
import com.weldazo.www.conn.PostOrderGetCoup;
import com.weldazo.www.conn.PostOrderNew;
import com.weldazo.www.dialog.NewZengCouponDialog;
import com.weldazo.www.dialog.PayTypeDialog;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.fragments.CarFragment;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends MyBaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.recyclerview)
    private RecyclerView recyclerView;

    @BoundView(isClick = true, value = R.id.ll_weiwancheng)
    private LinearLayout ll_weiwancheng;

    @BoundView(R.id.ll_no_data)
    private LinearLayout ll_no_data;

    @BoundView(R.id.tv_weiwancheng)
    private TextView tv_weiwancheng;

    @BoundView(R.id.view_weiwancheng)
    private View view_weiwancheng;

    @BoundView(isClick = true, value = R.id.ll_yiwancheng)
    private LinearLayout ll_yiwancheng;

    @BoundView(R.id.tv_yiwancheng)
    private TextView tv_yiwancheng;

    @BoundView(R.id.view_yiwancheng)
    private View view_yiwancheng;

    @BoundView(isClick = true, value = R.id.ll_all)
    private LinearLayout ll_all;

    @BoundView(R.id.tv_all)
    private TextView tv_all;

    @BoundView(R.id.view_all)
    private View view_all;

    @BoundView(isClick = true, value = R.id.back)
    private LinearLayout back;

    @BoundView(isClick = true, value = R.id.iv_free_coupon)
    private ImageView iv_free_coupon;

    @BoundView(R.id.rl)
    private RelativeLayout rl;

    private MyOrderAdapter myOrderAdapter;
    /**
     * This is the same instance given to MyOrderAdapter in onCreate, and every load changes it in
     * place, so reassigning it would leave the adapter showing the old rows.
     */
    private List<PostOrderNew.Order> list = new ArrayList<>();
    /**
     * Filter sent as postOrderNew.type: onClick sets "0" for ll_all, "1" for ll_weiwancheng and
     * "2" for ll_yiwancheng. It starts at "1", so the first load matches ll_weiwancheng, and
     * refresh and cancel reuse whatever value is current.
     */
    private String order_type = "1";
    private PayTypeDialog payTypeDialog;
    /**
     * oid is copied into orderPayPost when a pay mode is chosen, and amount is parsed as a
     * BigDecimal in the balance branch of orderPayPost's callback.
     */
    private String oid = "";
    private String amount = "";
    /**
     * Refilled in place on each PayModeGet success. OrderPayPost's callback indexes it with
     * payModeSelPos, so it must still hold the same entries when the pay response arrives.
     */
    List<PayTypeBean> payTypeList = new ArrayList<>();

    Animator animatorUp;
    Animator animatorDown;

    /**
     * Set by onScrollStateChanged while the list is dragging or settling. onScrolled animates the
     * coupon icon only while this is true.
     */
    private boolean isPlay = false;
    private String postertopurl = "";


    /**
     * 获取分享海报地址及图标
     */
    private PostOptionNew postOptionNew = new PostOptionNew(new AsyCallBack<PostOptionNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostOptionNew.Info info) throws Exception {
            // Keeps the poster URL for the icon's click handler and loads the icon image from the
            // same response.
            postertopurl = info.postertopurl;
            GlideLoader.getInstance().get(info.orderimgurl, iv_free_coupon);
        }
    });


    /**
     * 获取优惠券
     */
    private PostOrderGetCoup postNewUSerPackList = new PostOrderGetCoup(new AsyCallBack<PostOrderGetCoup.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostOrderGetCoup.Info info) throws Exception {
            // The dialog opens only when at least one coupon is returned, so an empty list shows
            // nothing.
            if (info.list.size() > 0) {
                new NewZengCouponDialog(context, info.list, info.imgurl).show();
            }
        }
    });

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ObjectAnimatorBinding")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setTitleName("订单列表");
        postOptionNew.execute(context, false);

        //  图标平移动画
        animatorUp = ObjectAnimator.ofFloat(iv_free_coupon, "translationX", dp2px(80));

        //  图标复位动画
        animatorDown = ObjectAnimator.ofFloat(iv_free_coupon, "translationX", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the shared list instance, and the loads below fill it later.
        myOrderAdapter = new MyOrderAdapter(context, list);
        recyclerView.setAdapter(myOrderAdapter);

        // The request object is reused by the tabs, refresh and cancel, so type must be set before
        // every execute.
        postOrderNew.type = order_type;
        postOrderNew.execute(context);

        // The username is read from app preferences each time instead of being cached, and the
        // same happens again in refresh().
        postNewUSerPackList.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        postNewUSerPackList.execute(this, false);

        // Each callback indexes list by the adapter position, so the position must refer to the
        // list's current contents.
        myOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void cancel(int pos) {
                // The cancel request is sent only after the user confirms, and its success
                // callback reloads the list.
                new TipDialog(context, "是否取消订单?") {
                    @Override
                    protected void onConfirm() {
                        orderCancelPost.oid = list.get(pos).id;
                        orderCancelPost.execute(context);
                    }
                }.show();
            }

            @Override
            public void detail(int position) {
                // OrderDetailNewActivity receives the row's order id under the "oid" extra.
                startActivity(new Intent(context, OrderDetailNewActivity.class).putExtra("oid", list.get(position).id));
            }

            @Override
            public void immediatePay(int position) {
            }

            @Override
            public void againBuy(int position) {
                // The callback finishes this activity only when every item can be bought again.
                orderAgain.oid = list.get(position).id;
                orderAgain.execute(context);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isPlay) {
                    // dy > 0 means the content moved up. The icon fades through alpha 0.3, 0.8 and
                    // 1.0 and slides 200 px right over 2 s. A new set starts on every onScrolled
                    // call, and an ObjectAnimator given one translation value starts from the
                    // current position, so repeated sets keep heading to the same target.
                    if (dy > 0) {
                        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("alpha", 0.3f, 0.8f, 1.0f);
                        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationX", 200);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_free_coupon, holder1, holder2);
                        AnimatorSet set = new AnimatorSet();
                        set.play(animator);
                        set.setDuration(2000);
                        set.start();
                    } else if (dy < 0) {
                        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("alpha", 0.3f, 1.0f);
                        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationX", 0);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_free_coupon, holder1, holder2);
                        AnimatorSet set = new AnimatorSet();
                        set.play(animator);
                        set.setDuration(2000);
                        set.start();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling both enable the icon animation, and only the idle state
                // turns it off.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    isPlay = true;
                } else {
                    isPlay = false;
                }
            }
        });

        iv_free_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareActivity receives postertopurl as it stands at click time, which is the
                // value from the last successful PostOptionNew response.
                startActivity(new Intent(context, ShareActivity.class).putExtra("postertopurl", postertopurl));
            }
        });

        // The static hook lets other screens call refresh(), which reloads the current tab and
        // rechecks coupons, or close(), which finishes this activity. Each onCreate overwrites it,
        // so it points at the newest instance.
        refreshListener = ownRefreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                postOrderNew.type = order_type;
                postOrderNew.execute(context, false);
                postNewUSerPackList.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                postNewUSerPackList.execute(MyOrderActivity.this, false);
            }

            @Override
            public void close() {
                finish();
            }
        };

    }


    PayModeGet payModeGet = new PayModeGet(new AsyCallBack<List<PayTypeBean>>() {

        @Override
        public void onSuccess(String toast, int type, List<PayTypeBean> list) throws Exception {
            // The modes are copied into payTypeList, and a new PayTypeDialog is built over that
            // list each time.
            payTypeList.clear();
            payTypeList.addAll(list);
            payTypeDialog = new PayTypeDialog(context, payTypeList) {
                @Override
                protected void onChoose(PayTypeBean payTypeBean, int position) {
                    // Stored before the pay request, because OrderPayPost's callback uses this
                    // index to decide how to handle the response.
                    payModeSelPos = position;
                    orderPayPost.oid = oid;
                    orderPayPost.paymode = payTypeBean.id;
                    orderPayPost.execute(context);
                }
            };
            payTypeDialog.show();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * 支付订单
     */
    OrderPayPost orderPayPost = new OrderPayPost(new AsyCallBack<OrderAddEntity>() {
        @Override
        public void onSuccess(String toast, int type, OrderAddEntity info) throws Exception {
            // Branches on the chosen mode's id. "17" passes alipay_orderString to the Alipay
            // helper, "18" builds a WeChat Pay request from the response fields, "19" checks
            // info.vippayment and then compares the balance with amount, and any other id only
            // checks info.vippayment.
            if (payTypeList.get(payModeSelPos).id.equals("17")) {
                new MyALipayUtils.ALiPayBuilder().build().toALiPay(MyOrderActivity.this, info.alipay_orderString);
            } else if (payTypeList.get(payModeSelPos).id.equals("18")) {
                //调用微信支付
                Constants.APP_ID = info.appid;
                // The builder gets every signing field from the server response, and only the
                // package value is fixed here.
                WXPayUtils wxPayUtils = new WXPayUtils.WXPayBuilder()
                        .setAppId(info.appid)
                        .setPartnerId(info.partnerId)
                        .setPrepayId(info.prepayId)
                        .setPackageValue("Sign=WXPay")
                        .setNonceStr(info.nonceStr)
                        .setTimeStamp(info.timestamp)
                        .setSign(info.sign)
                        .build();

                wxPayUtils.toWXPayNotSign(DemoApplication.getApplication(), info.appid);
            } else if (payTypeList.get(payModeSelPos).id.equals("19")) {
                if (!info.vippayment) {
                    Toast.makeText(context, "本单不可以使用VIP储值卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: amount "30.00" and balance 25 make compareTo return -1, so the
                // insufficient-balance toast is shown. An equal or larger balance shows nothing
                // here.
                BigDecimal b1 = new BigDecimal(amount);
                BigDecimal b2 = new BigDecimal(payTypeList.get(payModeSelPos).balance + "");
                int i = b2.compareTo(b1);
                if (i == -1) {
                     Toast.makeText(context, "储值卡余额不足,请使用其他方式支付" , Toast.LENGTH_SHORT).show();
                }
            } else {
                // The toast appears only when the response reports vippayment as false.
                if (!info.vippayment) {
                     Toast.makeText(context, "本单不可以使用VIP储值卡", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });
    private int payModeSelPos;


    /**
     * 再次购买
     */
    OrderAgain orderAgain = new OrderAgain(new AsyCallBack<AgainEntity>() {
        @Override
        public void onSuccess(String toast, int type, AgainEntity info) throws Exception {
            // If any item cannot be bought, a toast is shown and the screen stays open. Otherwise
            // two events are posted, the second carrying info.carttype, and the activity finishes.
            if (info.hasCantbuy) {
                 Toast.makeText(context, "该商品已售磐" , Toast.LENGTH_SHORT).show();
            } else {
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR));
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.AGAIN_CAR, info.carttype));
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });


    /**
     * 取消订单
     */
    OrderCancelPost orderCancelPost = new OrderCancelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
             // Shows the returned message, then reloads the current tab so the cancelled order's
             // new state appears.
             Toast.makeText(context, s , Toast.LENGTH_SHORT).show();
            postOrderNew.type = order_type;
            postOrderNew.execute(context);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
             Toast.makeText(context, toast , Toast.LENGTH_SHORT).show();
        }
    });


    /**
     * 获取订单列表
     */
    private PostOrderNew postOrderNew = new PostOrderNew(new AsyCallBack<PostOrderNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostOrderNew.Info info) throws Exception {
            // The contents are replaced in place because the adapter holds this exact list. Only
            // onSuccess is handled, so a failed load leaves the previous rows on screen.
            list.clear();
            list.addAll(info.list);
            myOrderAdapter.notifyDataSetChanged();
        }

    });


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // CarFragment.refreshListener is static and may not be set, so it is checked for
                // null before both refresh calls.
                if (CarFragment.refreshListener != null){
                    CarFragment.refreshListener.refresh1();
                    CarFragment.refreshListener.refresh2();
                }
                finish();
                break;
            case R.id.ll_all:
                // cleanColor resets all three tabs first, so only the tapped tab ends up
                // highlighted with its indicator shown.
                cleanColor();
                tv_all.setTextColor(Color.parseColor("#5db8e8"));
                view_all.setVisibility(View.VISIBLE);
                order_type = "0";
                postOrderNew.type = order_type;
                postOrderNew.execute(context);
                break;
            case R.id.ll_weiwancheng:
                cleanColor();
                tv_weiwancheng.setTextColor(Color.parseColor("#5db8e8"));
                view_weiwancheng.setVisibility(View.VISIBLE);
                order_type = "1";
                postOrderNew.type = order_type;
                postOrderNew.execute(context);
                break;
            case R.id.ll_yiwancheng:
                cleanColor();
                tv_yiwancheng.setTextColor(Color.parseColor("#5db8e8"));
                view_yiwancheng.setVisibility(View.VISIBLE);
                order_type = "2";
                postOrderNew.type = order_type;
                postOrderNew.execute(context);
                break;
            default:
                break;
        }
    }

    /**
     * Sets every tab's text back to #666666 and hides every indicator. INVISIBLE keeps each
     * indicator's space, so the tab row keeps its height.
     */
    private void cleanColor() {
        tv_weiwancheng.setTextColor(Color.parseColor("#666666"));
        view_weiwancheng.setVisibility(View.INVISIBLE);
        tv_yiwancheng.setTextColor(Color.parseColor("#666666"));
        view_yiwancheng.setVisibility(View.INVISIBLE);
        tv_all.setTextColor(Color.parseColor("#666666"));
        view_all.setVisibility(View.INVISIBLE);
    }

    public static RefreshListener refreshListener;

    private RefreshListener ownRefreshListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshListener == ownRefreshListener) {
            refreshListener = null;
        }
        ownRefreshListener = null;
    }

    /**
     * Multiplies dp by densityDpi divided by 160 in integer arithmetic. At densityDpi 480 the
     * factor is 3, so dp2px(80) returns 240.
     */
    public int dp2px(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int px = dp * (metrics.densityDpi / 160);
        return px;
    }

    /**
     * This is an inner, non-static class, so each instance is tied to the MyOrderActivity that
     * created it.
     */
    public abstract class RefreshListener {
        public abstract void refresh();

        public abstract void close();
    }
}
