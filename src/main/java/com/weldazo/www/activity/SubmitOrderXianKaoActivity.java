/*
 * Builds the order-confirmation screen for one item whose id and quantity come from the launching
 * intent. The device location starts a store lookup, and the first store returned fills the store
 * fields and supplies shopid. That triggers a coupon-count request and an order-preview request,
 * and the preview callback works out the amount payable from the balance, the coupon and buy-gift
 * discounts and the payment mode. A handler polls queue length and wait time every minute. Coupon,
 * buy-gift and store choices come back through the static refreshListener, and paying submits the
 * order and routes by paymode.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.conn.PostGrilledAddOrder;
import com.weldazo.www.conn.PostGrilledOrderBefore;
import com.weldazo.www.conn.PostRefreshCouponNew;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.dialog.SelectPayTypeDialog;
import com.weldazo.www.dialog.TipYueNoZuDialog;
import com.weldazo.www.utils.GDLocationUtil;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.widget.IsGoStoreView;
import com.weldazo.www.widget.IsUseCouponView;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below are shared by click handlers, network callbacks and the static listener, so
 * each callback reads whatever the previous one last wrote.
 */
public class SubmitOrderXianKaoActivity extends MyBaseActivity implements View.OnClickListener{

    @BoundView(value = R.id.ll_has_data)
    private LinearLayout ll_has_data;
    @BoundView(value = R.id.ll_no_data)
    private LinearLayout ll_no_data;
    @BoundView(value = R.id.iv_logo)
    private ImageView iv_logo;
    @BoundView(value = R.id.tv_name)
    private TextView tv_name;
    @BoundView(value = R.id.tv_guige)
    private TextView tv_guige;
    @BoundView(value = R.id.tv_other_nums)
    private TextView tv_other_nums;
    @BoundView(value = R.id.tv_price)
    private TextView tv_price;
    @BoundView(value = R.id.tv_dikou)
    private TextView tv_dikou;
    @BoundView(value = R.id.tv_count)
    private TextView tv_count;
    @BoundView(value = R.id.tv_activity)
    private TextView tv_activity;
    @BoundView(value = R.id.tv_paidui)
    private TextView tv_paidui;
    @BoundView(value = R.id.tv_qucan_time)
    private TextView tv_qucan_time;
    @BoundView(value = R.id.tv_store_name)
    private TextView tv_store_name;
    @BoundView(value = R.id.tv_store_address)
    private TextView tv_store_address;
    @BoundView(value = R.id.tv_birthday, isClick = false)
    private TextView tv_birthday;
    @BoundView(value = R.id.tv_peisong_money)
    private TextView tv_peisong_money;
    @BoundView(value = R.id.ll_birthcake, isClick = false)
    private LinearLayout ll_birthcake;
    @BoundView(value = R.id.tv_total_money)
    private TextView tv_total_money;
    @BoundView(value = R.id.tv_coupon_name)
    private TextView tv_coupon_name;
    @BoundView(value = R.id.tv_pay_type)
    private TextView tv_pay_type;
    @BoundView(value = R.id.tv_need_pay)
    private TextView tv_need_pay;
    @BoundView(value = R.id.tv_yue, isClick = false)
    private TextView tv_yue;
    @BoundView(value = R.id.tv_buy_zeng_name)
    private TextView tv_buy_zeng_name;
    @BoundView(value = R.id.iv_agree_xieyi, isClick = true)
    private ImageView iv_agree_xieyi;
    @BoundView(value = R.id.tv_xieyi, isClick = true)
    private TextView tv_xieyi;
    @BoundView(value = R.id.tv_go_pay, isClick = true)
    private TextView tv_go_pay;
    @BoundView(value = R.id.ll_beizhu, isClick = true)
    private LinearLayout ll_beizhu;
    @BoundView(value = R.id.tv_fapiao, isClick = false)
    private TextView tv_fapiao;
    @BoundView(value = R.id.ll_receive_address, isClick = true)
    private LinearLayout ll_receive_address;
    @BoundView(value = R.id.isUseCoupon)
    private IsUseCouponView isUseCoupon;
    @BoundView(value = R.id.is_use_yue)
    private IsUseCouponView is_use_yue;
    @BoundView(value = R.id.ll_select_sd_time, isClick = true)
    private LinearLayout ll_select_sd_time;
    @BoundView(value = R.id.ll_select_receive_address, isClick = true)
    private LinearLayout ll_select_receive_address;
    @BoundView(value = R.id.ll_select_buy_zeng, isClick = true)
    private LinearLayout ll_select_buy_zeng;
    @BoundView(value = R.id.ll_select_coupon, isClick = true)
    private LinearLayout ll_select_coupon;
    @BoundView(value = R.id.ll_use_coupon)
    private LinearLayout ll_use_coupon;
    @BoundView(value = R.id.iv_diannei, isClick = true)
    private ImageView iv_diannei;
    @BoundView(value = R.id.iv_daizou, isClick = true)
    private ImageView iv_daizou;
    @BoundView(value = R.id.ll_select_pay, isClick = true)
    private LinearLayout ll_select_pay;
    @BoundView(value = R.id.isGoStoreView)
    private IsGoStoreView isGoStoreView;

    /**
     * Set only by the main preview callback; the pay-type dialog reads its isyhktype flag from
     * here.
     */
    private PostGrilledOrderBefore.Info mInfo;
    /**
     * Latest coupon counts; can still be null when the first preview arrives, which is why the
     * first-entry branch checks it before use.
     */
    private PostRefreshCouponNew.Info mInfo_coupon;

    private List<PostGrilledOrderBefore.GoodsList> list = new ArrayList<>();
    /**
     * Maps the product's parent id to its quantity and is handed to the buy-gift screen; each
     * preview resets the entry to 0 before adding t.num, so two previews with num 2 leave 2, not
     * 4.
     */
    Map<String,Integer> goodsnum = new HashMap<>();
    private String flag = "1";//1同意2不同意
    private String type = "2";//商品使用方式 1自取2外带3店内
    /**
     * bagids and cardids are kept mutually exclusive: choosing one clears the other, and each
     * selection row refuses to open while the other id is set.
     */
    private String bagids = "";  //买赠券ID  类型
    private String cardids = "";  //优惠券ID   类型
    private int gid;//产品ID
    private int num;//数量

    /**
     * Payable amount as returned by the preview; shown when a non-balance mode is picked, then
     * overridden if a discount is in use.
     */
    private Double amount = 0.0;  //实际支付费用
    private String useyue = "no"; //是否使用余额
    /**
     * Becomes "yes" once a coupon or buy-gift ticket is chosen; it decides whether yhprice is
     * subtracted when a non-balance payment mode is chosen.
     */
    private String useyouhui = "no"; //是否使用优惠卡券 卡券替代余额支付
    /**
     * Message 0 re-requests queue and wait data, then queues itself again 60 seconds later, so
     * polling keeps going until onDestroy removes the messages.
     */
    private Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                // Uses the second request object, whose callback only touches the queue and
                // wait-time text, so polling never resets prices or the first-entry defaults.
                postGrilledOrderBefore2.gid = gid;
                postGrilledOrderBefore2.shopid = shopid;
                postGrilledOrderBefore2.num = num;
                postGrilledOrderBefore2.bagids = bagids;
                postGrilledOrderBefore2.cardids = cardids;
                postGrilledOrderBefore2.execute(context);
                handler1.sendEmptyMessageDelayed(0,1000 * 60);
            }
        }
    };

    /**
     * 门店列表
     */
    StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
        // Index 0 of the returned list becomes the selected store; its shopid is then needed by
        // both the coupon-count and preview requests that follow.
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> t) throws Exception {
            tv_store_name.setText(t.get(0).shopname);
            tv_store_address.setText(t.get(0).address);
            shopid = t.get(0).shopid;
            // This first coupon query takes the city code saved in app preferences, while later
            // store changes send the located area field instead.
            postRefreshCouponNew.area = (String) DemoApplication.getInstance().SpGet("city_code", "");
            postRefreshCouponNew.balancepayment = balancepayment ? "1" : "0";
            postRefreshCouponNew.goodsids = getIntent().getIntExtra("gid", 0) + "";
            postRefreshCouponNew.shopid = shopid;
            postRefreshCouponNew.execute(context, false);

            // Called only after shopid is assigned, because the preview request carries it.
            getNet();

        }
    });
    /**
     * Only ever assigned false in this class, so every request built here sends "0".
     */
    private boolean balancepayment = false;//是否使用余额支付

    private String shopid = "";
    private String area = "";//城市ID

    /**
     * Id of the chosen coupon, passed back to the coupon screen on reopening; cleared when the
     * coupon switch is turned off.
     */
    private String liceng_id = "";//入参优惠券的ID

    private String paymode = "";//支付方式 18微信 19余额 17支付宝
    private String balance = "";//余额
    /**
     * Full order amount as text; at submit time the balance must be at least this for a balance
     * payment.
     */
    private String total_money = "";//订单总额
    private String timestats;
    /**
     * Seconds value from the preview; sent as realtime when the order is submitted.
     */
    private int timeOffset;
    /**
     * Undiscounted total parsed from full_amount; the base that yhprice is subtracted from in
     * every payable calculation.
     */
    private double first_total = 0;

    private boolean isUse = false;
    private boolean isyhktype = false;//判断使用优惠券是代替余额还是单独

    /**
     * Stays 0 until the first preview is handled; after that the default payment choice is no
     * longer recomputed and the user's paymode is kept.
     */
    private int diyici = 0;

    /**
     * Sum of the coupon and buy-gift discounts from the latest preview, e.g. cardzk 5.0 plus bagzk
     * 0.0 gives 5.0.
     */
    private double yhprice = 0;

    /**
     * "#.00" always prints two decimals, so 17.5 becomes "17.50" and 0.5 becomes ".50"; results at
     * or below zero are shown separately as a fixed zero.
     */
    DecimalFormat df = new DecimalFormat("#.00");


    /**
     * Polling callback: refreshes the queue count and the wait-time line only.
     */
    private PostGrilledOrderBefore postGrilledOrderBefore2 = new PostGrilledOrderBefore(new AsyCallBack<PostGrilledOrderBefore.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostGrilledOrderBefore.Info t) throws Exception {
            tv_paidui.setText(Html.fromHtml("前方正在排队<font color = '#1f97ce'><big>" + t.line + "</big></font>人"));
            // For timestats "0" the server text and colour are shown as given; for "1" timetitle
            // is treated as a number of minutes inside a highlighted template; any other value
            // leaves the line unchanged.
            if (t.timestats.equals("0")){//不变
                tv_qucan_time.setTextColor(Color.parseColor(t.fontcolor));
                tv_qucan_time.setText(t.timetitle);
            }else if (t.timestats.equals("1")){//变
                tv_qucan_time.setText(Html.fromHtml("预计等待<font color = '#1f97ce'><big>" + t.timetitle + "</big></font>分钟"));
            }
        }
    });

    /**
     * Shows the buy-gift count (mzsum) and coupon count (couponsum); a count of "0" or empty makes
     * the matching row unclickable.
     */
    private PostRefreshCouponNew postRefreshCouponNew = new PostRefreshCouponNew(new AsyCallBack<PostRefreshCouponNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostRefreshCouponNew.Info t) throws Exception {
            mInfo_coupon = t;
            if (t.mzsum.equals("0") || TextUtils.isEmpty(t.mzsum)){
                tv_buy_zeng_name.setText( "0张");
                ll_select_buy_zeng.setClickable(false);
            }else {
                tv_buy_zeng_name.setText(t.mzsum + "张");
                ll_select_buy_zeng.setClickable(true);
            }
            if (t.couponsum.equals("0") || TextUtils.isEmpty(t.couponsum)){
                tv_coupon_name.setText("0张");
                ll_select_coupon.setClickable(false);
            }else {
                tv_coupon_name.setText(t.couponsum + "张" );
                ll_select_coupon.setClickable(true);
            }
        }
    });

    /**
     * Main preview callback: stores totals and discounts, restarts the single polling chain and
     * fills the price section.
     */
    private PostGrilledOrderBefore postGrilledOrderBefore = new PostGrilledOrderBefore(new AsyCallBack<PostGrilledOrderBefore.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostGrilledOrderBefore.Info t) throws Exception {
            mInfo = t;
            isyhktype = t.isyhktype;
            // full_amount arrives as text and is parsed here, while amount is already numeric.
            first_total = Double.parseDouble(t.full_amount);
            amount = t.amount;
            timeOffset = t.timeOffset;
            timestats = t.timestats;
            if (t.timestats.equals("0")){//不变
                tv_qucan_time.setTextColor(Color.parseColor(t.fontcolor));
                tv_qucan_time.setText(t.timetitle);
            }else if (t.timestats.equals("1")){//变
                tv_qucan_time.setText(Html.fromHtml("预计等待<font color = '#1f97ce'><big>" + t.timetitle + "</big></font>分钟"));
            }
            // 只保留一个定时刷新
            handler1.removeMessages(0);
            handler1.sendEmptyMessageDelayed(0,1000*60);
            tv_total_money.setText("￥" +  t.full_amount);
            tv_paidui.setText(Html.fromHtml("前方正在排队<font color = '#1f97ce'><big>" + t.line + "</big></font>人"));
            tv_name.setText(t.title);
            tv_price.setText("￥" + t.price);
            tv_count.setText("x" + t.num);
            // The entry is zeroed first so the addition below yields the latest quantity rather
            // than a running sum.
            goodsnum.put(t.parentid,0);
            goodsnum.put(t.parentid,goodsnum.get(t.parentid) + t.num);
            balance = t.balance;

            total_money = t.full_amount;

            yhprice = t.cardzk + t.bagzk;

            //第一次进入执行（进入页面默认是以最大优惠进入） 后续刷新直接默认使用上次样式及后台判断数据状态
            if (diyici == 0) {
                // A zero Double prints as "0.0", so any other value such as 5.0 counts as a coupon
                // discount.
                if (t.cardzk.toString().equals("0.0")) {
                    if (mInfo_coupon != null) {
                        tv_coupon_name.setText(mInfo_coupon.couponsum + "张");
                    }
                    tv_dikou.setVisibility(View.GONE);
                } else {
                    tv_coupon_name.setText("-￥" + t.cardzk);
                    tv_dikou.setVisibility(View.VISIBLE);
                    if (paymode.equals("19")) {//选择储值卡支付
                        tv_dikou.setText("已抵扣￥" + t.cardzk);
                    } else {
                        tv_dikou.setText("优惠已抵扣￥" + t.cardzk);
                    }
                }
                // Evaluated after the coupon branch, so its visibility setting for tv_dikou is the
                // one that holds.
                if (t.bagzk.toString().equals("0.0")) {
                    if (mInfo_coupon != null) {
                        tv_buy_zeng_name.setText(mInfo_coupon.mzsum + "张");
                    }
                    tv_dikou.setVisibility(View.GONE);
                } else {
                    tv_buy_zeng_name.setText("-￥" + t.bagzk);
                    tv_dikou.setVisibility(View.VISIBLE);
                    tv_dikou.setText("优惠已抵扣￥" + t.bagzk);
                }

                //第一次进入如果有支付金额可抵扣 默认就要走余额支付
                if (Double.parseDouble(t.balance) <= 0) {
                    // With no balance the default becomes WeChat Pay (mode 18) and the server
                    // amount is shown as payable.
                    tv_pay_type.setText("微信支付");
                    tv_dikou.setVisibility(View.GONE);
                    paymode = "18";
                    useyue = "no";
                    tv_need_pay.setText("￥" + t.amount);
                } else if (Double.parseDouble(t.balance) - Double.parseDouble(t.full_amount) < 0) {
                    tv_pay_type.setText("微信支付");
                    tv_dikou.setVisibility(View.GONE);
                    paymode = "18";
                    useyue = "no";
                    tv_need_pay.setText("￥" + t.amount);
                } else {
                    // Reached only when the balance covers the full amount, e.g. 30 against 25, so
                    // the stored-value card (mode 19) becomes the default and the payable shows
                    // zero.
                    tv_pay_type.setText("储值卡");
                    paymode = "19";
                    useyue = "yes";
                    if (Double.parseDouble(t.balance) - Double.parseDouble(t.full_amount) >= 0) {
                        tv_dikou.setVisibility(View.VISIBLE);
                        tv_need_pay.setText("￥0.00");
                        tv_dikou.setText("储值卡抵扣￥" + t.full_amount);
                    } else {
                        tv_dikou.setVisibility(View.GONE);
                        tv_need_pay.setText("￥" + t.full_amount);
                    }
                }

                // Marks the first preview as handled so later previews take the branch below.
                diyici += 1;
            } else {
                // On later previews the buy-gift discount is checked first, then the coupon
                // discount, and otherwise no discount applies.
                if (!t.bagzk.toString().equals("0.0")) {
                    tv_buy_zeng_name.setText("-￥" + t.bagzk);
                    tv_dikou.setVisibility(View.VISIBLE);
                    tv_dikou.setText("优惠已抵扣￥" + t.bagzk);

                    // Example: total 25 and discount 8 shows 17.00; a discount of 30 would go
                    // negative, so zero is shown instead.
                    if (first_total - yhprice <= 0 ){
                        tv_need_pay.setText("￥0.00");
                    }else {
                        tv_need_pay.setText("￥" +  df.format(first_total - yhprice) );
                    }
                } else if (!t.cardzk.toString().equals("0.0")) {
                    // isyhktype true means the coupon works with the balance; with mode 19 the
                    // remainder is compared with the balance.
                    if (isyhktype) {
                        tv_coupon_name.setText("-￥" + t.cardzk);
                        tv_dikou.setVisibility(View.VISIBLE);
                        if (paymode.equals("19")){
                         // Example: balance 10, total 25, discount 5 gives a remainder of 20;
                         // since 10 < 20 both texts show 20.00.
                         if (Double.parseDouble(balance) < first_total - yhprice){
                             tv_dikou.setText("已抵扣￥" + df.format(first_total - yhprice));
                             tv_need_pay.setText("￥" + df.format(first_total - yhprice));
                         }else {
                             tv_dikou.setText("已抵扣￥" + first_total);
                             tv_need_pay.setText("￥0");
                         }
                        }else {
                            tv_coupon_name.setText("-￥" + t.cardzk);
                            tv_dikou.setVisibility(View.VISIBLE);
                            tv_dikou.setText("优惠已抵扣￥" + t.cardzk);

                            if (first_total - yhprice <= 0 ){
                                tv_need_pay.setText("￥0.00");
                            }else {
                                tv_need_pay.setText("￥" +  df.format(first_total - yhprice) );
                            }
                        }
                    } else {
                        // A coupon that works on its own forces WeChat Pay and marks a discount as
                        // in use.
                        paymode = "18";
                        tv_pay_type.setText("微信支付");
                        useyouhui = "yes";
                        tv_coupon_name.setText("-￥" + t.cardzk);
                        tv_dikou.setVisibility(View.VISIBLE);
                        tv_dikou.setText("优惠已抵扣￥" + t.cardzk);
                        if (first_total - yhprice <= 0 ){
                            tv_need_pay.setText("￥0");
                        }else {
                            tv_need_pay.setText("￥" +  df.format(first_total - yhprice) );
                        }
                    }
                } else {
                    // No discount: the rows go back to showing ticket counts, and the payable
                    // depends on whether mode 19 is active.
                    tv_buy_zeng_name.setText(mInfo_coupon.mzsum + "张");
                    tv_coupon_name.setText(mInfo_coupon.couponsum + "张");
                    if (paymode.equals("19")) {
                        tv_dikou.setVisibility(View.VISIBLE);
                        tv_dikou.setText("储值卡抵扣￥" + first_total);
                        tv_need_pay.setText("￥0.00");
                    } else {
                        tv_dikou.setVisibility(View.GONE);
                        tv_need_pay.setText("￥" + first_total);
                    }
                }
            }

            tv_yue.setText("(余额：￥" + t.balance + ")");
            GlideLoader.getInstance().get(t.picurl,iv_logo,R.mipmap.holder_144);
            // A non-empty overflow message is shown and cardids is cleared, so the next preview is
            // requested without the coupon.
            if (!t.overflow.equals("")){
                UtilToast.show(t.overflow);
                cardids = "";
            }
        }
    });

    /**
     * Adds timeOffset seconds to the current clock, e.g. 900 gives a time 15 minutes ahead, shows
     * it as HH:mm and keeps the millisecond value in realtime.
     */
    private void initTime() {
        Long timestamp = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm ");
        timestamp = timestamp + timeOffset * 1000;
        Date d = new Date();
        d.setTime(timestamp);
        tv_qucan_time.setText(Html.fromHtml("约<font color = '#1f97ce'>" + simpleDateFormat.format(timestamp) +"</font>可取"));
        realtime = timestamp;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order_cake);
        setTitleName("确认订单");
        // Missing extras default to 0 for both quantity and product id.
        num = getIntent().getIntExtra("num",0);
        gid = getIntent().getIntExtra("gid",0);
        // The coupon switch starts on and the balance switch off.
        isUseCoupon.setCheck(true);
        is_use_yue.setCheck(false);
        balancepayment = false;

        // The located city code and a "longitude,latitude" string feed the store query; its
        // callback then drives the coupon and preview requests.
        GDLocationUtil.init(context);
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                area = location.getCityCode();
                storeListGet.city = location.getCityCode();
                storeListGet.userlocation = location.getLongitude() + "," + location.getLatitude();
                storeListGet.execute(context,false);
            }
        });
        // Public and static so code outside this instance can push store, coupon and buy-gift
        // choices back here; cleared in onDestroy.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh(String address, String shopname, String shopid) {
               SubmitOrderXianKaoActivity.this.shopid = shopid;
                tv_store_name.setText(shopname);
                tv_store_address.setText(address);

                postGrilledOrderBefore.gid = gid;
                postGrilledOrderBefore.shopid = SubmitOrderXianKaoActivity.this.shopid;
                postGrilledOrderBefore.num = num;
                postGrilledOrderBefore.bagids = bagids;
                postGrilledOrderBefore.cardids = cardids;
                postGrilledOrderBefore.execute(context);

                postRefreshCouponNew.area = area;
                postRefreshCouponNew.balancepayment = balancepayment ? "1" : "0";
                postRefreshCouponNew.goodsids = gid + "";
                postRefreshCouponNew.shopid = SubmitOrderXianKaoActivity.this.shopid;
                postRefreshCouponNew.execute(context);
            }

            @Override
            public void setCoupon(String data) {
                if (data.equals("")){
                    useyouhui = "no";
                }else {
                    useyouhui = "yes";
                    paymode = "18";
                    tv_pay_type.setText("微信支付");
                }
                liceng_id = data;
                cardids = data;
                bagids = "";
                //当选择优惠券之后刷新接口
                postGrilledOrderBefore.gid = gid;
                postGrilledOrderBefore.shopid = shopid;
                postGrilledOrderBefore.num = num;
                postGrilledOrderBefore.bagids = bagids;
                postGrilledOrderBefore.cardids = cardids;
                postGrilledOrderBefore.execute(context);
            }

            @Override
            public void setBuyZeng(String data) {
                if (data.equals("")){
                    bagids = data;
                    useyouhui = "no";
                }else {
                    bagids = data.substring(1,data.length());
                    useyouhui = "yes";
                    paymode = "18";
                    tv_pay_type.setText("微信支付");
                }
                cardids = "";
                postGrilledOrderBefore.gid = gid;
                postGrilledOrderBefore.shopid = shopid;
                postGrilledOrderBefore.num = num;
                postGrilledOrderBefore.bagids = bagids;
                postGrilledOrderBefore.cardids = cardids;
                postGrilledOrderBefore.execute(context);
            }

            @Override
            public void close() {
                finish();
            }
        };
        // Toggling the switch drops both selected ids; turning it on reloads the preview, turning
        // it off recomputes the payable from the undiscounted total.
        isUseCoupon.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View v, boolean isCheck) {
                bagids = "";
                cardids = "";
                if (isCheck){
                    if (useyue.equals("yes")){
                        useyue = "yes";
                    }else {
                        useyue = "no";
                    }
                    ll_use_coupon.setVisibility(View.VISIBLE);
                    getNet();
                }else {
                    useyouhui = "no";
                    ll_use_coupon.setVisibility(View.GONE);
                    liceng_id = "";
                    if (paymode.equals("19")){
                        // Example: balance 20 and total 25 gives -5, so the deduction is hidden
                        // and 25 is shown as payable.
                        if (Double.parseDouble(balance) - first_total < 0){
                            tv_dikou.setVisibility(View.GONE);
                            tv_need_pay.setText("￥" + first_total);
                        }else {
                            tv_dikou.setVisibility(View.VISIBLE);
                            tv_dikou.setText("储值卡抵扣￥" + first_total);
                            tv_need_pay.setText("￥0.00");
                        }
                    }else {
                        tv_dikou.setVisibility(View.GONE);
                        tv_need_pay.setText("￥" + first_total);
                    }
                }
            }
        });
    }

    /**
     * Re-requests the preview with the current product, store and ticket ids.
     */
    private void getNet() {
        postGrilledOrderBefore.gid = gid;
        postGrilledOrderBefore.shopid = shopid;
        postGrilledOrderBefore.num = num;
        postGrilledOrderBefore.bagids = bagids;
        postGrilledOrderBefore.cardids = cardids;
        postGrilledOrderBefore.execute(context,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_receive_address:
                // Opens the store list in select mode; a chosen store arrives back through
                // refresh().
                startActivity(new Intent(context,AllStoreActivity.class).putExtra("flag","select"));
                break;
            case R.id.ll_select_sd_time://配送时间
                break;

            case R.id.ll_select_receive_address://选择配送地址
                break;
            case R.id.ll_select_buy_zeng://选择买赠券
                // Refused while a coupon is selected, because the two kinds cannot be combined.
                if (!cardids.equals("")){
                    UtilToast.show("买赠券与优惠券不能同享");
                }else {
                    // type is "2" or "3" as set by the take-away and dine-in taps, so the integer
                    // parse gets a number.
                    startActivity(new Intent(context, BuyZengCouponActivity.class)
                            .putExtra("flag", "")
                            .putExtra("num", (Serializable) goodsnum)
                            .putExtra("posttype", Integer.parseInt(type))
                            .putExtra("shopid", shopid)
                            .putExtra("cartids", "")
                            .putExtra("balancepayment", balancepayment)
                            .putExtra("goodsids", gid)
                            .putExtra("bagids", bagids));
                }
                break;
            case R.id.ll_select_coupon://选择优惠券
                // Refused while a buy-gift ticket is selected.
                if (!bagids.equals("")){
                    UtilToast.show("买赠券与优惠券不能同享");
                }else {
                    startActivity(new Intent(context, CouponNewActivity.class)
                            .putExtra("flag", "")
                            .putExtra("balancepayment", balancepayment)
                            .putExtra("liceng_id", liceng_id)
                            .putExtra("cartids", "")
                            .putExtra("goodsids", gid)
                            .putExtra("posttype", Integer.parseInt(type))
                            .putExtra("shopid", shopid)
                    );
                }
                break;
            // Dine-in and take-away only swap the icons and type; type is sent when the order is
            // submitted.
            case R.id.iv_diannei://店内
                iv_diannei.setImageResource(R.mipmap.collect_sel);
                iv_daizou.setImageResource(R.mipmap.collect_no);
                type = "3";
                break;
            case R.id.iv_daizou://带走
                iv_daizou.setImageResource(R.mipmap.collect_sel);
                iv_diannei.setImageResource(R.mipmap.collect_no);
                type = "2";
                break;
            case R.id.ll_select_pay://选择支付方式
                // isUse mirrors whether a discount is in use so the dialog can account for it.
                if (useyouhui.equals("yes")){
                    isUse = true;
                }else {
                    isUse = false;
                }
                // Strips the first character, the currency sign, so "￥17.00" becomes "17.00" for
                // the dialog.
                String s_price = tv_need_pay.getText().toString();
                if (!s_price.equals("")){
                    String price = s_price.substring(1,s_price.length());
                    new SelectPayTypeDialog(context,balance,isUse,price,paymode,"zhengchang",mInfo.isyhktype) {
                        @Override
                        protected void onChoose(String text, String type) {
                            // Stores the chosen mode code and label, then recomputes the payable
                            // and deduction text for it.
                            paymode = type;
                            tv_pay_type.setText(text);
                            // Mode 19 pays from the balance; when the coupon works with the
                            // balance, the remainder after discounts is compared with it.
                            if (type.equals("19")){//余额
                                useyue = "yes";
                                tv_need_pay.setText("￥0.00");
                                isUse = true;
                                tv_dikou.setVisibility(View.VISIBLE);
                                if (isyhktype){
                                    // Example: balance 10, total 25, discount 5 leaves 20; 10 <
                                    // 20, so 20.00 is shown as deducted and as payable.
                                    if (Double.parseDouble(balance)  <  first_total - yhprice){
                                        tv_dikou.setText("已抵扣￥" + df.format(first_total - yhprice));
                                        tv_need_pay.setText("￥" + df.format(first_total - yhprice));
                                    }else {
                                        tv_dikou.setText("已抵扣￥" + first_total);
                                        tv_need_pay.setText("￥0.00");
                                    }
                                }else {
                                    tv_dikou.setText("储值卡抵扣￥" + first_total);
                                }
                            }else {
                                // Other modes show the server amount first, then replace it with
                                // total minus discounts when a discount is in use, clamped at
                                // zero.
                                useyue = "no";
                                isUse = false;
                                tv_need_pay.setText("￥" + amount);
                                if (useyouhui.equals("yes")){
                                    double last_money = first_total - yhprice;
                                    if (last_money <= 0){
                                        tv_need_pay.setText("￥0");
                                    }else {
                                        tv_need_pay.setText("￥" + df.format(last_money));
                                    }
                                    tv_dikou.setVisibility(View.VISIBLE);
                                    if (isyhktype){
                                        tv_dikou.setText("已抵扣￥" + yhprice);
                                    }else {
                                        tv_dikou.setText("优惠已抵扣￥" + yhprice);
                                    }
                                }else {
                                    tv_dikou.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        protected void onZhifu(String type) {
                        }
                    }.show();
                }
                break;
            case R.id.iv_agree_xieyi://点击同意支付协议
                // Toggles agreement between "1" and "2" and swaps the icon to match.
                if (flag.equals("1")){
                    iv_agree_xieyi.setImageResource(R.mipmap.unagree);
                    flag = "2";
                }else if (flag.equals("2")){
                    iv_agree_xieyi.setImageResource(R.mipmap.agree);
                    flag = "1";
                }
                break;
            case R.id.tv_go_pay://确认支付
                // Submission requires the agreement ticked and a payment mode chosen.
                if (flag.equals("2")){
                    UtilToast.show("请先阅读支付协议");
                }else if (paymode.equals("")){
                    UtilToast.show("请选择支付方式");
                }else {
                    if (paymode.equals("19")){
                        // Example: balance 20 against total 25 gives -5, so a recharge dialog
                        // opens and no order is sent.
                        if (Double.parseDouble(balance) - Double.parseDouble(total_money) < 0){//余额小于订单总额
                            //余额不够，去充值
                            new TipYueNoZuDialog(this) {
                                @Override
                                public void goRecharge() {
                                    startActivity(new Intent(SubmitOrderXianKaoActivity.this,VipSaveActivity.class));
                                    dismiss();
                                }
                            }.show();
                            return;
                        }
                    }
                    addOrderNet();
                }
                break;
            case R.id.tv_xieyi://点击支付协议
                // Opens the payment agreement page in the in-app web view.
                startActivity(new Intent(this, MyWebActivity.class).putExtra("title","支付协议").putExtra("linkurl", "https://www.bakery.example/api/include/paymentagreement.php"));
                break;
        }
    }

    /**
     * Copies the current selection into the order request; realtime carries the timeOffset
     * seconds, not the realtime field.
     */
    private void addOrderNet() {
        postGrilledAddOrder.bagids = bagids;
        postGrilledAddOrder.balancepayment = balancepayment ? "1" : "0";
        postGrilledAddOrder.cardids = cardids;
        postGrilledAddOrder.gid = gid;
        postGrilledAddOrder.num = num;
        postGrilledAddOrder.realtime = timeOffset;
        postGrilledAddOrder.type = type;
        postGrilledAddOrder.shopid = shopid;
        postGrilledAddOrder.paymode = paymode;
        postGrilledAddOrder.execute(context);
    }

    /**
     * Written only by initTime.
     */
    private Long realtime;
    private PostGrilledAddOrder postGrilledAddOrder = new PostGrilledAddOrder(new AsyCallBack<PostGrilledAddOrder.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostGrilledAddOrder.Info t) throws Exception {
            // Only code "200" proceeds; a zero-amount order or a balance payment goes straight to
            // the order list and closes this screen.
            if (t.code.equals("200")){
                if (t.zeroamount.equals("true")){
                    //订单金额为0.00，跳转到订单列表
                    context.startActivity(new Intent(context, MyOrderActivity.class));
                    finish();
                }else {
                    if (paymode.equals("19")) {
                        context.startActivity(new Intent(context, MyOrderActivity.class));
                        finish();
                    }else if (paymode.equals("18")) {

                        // WeChat Pay is launched from the fields returned by the server, after
                        // storing its app id in the shared Constants field.
                        Constants.APP_ID = t.appid;
                        WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
                        wxPayBuilder.setAppId(t.appid)
                                .setPartnerId(t.partnerId)
                                .setPrepayId(t.prepayId)
                                .setPackageValue("Sign=WXPay")
                                .setNonceStr(t.nonceStr)
                                .setTimeStamp(t.timestamp)
                                .setSign(t.sign)
                                .build().toWXPayNotSign(DemoApplication.getApplication(), t.appid);
                    }else if (paymode.equals("17")){
                        // Alipay is launched with the order string returned by the server.
                        MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                        MyALipayUtils aLiPayUtils = builder.build();
                        aLiPayUtils.toALiPay(SubmitOrderXianKaoActivity.this,t.alipay_orderString);
                    }
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
           // Shows the server's message text when the submit request ends.
           UtilToast.show(toast);
        }
    });

    /**
     * 页面间刷新接口
     */
    public static RefreshListener refreshListener;

    /**
     * Inner non-static class, so each listener instance holds a reference to this activity.
     */
    public abstract class RefreshListener {
        /**
         * 刷新
         */
        public abstract void refresh(String address, String shopname, String shopid);

        public abstract void setCoupon(String data);

        public abstract void setBuyZeng(String data);

        public abstract void close();
    }

    @Override
    protected void onDestroy() {
        // Removing messages stops the minute polling, and clearing the static listener stops it
        // from keeping this destroyed activity reachable.
        handler1.removeCallbacksAndMessages(null);
        refreshListener = null;
        super.onDestroy();
    }
}
