/*
 * Runs the checkout screen for the cart items passed in the Intent: it shows the items, lets the
 * user pick delivery or pickup, a time, one coupon or one buy-gift voucher, a birthday card,
 * candle extras and a payment mode, then submits the order and starts payment. onCreate fires four
 * requests (payment modes, birthday cards, order pricing, coupon counts), and their callbacks fill
 * shared fields such as confirmBean, first_total, balance, total_money and paymode.
 * postCouponUsing, additionCartPost, the coupon switch and the pay-type dialog each read and
 * rewrite those fields and then recompute the "amount due" text. Choices made on other screens
 * come back through the static refreshListener or through event codes in receiveEvent. Most
 * actions assume orderConfirmPost has already succeeded, because confirmBean, balance and
 * myTimeDialog are only set in its callback.
 */
package com.weldazo.www.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.ConfirmAdapter;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.BirthCardBean;
import com.weldazo.www.beans.CarEntity;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.CutBean;
import com.weldazo.www.beans.MarkBean;
import com.weldazo.www.beans.MyOptionBean;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.beans.OrderConfirmBean;
import com.weldazo.www.beans.PayTypeBean;
import com.weldazo.www.beans.TimeDataBean;
import com.weldazo.www.conn.AdditionCartPost;
import com.weldazo.www.conn.BirthCardsPost;
import com.weldazo.www.conn.OrderAddPost;
import com.weldazo.www.conn.OrderConfirmPost;
import com.weldazo.www.conn.PayModeGet;
import com.weldazo.www.conn.PostCouponUsing;
import com.weldazo.www.conn.PostRefreshCouponNew;
import com.weldazo.www.dialog.CloseDialog;
import com.weldazo.www.dialog.MyTimeDialog;
import com.weldazo.www.dialog.OrderConfirmDialog;
import com.weldazo.www.dialog.PayTypeDialog;
import com.weldazo.www.dialog.SelectPayTypeDialog;
import com.weldazo.www.dialog.TipYueNoZuDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.fragments.CarFragment;
import com.weldazo.www.greendao.AddressBeanDao;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.SwitchView;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.widget.IsUseCouponView;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds both the price state and the view state for one checkout. Most fields are written by
 * asynchronous request callbacks and read by click handlers, so a handler always sees the result
 * of the most recent response.
 */
public class OrderConfirmActivity extends BaseActivity {

    /**
     * Assigned in onCreate to an anonymous RefreshListener and cleared in onDestroy while it still
     * belongs to that instance.
     * Address, store and coupon screens, as well as orderAddPost, call it, so it always targets
     * the most recently created checkout instance.
     */
    public static RefreshListener refreshListener;
    private RefreshListener ownRefreshListener;

    /**
     * Controls what is submitted as cardids. When true, the chosen coupon and voucher ids are
     * sent. When false, "0" is sent. The coupon switch sets it to false when turned off, and back
     * to true when turned on while useyue is not "yes".
     */
    boolean isCut = true;

    /**
     * A non-static inner class, so an instance can only be created from an activity instance;
     * onCreate creates the only one. Its callbacks change this activity's fields directly.
     */
    public abstract class RefreshListener {
        public abstract void close();

        public abstract void addressBack(AddressBean addressBean, Boolean isPost);

        public abstract void storeBack(AddressBean addressBean, Boolean isPost);

        public abstract void refresh(String str, String str2);

        public abstract void setBuyZeng(String str);

        public abstract void setCoupon(String str);
    }

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife. Tapping it opens
     * RuleActivity with confirmBean.postrule, so it only works after the first pricing response.
     */
    private LinearLayout ll_rule;
    /**
     * Shows the deduction line, such as a coupon discount or the stored-value amount. Every price
     * recalculation sets both its visibility and its text.
     */
    private TextView tv_dikou;

    /**
     * Visible in delivery mode and hidden for pickup. The pricing callback, initPostView and the
     * delivery and store events all set it.
     */
    @BindView(R.id.order_post_cost_rl)
    RelativeLayout order_post_cost_rl;
    @BindView(R.id.detail_goods_type_tv)
    TextView detail_goods_type_tv;

    @BindView(R.id.confirm_address_rl)
    RelativeLayout confirm_address_rl;

    @BindView(R.id.post_address_tv)
    TextView post_address_tv;
    @BindView(R.id.post_tag_tv)
    TextView post_tag_tv;
    @BindView(R.id.post_phone_tv)
    TextView post_phone_tv;
    @BindView(R.id.post_name_tv)
    TextView post_name_tv;
    @BindView(R.id.post_type_tv)
    TextView post_type_tv;

    @BindView(R.id.confirm_shop_ll)
    LinearLayout confirm_shop_ll;
    @BindView(R.id.confirm_shopname_tv)
    TextView confirm_shopname_tv;
    @BindView(R.id.confirm_shopaddress_tv)
    TextView confirm_shopaddress_tv;

    /**
     * Checked means delivery. Code-driven updates always use setCheckedNoCallback, so only a user
     * tap opens ShopActivity.
     */
    @BindView(R.id.confirm_switch)
    SwitchView confirm_switch;

    @BindView(R.id.order_confirm_tv)
    TextView order_confirm_tv;

    /**
     * Holds the eat-in and take-away radio buttons. When neither is checked and the order is not
     * delivery, the coupon and submit handlers first ask for a choice through OrderConfirmDialog.
     */
    @BindView(R.id.rg_root)
    RadioGroup rg_root;
    @BindView(R.id.shop_eat_rb)
    RadioButton shop_eat_rb;
    @BindView(R.id.shop_take_rb)
    RadioButton shop_take_rb;

    /**
     * Wraps the chosen time label. It is shown only once a time is set; tv_select_time shows the
     * "choose time" prompt in its place.
     */
    private LinearLayout order_confirm_time_ll;
    @BindView(R.id.order_ship_time_tv)
    TextView order_ship_time_tv;
    /**
     * Hidden for cartType 1, where the time is computed rather than chosen.
     */
    @BindView(R.id.order_confirm_time_arrow_iv)
    ImageView order_confirm_time_arrow_iv;
    private TextView tv_select_time;

    @BindView(R.id.order_confirm_coupon_ll)
    LinearLayout order_confirm_coupon_ll;
    @BindView(R.id.order_confirm_coupon_tv)
    TextView order_confirm_coupon_tv;

    /**
     * Shows the extra candle or sparkler count returned by additionCartPost. It is invisible when
     * the extra price is "0" or "null".
     */
    @BindView(R.id.order_confirm_bang_count_tv)
    TextView order_confirm_bang_count_tv;
    @BindView(R.id.order_confirm_bang_iv)
    ImageView order_confirm_bang_iv;

    @BindView(R.id.order_confirm_birth_ll)
    LinearLayout order_confirm_birth_ll;
    @BindView(R.id.order_confirm_birth_tv)
    TextView order_confirm_birth_tv;

    @BindView(R.id.order_confrim_mark_ll)
    LinearLayout order_confrim_mark_ll;

    private LinearLayout order_confirm_buyzeng_ll_new;//买赠
    private LinearLayout ll_select_pay;//选择支付方式
    private LinearLayout order_confirm_coupon_ll_new;//优惠券
    private TextView order_confirm_buyzeng_tv_new;//买赠
    private TextView order_confirm_coupon_tv_new;//优惠券
    private TextView tv_yue;//余额
    private TextView tv_pay_type;//使用支付方式

    @BindView(R.id.order_confirm_post_tv)
    TextView order_confirm_post_tv;

    @BindView(R.id.order_confirm_cb)
    CheckBox order_confirm_cb;

    @BindView(R.id.confirm_paytype_tv)
    TextView confirm_paytype_tv;

    /**
     * Its text is always "￥" followed by the amount. The pay-type handler strips the first
     * character to recover the number, so the single-character prefix must be kept.
     */
    @BindView(R.id.need_pay_total_tv)
    TextView need_pay_total_tv;//需支付金额

    @BindView(R.id.order_total_tv)
    TextView order_total_tv;

    @BindView(R.id.confirm_order_rv)
    RecyclerView confirm_order_rv;
    /**
     * Created only when chooseList is not empty. additionCartPost appends to chooseList and then
     * calls notifyDataSetChanged on this adapter.
     */
    ConfirmAdapter confirmAdapter;
    /**
     * The single stored MyOptionBean row. It supplies isAllowpost and getBlockposttip, which block
     * delivery for cartType 1 orders.
     */
    private MyOptionBean bean;

    /**
     * Read from the Intent extras. A value of 1 computes the time automatically, hides the
     * birthday and note rows and shows the buy-gift row. A value of 2 requires a chosen time and
     * hides the buy-gift row.
     */
    private int cartType;
    /**
     * True for delivery and false for pickup. It is written by initPostView and by the store and
     * address events. The address and type sent on submit depend on it.
     */
    private boolean isPost;
    /**
     * In the address DAO, the row with key 0 is the delivery address and the row with key 1 is the
     * pickup store. addressBack and storeBack write these keys, and initPostView reads them.
     */
    private AddressBean addressBean;
    private CouponBean couponBean;

    private MyTimeDialog myTimeDialog;

    /**
     * Refilled by payModeGet. A size of zero makes the pay-type row fetch again instead of opening
     * the dialog.
     */
    List<PayTypeBean> payTypeList = new ArrayList<>();
    /**
     * Passed to BirthCardActivity. The chosen position comes back as an index into this same list
     * through event 6687049.
     */
    ArrayList<BirthCardBean> birthCardList = new ArrayList<>();
    /**
     * Starts empty in onCreate and is replaced by the MarkBean carried by event 1414281. Its
     * lazhuMoney and list drive the candle string built on submit.
     */
    private MarkBean markBean;
    /**
     * Holds the date part of the shipping time. The time dialog or initTime sets it, and submit
     * formats it as yyyy-MM-dd.
     */
    TimeDataBean timeData;

    //购物车传递过来的总价
    private double totalmoney = 0.0;
    //订单的总价
    private String cutTotalMoney;


    private int payModeSelPos;
    List<CarEntity> chooseList;
    /**
     * Comma-joined cart ids built in onCreate, for example ids 5 and 7 give "5,7". The same string
     * is sent as cartids on every request.
     */
    String chooseIds = "";
    /**
     * Total quantity per parentid across the chosen items. It is handed as a Serializable extra to
     * the voucher screen.
     */
    Map<String, Integer> goodsnum = new HashMap<>();
    /**
     * Ids of the chosen buy-gift vouchers. setBuyZeng and setCoupon keep this and cardids
     * exclusive by clearing one whenever the other is set, and the two click handlers refuse to
     * open one picker while the other is in use.
     */
    String bagids = "";
    private String cardids = "";
    /**
     * lazhunum is the extra candle count sent with orderConfirmPost. It starts at 0 and is updated
     * from additionCartPost's additionCount.
     */
    private int  yhktype, lazhunum = 0;
    /**
     * yhprice is the discount total, bagzk + cardzk, from postCouponUsing. first_total is the
     * order amount, taken from the pricing response or re-summed from the rows after extras
     * change. The due amount is first_total - yhprice, floored at zero.
     */
    private double yhprice = 0.0, sp = 0.0, first_total=0;
    OrderConfirmBean confirmBean;
    /**
     * paymode is "18", "17" or "19", matching the submit comments. balance is the stored-value
     * balance as text. It is empty until the pricing response arrives, and Double.parseDouble
     * throws NumberFormatException on an empty string, so every balance comparison assumes that
     * response has come. hasdata is the chosen time string, where "" means none chosen.
     */
    private String addressid = "", shopid = "", paymode = "", yue = "",balance="",
            hasdata = "", liceng_id = "";
    /**
     * Built only in payModeGet's success callback, so it is null until payment modes load.
     */
    private PayTypeDialog payTypeDialog;
    /**
     * isUseYue is sent as balancepayment "1" or "0". isUse is passed to SelectPayTypeDialog.
     * isyhktype is copied from the coupon response and changes how a coupon combines with
     * stored-value payment.
     */
    private boolean isUseYue = false, isUse = false,isyhktype=false;

    /**
     * total_money is the order amount as text and is compared with balance when deciding whether
     * the card covers the order. useyouhui is "yes" while a coupon or voucher is applied, and that
     * makes the due amount subtract yhprice.
     */
    private String total_money = "", useyue = "no", useyouhui = "no";
    /**
     * The fulfilment type sent to postCouponUsing. It starts at 2 and is overwritten when the
     * coupon-row or buy-gift dialog returns a choice.
     */
    private int type_str = 2;
    /**
     * The last coupon-count response. postCouponUsing reads it to restore the "N张" labels when no
     * discount applies, so it must have arrived before that branch runs.
     */
    private PostRefreshCouponNew.Info mInfo;
    /**
     * Asks the server to price the current cardids and bagids. The callback turns the returned
     * discounts into the row labels, the deduction line and the amount due.
     */
    private PostCouponUsing postCouponUsing = new PostCouponUsing(new AsyCallBack<PostCouponUsing.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostCouponUsing.Info info) throws Exception {
            // Example: bagzk 10.0 and cardzk 0.0 give yhprice 10.0.
            yhprice = (double) info.bagzk + info.cardzk;
            sp = Double.parseDouble(info.additionPrice);
            // Adds the discount and the extras back onto totalAmount. For example, totalAmount
            // "88", yhprice 10.0 and additionPrice "5" give "103.0".
            total_money = String.valueOf(Double.parseDouble(info.totalAmount) + yhprice + Double.parseDouble(info.additionPrice));//订单的总价
            // A zero Double prints as "0.0", so the branches are tested in order: a non-zero gift
            // discount first, then a non-zero coupon discount, then the no-discount case.
            if (!info.bagzk.toString().equals("0.0")) {//判断是否赠送了没有
                order_confirm_buyzeng_tv_new.setText("-￥" + info.bagzk);
                tv_dikou.setVisibility(View.VISIBLE);
                tv_dikou.setText("优惠已抵扣￥" + info.bagzk);
                // Floors the amount due at zero. For example, first_total 50 and yhprice 60 show
                // "￥0", while first_total 100 and yhprice 20 show "￥80.0".
                if (first_total - yhprice <= 0) {
                    need_pay_total_tv.setText("￥0");
                } else {
                    need_pay_total_tv.setText("￥" + (first_total - yhprice));
                }
            } else if (!info.cardzk.toString().equals("0.0")) {
                // Remembered so the pay-type dialog can later apply the same rule for combining a
                // coupon with stored value.
                isyhktype=info.isyhktype;
                if (info.isyhktype) {
                    order_confirm_coupon_tv_new.setText("-￥" + info.cardzk);
                    tv_dikou.setVisibility(View.VISIBLE);
                    // With card payment, a balance below the discounted total is shown both as
                    // deducted and as due. Example with first_total 100 and yhprice 20: a balance
                    // of 50 shows "已抵扣￥80.0" and "￥80.0", while a balance of 90 shows "已抵扣￥100.0"
                    // and "￥0".
                    if (paymode.equals("19")) {//余额支付
                        if (Double.parseDouble(balance) < first_total-yhprice) {
                            tv_dikou.setText("已抵扣￥" + (first_total - yhprice));
                            need_pay_total_tv.setText("￥" + (first_total - yhprice));
                        } else {
                            tv_dikou.setText("已抵扣￥" + first_total);
                            need_pay_total_tv.setText("￥0" );
                        }
                    } else {
                        order_confirm_coupon_tv_new.setText("-￥" + info.cardzk);
                        tv_dikou.setVisibility(View.VISIBLE);
                        tv_dikou.setText("优惠已抵扣￥" + info.cardzk);
                        if (first_total-yhprice <= 0) {
                            need_pay_total_tv.setText("￥0");
                        } else {
                            need_pay_total_tv.setText("￥" + (first_total - yhprice));
                        }
                    }
                }else{
                    // Only this branch sets useyouhui to "yes"; other paths set it in setBuyZeng
                    // and setCoupon.
                    useyouhui = "yes";
                    order_confirm_coupon_tv_new.setText("-￥" + info.cardzk);
                    tv_dikou.setVisibility(View.VISIBLE);
                    tv_dikou.setText("优惠已抵扣￥" + info.cardzk);
                    if (first_total-yhprice <= 0) {
                        need_pay_total_tv.setText("￥0");
                    } else {
                        need_pay_total_tv.setText("￥" + (first_total - yhprice));
                    }
                }
            } else {
                // No discount applies, so the rows go back to showing counts from mInfo. With card
                // payment the whole first_total is shown as deducted and nothing is due.
                order_confirm_buyzeng_tv_new.setText(mInfo.mzsum+"张");
                order_confirm_coupon_tv_new.setText(mInfo.couponsum+"张");
                if (paymode.equals("19")) {//余额支付
                    tv_dikou.setVisibility(View.VISIBLE);
                    tv_dikou.setText( "储值卡抵扣￥" + first_total);
                    need_pay_total_tv.setText("￥0.00");
                } else {
                    tv_dikou.setVisibility(View.GONE);
                    need_pay_total_tv.setText("￥" + first_total);
                }
            }
            // A non-empty overflow message is shown, and cardids is cleared so the next submit
            // does not send that coupon.
            if (!info.overflow.equals("")) {
                UtilToast.show(info.overflow);
                cardids = "";
            }
        }
    });
    /**
     * Created on the main thread, so it runs there. Message 0 recomputes the automatic time and
     * re-posts itself every second. The cartType 1 pricing callback starts the loop, and onDestroy
     * stops it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                initTime();
                // Re-posting keeps the estimated time moving with the clock. Without it, the label
                // would freeze at the first value.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Fetches how many coupons (couponsum) and buy-gift vouchers (mzsum) apply to these cart ids
     * and this shop. A count of zero turns its row's clickability off, so the bound click handler
     * is not reached.
     */
    private PostRefreshCouponNew postRefreshCouponNew = new PostRefreshCouponNew(new AsyCallBack<PostRefreshCouponNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostRefreshCouponNew.Info info) throws Exception {
            mInfo=info;
            // A count of "0" or an empty count both display "0张".
            if (info.couponsum.equals("0") || TextUtils.isEmpty(info.couponsum)) {
                order_confirm_coupon_tv_new.setText("0张");
                order_confirm_coupon_ll_new.setClickable(false);
            } else {
                order_confirm_coupon_tv_new.setText(info.couponsum + "张");
                order_confirm_coupon_ll_new.setClickable(true);
            }
            if (info.mzsum.equals("0") || TextUtils.isEmpty(info.mzsum)) {
                order_confirm_buyzeng_tv_new.setText("0张");
                order_confirm_buyzeng_ll_new.setClickable(false);
            } else {
                order_confirm_buyzeng_tv_new.setText(info.mzsum + "张");
                order_confirm_buyzeng_ll_new.setClickable(true);
            }
        }
    });

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // findViewById works only after setContentView. ButterKnife.bind runs afterwards, so the
        // annotated fields are null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);

        ll_rule = (LinearLayout) findViewById(R.id.ll_rule);

        ll_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderConfirmActivity.this, RuleActivity.class).putExtra("postrule", confirmBean.postrule));
            }
        });
        tv_dikou = (TextView) findViewById(R.id.tv_dikou);
        order_confirm_time_ll = (LinearLayout) findViewById(R.id.order_confirm_time_ll);
        tv_select_time = (TextView) findViewById(R.id.tv_select_time);

        order_confirm_buyzeng_tv_new = (TextView) findViewById(R.id.order_confirm_buyzeng_tv_new);
        order_confirm_buyzeng_ll_new = (LinearLayout) findViewById(R.id.order_confirm_buyzeng_ll_new);
        order_confirm_coupon_tv_new = (TextView) findViewById(R.id.order_confirm_coupon_tv_new);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        ll_select_pay = (LinearLayout) findViewById(R.id.ll_select_pay);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        order_confirm_coupon_ll_new = (LinearLayout) findViewById(R.id.order_confirm_coupon_ll_new);
        // These two views are declared at the end of the class and bound by hand here.
        // bottom_switch turns coupon use on or off.
        bottom_switch_pay = (IsUseCouponView) findViewById(R.id.bottom_switch_pay);
        bottom_switch = (IsUseCouponView) findViewById(R.id.bottom_switch);
        // Coupons start enabled. The change listener is attached further down, so this initial
        // check does not run that handler.
        bottom_switch.setCheck(true);

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.order_confirm_text);
        // Assumes exactly one MyOptionBean row. bean is used later without a null check.
        bean = DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().queryBuilder().build().unique();
        AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
        //配送 和自取 是否打开状态
        if ((boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
            addressBean = addressBeanDao.load(0L);
            if (addressBean != null) {
                addressid = addressBean.aid;
            }
        }

        // canScrollVertically returns false, so the item list never scrolls by itself.
        confirm_order_rv.setLayoutManager(new LinearLayoutManager(OrderConfirmActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //切换 配送 自取
        confirm_switch.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick(boolean isChecked) {
                // For cartType 1, delivery is refused when the option blocks it: the block tip is
                // shown and the switch is reverted without a callback. Any other tap opens
                // ShopActivity to pick an address or store, and the result comes back through
                // refreshListener or an event.
                if (isChecked && !bean.isAllowpost() && cartType == 1) {
                    Toast.makeText(OrderConfirmActivity.this, bean.getBlockposttip(), Toast.LENGTH_SHORT).show();
                    confirm_switch.setCheckedNoCallback(false);
                    return;
                }
                startActivity(new Intent(OrderConfirmActivity.this, ShopActivity.class).putExtra("isPost", isChecked).putExtra("ischoose", true).putExtra("cartType", cartType));
            }
        });
        //获取购物车传递过来的id集合
        cartType = getIntent().getExtras().getInt("cartType");
        // cartType is read just above, after the switch listener was built. The listener reads the
        // field only when tapped, so the late assignment is enough. The Intent must carry these
        // extras.
        chooseList = getIntent().getExtras().getParcelableArrayList("chooseList");
        totalmoney = getIntent().getExtras().getDouble("totalmoney");
        // With an empty list no adapter is set, and confirmAdapter stays null.
        if (chooseList.size() > 0) {
            confirm_order_rv.setAdapter(confirmAdapter = new ConfirmAdapter(chooseList));
        }
        //cartType 为 2 且不配送时 默认自取
        if (cartType == 2 && !isPost) {
            // isPost is still false at this point in onCreate, so for cartType 2 this always hides
            // the radio group and preselects take-away.
            rg_root.setVisibility(View.GONE);
            shop_take_rb.setChecked(true);
        }

        //是不是使用优惠劵
        bottom_switch.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean isCheck) {
                // Any toggle drops both voucher selections. getNet at the end then re-prices with
                // the cleared ids.
                bagids = "";
                cardids = "";
                if (isCheck) {
                    // Turning coupons on changes state only when useyue is not "yes"; in that case
                    // isCut returns to true. The rows shown depend on cartType: the buy-gift row
                    // appears only for cartType 1.
                    if (useyue.equals("yes")) {
                        useyue = "yes";
                    } else {
                        useyue = "no";
                        isCut = true;
                    }
                    if (cartType == 1) {
                        order_confirm_coupon_ll_new.setVisibility(View.VISIBLE);
                        order_confirm_buyzeng_ll_new.setVisibility(View.VISIBLE);
                    } else {
                        order_confirm_coupon_ll_new.setVisibility(View.VISIBLE);
                        order_confirm_buyzeng_ll_new.setVisibility(View.GONE);
                    }
                    tv_dikou.setVisibility(View.VISIBLE);
                } else {
                    useyouhui = "no";
                    isCut = false;
                    order_confirm_coupon_ll_new.setVisibility(View.GONE);
                    order_confirm_buyzeng_ll_new.setVisibility(View.GONE);
                    bagids = "";
                    liceng_id = "";
                    // With coupons off, the card is chosen when the balance is non-zero and covers
                    // first_total; otherwise payment falls back to "18". For example, balance
                    // "120" and first_total 100 pick "19", while balance "80" picks "18".
                    if (Double.parseDouble(balance) != 0 && !(Double.parseDouble(balance)-first_total<0)) {
                        tv_pay_type.setText("储值卡");
                        paymode = "19";
                        // With the card chosen, nothing is due unless the balance is below
                        // total_money, in which case the full total_money is shown.
                        if (Double.parseDouble(balance)-Double.parseDouble(total_money)< 0) {
                            need_pay_total_tv.setText("￥"+total_money);
                        } else {
                            need_pay_total_tv.setText("￥0.00");
                        }
                    } else {
                        tv_pay_type.setText("微信支付");
                        paymode = "18";
                    }

                }
                // The re-price uses empty ids, so the response lands in the no-discount branch of
                // postCouponUsing.
                getNet();
            }
        });

        // Loads payment modes and birthday cards at once. Their callbacks only fill payTypeList,
        // payTypeDialog and birthCardList.
        payModeGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        payModeGet.execute(OrderConfirmActivity.this, false);
        birthCardsPost.execute(OrderConfirmActivity.this, false);

        //cart id
        for (int i = 0; i < chooseList.size(); i++) {
            // Joins ids with commas and leaves no trailing comma: the last element is appended
            // without one.
            if (i == chooseList.size() - 1) {
                chooseIds += chooseList.get(i).id;
            } else {
                chooseIds += chooseList.get(i).id + ",";
            }

            //按 parentid 统计商品数量
            if (goodsnum.containsKey(chooseList.get(i).parentid)) {
                // Sums quantities per parentid. For example, rows (A, 2), (A, 1) and (B, 3) give
                // {A=3, B=3}.
                goodsnum.put(chooseList.get(i).parentid, goodsnum.get(chooseList.get(i).parentid) + chooseList.get(i).num);
            } else {
                goodsnum.put(chooseList.get(i).parentid, chooseList.get(i).num);
            }

        }
        //贺卡文字
        markBean = new MarkBean();

        // Requests the pricing. Type is "1" when the stored status is delivery and "2" otherwise.
        // addressid stays "" unless the key-0 address was loaded above.
        orderConfirmPost.type = (boolean) DemoApplication.getInstance().SpGet("user_post_status", false) ? "1" : "2";
        orderConfirmPost.cartids = chooseIds;
        orderConfirmPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        orderConfirmPost.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
        orderConfirmPost.addressid = addressid;
        orderConfirmPost.area = (String) DemoApplication.getInstance().SpGet("city_code", "");
        orderConfirmPost.lazhunum = lazhunum;
        orderConfirmPost.execute(OrderConfirmActivity.this);
        if (!isUseYue) {
            // isUseYue is still false here, so the count request always asks with balancepayment
            // "0" at this point.
            postRefreshCouponNew.balancepayment = "0";
        } else {
            postRefreshCouponNew.balancepayment = "1";
        }
        postRefreshCouponNew.area = (String) DemoApplication.getInstance().SpGet("city_code", "");
        postRefreshCouponNew.cartids = chooseIds;
        postRefreshCouponNew.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
        postRefreshCouponNew.execute(OrderConfirmActivity.this);
        initView();
        // The buy-gift row is shown only for cartType 1. The coupon switch also toggles it.
        if (cartType == 2) {
            order_confirm_buyzeng_ll_new.setVisibility(View.GONE);
        } else {
            order_confirm_buyzeng_ll_new.setVisibility(View.VISIBLE);
        }
        // Replaces any earlier instance's listener, so the other screens always reach this
        // checkout.
        refreshListener = ownRefreshListener = new RefreshListener() {
            @Override
            public void close() {
                finish();
            }

            @Override
            public void addressBack(final AddressBean addressBean, Boolean isPost) {
                // Re-prices with the new address aid. The shop id still comes from preferences,
                // unlike storeBack.
                orderConfirmPost.type = (boolean) DemoApplication.getInstance().SpGet("user_post_status", false) ? "1" : "2";
                orderConfirmPost.cartids = chooseIds;
                orderConfirmPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                orderConfirmPost.area = (String) DemoApplication.getInstance().SpGet("city_code", "");

                orderConfirmPost.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                orderConfirmPost.addressid = addressBean.aid;
                orderConfirmPost.lazhunum = lazhunum;
                orderConfirmPost.execute(OrderConfirmActivity.this);
                // The isPost parameter shadows the field and the field is left unchanged.
                // initPostView sets the field when the resulting pricing response runs.
                if (isPost) {
                    AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                    // Key 0 stores the delivery address. insertOrReplace overwrites the previous
                    // row, so initPostView later loads this one.
                    addressBean.id = 0L;
                    addressBeanDao.insertOrReplace(addressBean);
                    confirm_address_rl.setVisibility(View.VISIBLE);
                    confirm_shop_ll.setVisibility(View.GONE);
                    post_address_tv.setText(addressBean.streetstr + addressBean.address);
                    post_tag_tv.setText(addressBean.flag);
                    post_phone_tv.setText(addressBean.phone);
                    post_name_tv.setText(addressBean.receipt_name);
                    OrderConfirmActivity.this.addressid = addressBean.aid;
                } else {
                    AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                    // Key 1 stores the pickup store. Only the shop rows are refreshed; addressid
                    // is left as it was.
                    addressBean.id = 1L;
                    addressBeanDao.insertOrReplace(addressBean);
                    confirm_address_rl.setVisibility(View.GONE);
                    confirm_shop_ll.setVisibility(View.VISIBLE);
                    confirm_shopname_tv.setText(addressBean.shopname);
                    confirm_shopaddress_tv.setText(addressBean.address);
                }

            }

            @Override
            public void storeBack(final AddressBean addressBean, Boolean isPost) {
                orderConfirmPost.type = (boolean) DemoApplication.getInstance().SpGet("user_post_status", false) ? "1" : "2";
                orderConfirmPost.cartids = chooseIds;
                orderConfirmPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                orderConfirmPost.area = (String) DemoApplication.getInstance().SpGet("city_code", "");
                // Unlike addressBack, the shop id for pricing comes from the returned store, not
                // from preferences.
                orderConfirmPost.shopid = addressBean.shopid;
                orderConfirmPost.addressid = addressBean.aid;
                orderConfirmPost.lazhunum = lazhunum;
                orderConfirmPost.execute(OrderConfirmActivity.this);
                if (isPost) {
                    AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                    addressBean.id = 0L;
                    addressBeanDao.insertOrReplace(addressBean);
                    confirm_address_rl.setVisibility(View.VISIBLE);
                    confirm_shop_ll.setVisibility(View.GONE);
                    post_address_tv.setText(addressBean.streetstr + addressBean.address);
                    post_tag_tv.setText(addressBean.flag);
                    post_phone_tv.setText(addressBean.phone);
                    post_name_tv.setText(addressBean.receipt_name);
                    OrderConfirmActivity.this.addressid = addressBean.aid;
                } else {
                    AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                    addressBean.id = 1L;
                    addressBeanDao.insertOrReplace(addressBean);
                    confirm_address_rl.setVisibility(View.GONE);
                    confirm_shop_ll.setVisibility(View.VISIBLE);
                    confirm_shopname_tv.setText(addressBean.shopname);
                    confirm_shopaddress_tv.setText(addressBean.address);
                }
            }

            @Override
            public void refresh(String key, String text) {

            }


            @Override
            public void setBuyZeng(String str) {
                // An empty string clears the voucher. Otherwise the first character is dropped, so
                // ",12,15" becomes "12,15". Choosing a voucher also switches payment to "18" and
                // shows that on the pay row.
                if (str.equals("")) {
                    bagids = str;
                    useyouhui = "no";
                } else {
                    bagids = str.substring(1, str.length());
                    useyouhui = "yes";
                    paymode="18";
                    tv_pay_type.setText("微信支付");
                }
                // Clearing cardids keeps coupons and vouchers exclusive before re-pricing.
                cardids = "";

                getNet();
            }

            @Override
            public void setCoupon(String liceng_id) {
                // The coupon id is stored as given, with no leading character removed. Choosing
                // one switches payment to "18", and bagids is cleared before re-pricing.
                if (liceng_id.equals("")) {
                    useyouhui = "no";
                } else {
                    useyouhui = "yes";
                    paymode="18";
                    tv_pay_type.setText("微信支付");

                }
                OrderConfirmActivity.this.liceng_id = liceng_id;
                cardids = liceng_id;

                bagids = "";
                getNet();
            }
        };
    }

    private void getNet() {
        // Sends the current selection to be priced. type_str is the last fulfilment type chosen in
        // a dialog, and the result is handled in postCouponUsing's callback.
        postCouponUsing.type = type_str;
        String isBalance = isUseYue ? "1" : "0";
        postCouponUsing.balancepayment = isBalance;
        postCouponUsing.cardids = cardids;
        postCouponUsing.cartids = chooseIds;
        postCouponUsing.bagids = bagids;
        postCouponUsing.execute(this);
    }

    private void initView() {
        // For cartType 1 the birthday-card and note rows are hidden and the old coupon row gets a
        // white background.
        if (cartType == 1) {
            order_confirm_birth_ll.setVisibility(View.GONE);
            order_confrim_mark_ll.setVisibility(View.GONE);
            order_confirm_coupon_ll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        }
    }

    /**
     * Submits the order. onEnd shows the server message whenever the request ends. onSuccess
     * either finishes a fully paid order or starts the payment for the chosen mode.
     */
    @SuppressLint("WrongConstant")

    OrderAddPost orderAddPost = new OrderAddPost(new AsyCallBack<OrderAddEntity>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, OrderAddEntity entity) throws Exception {
            // zeroamount means nothing is left to pay. The screen opens the order list, closes the
            // other checkout screen and this one, and asks the cart fragment to reload both lists.
            if (entity.zeroamount) {
                finish();
                startActivity(new Intent(OrderConfirmActivity.this, MyOrderActivity.class));
                if (SubmitOrderXianKaoActivity.refreshListener != null) {
                    SubmitOrderXianKaoActivity.refreshListener.close();
                }
                // close() finishes the instance that last set the static listener, which is
                // normally this one. finish() was already called, so this is a repeated finish.
                if (OrderConfirmActivity.refreshListener != null) {
                    OrderConfirmActivity.refreshListener.close();
                }

                if (CarFragment.refreshListener != null) {
                    CarFragment.refreshListener.refresh1();
                    CarFragment.refreshListener.refresh2();
                }
            } else {
                //储值卡支付
                if (paymode.equals("19")) {
                    // Card payment needs no third-party step here: it goes straight to the order
                    // list and runs the same close-and-refresh sequence.
                    startActivity(new Intent(OrderConfirmActivity.this, MyOrderActivity.class));
                    finish();
                    //关闭下单界面
                    if (SubmitOrderXianKaoActivity.refreshListener != null) {
                        SubmitOrderXianKaoActivity.refreshListener.close();
                    }
                    if (OrderConfirmActivity.refreshListener != null) {
                        OrderConfirmActivity.refreshListener.close();
                    }
                    //刷新购物车
                    if (CarFragment.refreshListener != null) {
                        CarFragment.refreshListener.refresh1();
                        CarFragment.refreshListener.refresh2();
                    }
                } else if (paymode.equals("18")) {
                    // Stores the app id returned by the server in the shared Constants before
                    // calling WeChat Pay with the prepay fields from the same response.
                    // "Sign=WXPay" is the fixed package value of that app-pay call.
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
                } else if (paymode.equals("17")) {
                    // Alipay needs only the order string the server signed, which is handed to
                    // MyALipayUtils together with this activity.
                    new MyALipayUtils.ALiPayBuilder()
                            .build()
                            .toALiPay(OrderConfirmActivity.this, entity.alipay_orderString);
                }
            }
        }
    });

    PayModeGet payModeGet = new PayModeGet(new AsyCallBack<List<PayTypeBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<PayTypeBean> payTypeBeans) throws Exception {
            payTypeList.clear();
            payTypeList.addAll(payTypeBeans);
            // Shows the first mode as the default, so a successful response must carry at least
            // one entry.
            confirm_paytype_tv.setText(payTypeBeans.get(0).classname);
            payTypeDialog = new PayTypeDialog(OrderConfirmActivity.this, payTypeList) {
                @Override
                protected void onChoose(PayTypeBean payTypeBean, int position) {
                    confirm_paytype_tv.setText(payTypeBean.classname);
                    paymode = payTypeBean.id;

                    // Records which row was chosen; the dialog is rebuilt on each successful
                    // response.
                    payModeSelPos = position;
                }
            };
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

    });
    BirthCardsPost birthCardsPost = new BirthCardsPost(new AsyCallBack<List<BirthCardBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<BirthCardBean> birthcardArr) throws Exception {
            // Replaces the list contents in place, keeping the same object that the birthday
            // screen and event 6687049 index into.
            birthCardList.clear();
            birthCardList.addAll(birthcardArr);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

    });

    //加载订单确认数据
    OrderConfirmPost orderConfirmPost = new OrderConfirmPost(new AsyCallBack<OrderConfirmBean>() {
        // Applies the pricing: first_total comes from amount, then the default payment mode is
        // picked. That default is the card ("19") when the balance is positive and at least the
        // amount, otherwise "18".
        @Override
        public void onSuccess(String toast, int type, OrderConfirmBean confirmBeanData) {
            first_total = Double.parseDouble(confirmBeanData.amount);
            if (confirmBean == null) {
                // Example: balance "50" and amount "80" choose "18" with "￥80" due, while balance
                // "100" chooses "19" with "￥0.00" due and "储值卡抵扣￥80" shown.
                if (Double.parseDouble(confirmBeanData.balance) <= 0 || Double.parseDouble(confirmBeanData.balance)-Double.parseDouble(confirmBeanData.amount)< 0) {
                    tv_pay_type.setText("微信支付");
                    tv_dikou.setVisibility(View.GONE);
                    paymode = "18";
                    useyue = "no";
                    need_pay_total_tv.setText("￥" + confirmBeanData.amount);
                } else {
                    tv_pay_type.setText("储值卡");
                    paymode = "19";
                    useyue = "yes";
                    if (Double.parseDouble(confirmBeanData.balance)-Double.parseDouble(confirmBeanData.amount)< 0) {
                        tv_dikou.setVisibility(View.GONE);
                        need_pay_total_tv.setText("￥" + confirmBeanData.amount);
                    } else {
                        tv_dikou.setVisibility(View.VISIBLE);
                        need_pay_total_tv.setText("￥0.00");
                        tv_dikou.setText( "储值卡抵扣￥" + confirmBeanData.amount);
                    }

                }
            } else {
                // Later responses, after an address or store change, apply the same rule. A
                // changed amount can therefore move payment between card and "18".
                if (Double.parseDouble(confirmBeanData.balance) <= 0 || (Double.parseDouble(confirmBeanData.balance)-Double.parseDouble(confirmBeanData.amount)< 0)) {
                    tv_pay_type.setText("微信支付");
                    tv_dikou.setVisibility(View.GONE);
                    paymode = "18";
                    useyue = "no";
                    need_pay_total_tv.setText("￥" + confirmBeanData.amount);
                } else {
                    tv_pay_type.setText("储值卡");
                    paymode = "19";
                    useyue = "yes";
                    if (Double.parseDouble(confirmBeanData.balance)-Double.parseDouble(confirmBeanData.amount)< 0) {
                        tv_dikou.setVisibility(View.GONE);
                        need_pay_total_tv.setText("￥" + confirmBeanData.amount);
                    }else{
                        tv_dikou.setVisibility(View.VISIBLE);
                        need_pay_total_tv.setText("￥0.00");
                        tv_dikou.setText("储值卡抵扣￥"+confirmBeanData.amount);
                    }

                }
            }
            // These copies are what submit, the coupon switch and the pay-type dialog compare.
            // They are replaced on every response.
            confirmBean = null;
            confirmBean = confirmBeanData;
            total_money = confirmBeanData.amount;
            yue = confirmBeanData.balance;
            balance=confirmBeanData.balance;
            tv_yue.setText("使用储值卡(余额：￥" + confirmBeanData.balance + ")");

            // Rebuilt with each response so its times match the new confirmBean. The chosen
            // timeStr goes into the label's tag, which submit sends as ship_time. timeData
            // supplies the date.
            myTimeDialog = new MyTimeDialog(OrderConfirmActivity.this, confirmBean) {
                @Override
                protected void onChoose(TimeDataBean time, String timeStr) {
                    Spanned spanned;
                    // isPost is read when a time is chosen, not when the dialog is built, so the
                    // wording follows the mode current at that moment.
                    if (isPost) {
                        spanned = Html.fromHtml(getString(R.string.order_cake_ship_text, time.time + " " + timeStr));
                    } else {
                        spanned = Html.fromHtml(getString(R.string.order_cake_take_text, time.time + " " + timeStr));
                    }
                    order_confirm_time_ll.setVisibility(View.VISIBLE);
                    tv_select_time.setVisibility(View.GONE);
                    order_ship_time_tv.setText(spanned);
                    order_ship_time_tv.setTag(timeStr);
                    hasdata = timeStr;
                    OrderConfirmActivity.this.timeData = time;

                }
            };

            if ((boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                order_post_cost_rl.setVisibility(View.VISIBLE);
            } else {
                order_post_cost_rl.setVisibility(View.GONE);
            }
            detail_goods_type_tv.setText(confirmBeanData.shippingFeeStr);
            //判断邮费是不是包邮
            if (confirmBeanData.shippingFee.equals("0")) {
                // A fee of "0" shows the server's Freedistribution text. initPostView and the
                // address event show a fixed label instead.
                order_confirm_post_tv.setText(confirmBeanData.Freedistribution);
            } else {
                order_confirm_post_tv.setText("¥" + confirmBeanData.shippingFee);
            }

            // "none" means no card text, so the row keeps its layout default.
            if (!confirmBeanData.birthdaycards.equals("none")) {
                order_confirm_birth_tv.setText(confirmBeanData.birthdaycards);
            }
            order_total_tv.setText("¥" + confirmBeanData.amount);

            //切换配送 采用手动回调的方式进行加载数据
            BaseApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Waits 200 ms, then syncs the switch without a callback and runs
                    // initPostView. This happens after confirmBean is assigned, because
                    // initPostView reads its fee and times.
                    confirm_switch.setCheckedNoCallback((boolean) DemoApplication.getInstance().SpGet("user_post_status", false));
                    initPostView((boolean) DemoApplication.getInstance().SpGet("user_post_status", false));
                }
            }, 200);
            // cartType 1 starts the one-second time refresh. Other types clear any chosen time, so
            // every re-price requires a new choice before submit.
            if (cartType == 1) {
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_select_time.setText("请选择时间");
                tv_select_time.setVisibility(View.VISIBLE);
                order_ship_time_tv.setText("");
                order_ship_time_tv.setTag("");
                hasdata = "";
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {


        }
    });
    /**
     * Re-prices after candles or sparklers are changed. The type argument echoes the third value
     * given to execute; receiveEvent passes 1, so the first branch is the one normally taken.
     */
    AdditionCartPost additionCartPost = new AdditionCartPost(new AsyCallBack<CutBean>() {
        @Override
        public void onSuccess(String toast, int type, CutBean cutBean) throws Exception {

            if (type == 1) {
                cutTotalMoney = cutBean.totalAmount;
                // Both "0" and the literal text "null" mean no extras, so the count is hidden.
                if (cutBean.additionPrice.equals("null") || cutBean.additionPrice.equals("0")) {
                    order_confirm_bang_count_tv.setVisibility(View.INVISIBLE);
                } else {
                    order_confirm_bang_count_tv.setVisibility(View.VISIBLE);
                    order_confirm_bang_count_tv.setText(cutBean.additionCount + "");
                }

                // Removes the previous extras row, matched by title, so at most one exists. The
                // break stops right after the removal, before the shifted indices matter.
                for (int i = 0; i < chooseList.size(); i++) {
                    if (chooseList.get(i).goodstitle.equals("其他商品")) {
                        chooseList.remove(chooseList.get(i));
                        break;
                    }
                }

                // Appends the extras as a synthetic cart row with the server's price, count and
                // image.
                CarEntity data = new CarEntity();
                data.goodstitle = "其他商品";
                data.optionstr = "数字蜡烛/仙女棒";
                data.price = cutBean.additionPrice.equals("null") ? 0 : Double.parseDouble(cutBean.additionPrice);
                data.num = Integer.parseInt(cutBean.additionCount + "");
                data.goodspic = cutBean.lzxvpurl;
                chooseList.add(data);

                // Later pricing requests send this count.
                lazhunum = Integer.parseInt(cutBean.additionCount + "");
                confirmAdapter.notifyDataSetChanged();

                // Re-sums the rows, using totalPrice when it is non-zero and price otherwise. For
                // example, a cake row with totalPrice 88 plus an extras row with price 10 gives
                // first_total 98.0.
                double sendCakeList2 = 0.0;
                for (int i = 0; i < confirmAdapter.getData().size(); i++) {
                    double totalPhoto2 = confirmAdapter.getData().get(i).totalPrice != 0 ? confirmAdapter.getData().get(i).totalPrice : confirmAdapter.getData().get(i).price;
                    sendCakeList2 += totalPhoto2;
                }


                first_total = sendCakeList2;
                order_total_tv.setText("￥" + first_total);

                sp = cutBean.additionPrice.equals("null") ? 0 : Double.parseDouble(cutBean.additionPrice);
                total_money = cutBean.totalAmount;

                // Card payment shows nothing due when the balance covers total_money, and the full
                // total_money when it does not.
                if (paymode.equals("19")) {//余额支付
                    if (Double.parseDouble(balance)-Double.parseDouble(total_money)< 0) {
                        tv_dikou.setVisibility(View.GONE);
                        need_pay_total_tv.setText("￥" + total_money);
                    } else {
                        tv_dikou.setVisibility(View.VISIBLE);
                        need_pay_total_tv.setText("￥0.00");
                        tv_dikou.setText("储值卡抵扣￥" + total_money);
                    }
                } else {
                    if (useyouhui.equals("yes")) {
                        // Voucher and coupon are kept exclusive, so at most one of these blocks
                        // runs. Both show first_total - yhprice floored at zero.
                        if (!bagids.equals("")) {
                            if (first_total - yhprice <= 0) {
                                need_pay_total_tv.setText("￥0");
                            } else {
                                need_pay_total_tv.setText("￥" + (first_total - yhprice));
                            }
                            tv_dikou.setVisibility(View.VISIBLE);
                            tv_dikou.setText("优惠已抵扣￥" + yhprice);
                        }
                        if (!cardids.equals("")) {
                            if (first_total - yhprice <= 0) {
                                need_pay_total_tv.setText("￥0");
                            } else {
                                need_pay_total_tv.setText("￥" + (first_total - yhprice));
                            }
                            tv_dikou.setVisibility(View.VISIBLE);
                            tv_dikou.setText("优惠已抵扣￥" + yhprice);
                        }
                    } else {
                        tv_dikou.setVisibility(View.GONE);
                        need_pay_total_tv.setText("￥" + total_money);
                    }
                }

            } else {
                // Any other type re-prices the current selection with the shared coupon request.
                postCouponUsing.cartids = chooseIds;
                postCouponUsing.execute(OrderConfirmActivity.this);
            }
        }
    });

    /**
     * For cartType 1, computes a ready time without user input: now plus post_addtime minutes for
     * delivery or st_addtime minutes for pickup. For example, 30 minutes at 14:05 shows " 14:35 ".
     */
    private void initTime() {
        if (cartType == 1) {
            timeData = new TimeDataBean();
            try {
                // mindate must be yyyy-MM-dd. A parse failure is only logged.
                timeData.date = new SimpleDateFormat("yyyy-MM-dd").parse(confirmBean.mindate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm ");
            long currentTimeMillis;
            if (isPost) {
                // Casting to long before multiplying keeps minutes times 60000 in 64-bit
                // arithmetic instead of int.
                currentTimeMillis = System.currentTimeMillis() + ((long) ((long) confirmBean.post_addtime * 1000 * 60));
            } else {
                currentTimeMillis = System.currentTimeMillis() + ((long) ((long) confirmBean.st_addtime * 1000 * 60));
            }
            Date date = new Date();
            date.setTime(currentTimeMillis);

            Spanned spanned;
            if (isPost) {
                spanned = Html.fromHtml(getString(R.string.order_cake_ship_text, simpleDateFormat.format(date)));
            } else {
                spanned = Html.fromHtml(getString(R.string.order_cake_take_text, simpleDateFormat.format(date)));
            }
            order_ship_time_tv.setText(spanned);
            // The arrow is hidden because the time click handler returns early for cartType 1.
            order_confirm_time_arrow_iv.setVisibility(View.INVISIBLE);
            // The tag, which submit sends, is the first server time slot, not the computed clock
            // time. timeList must not be empty.
            order_ship_time_tv.setTag(confirmBean.timeList.get(0));
            order_confirm_time_ll.setVisibility(View.VISIBLE);
            tv_select_time.setVisibility(View.GONE);
        } else {
            // For other cart types the time row stays hidden until chosen. Only a time already
            // chosen (hasdata non-empty) has its label replaced with the first slot.
            order_confirm_time_ll.setVisibility(View.GONE);
            order_confirm_time_arrow_iv.setVisibility(View.VISIBLE);
            timeData = new TimeDataBean();
            try {
                timeData.date = new SimpleDateFormat("yyyy-MM-dd").parse(confirmBean.mindate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Spanned spanned;

            spanned = Html.fromHtml(getString(R.string.order_cake_ship_text, confirmBean.timeList.get(0)));
            if (!hasdata.equals("")) {
                order_ship_time_tv.setText(spanned);
                order_ship_time_tv.setTag(confirmBean.timeList.get(0));
            }
        }
    }

    /**
     * Applies delivery or pickup mode: it sets the isPost field, loads the key-0 or key-1 row and
     * fills the matching panel. With no saved delivery address it opens ShopActivity to pick one.
     * With no saved store it returns after only swapping the panels.
     */
    private void initPostView(boolean isPost) {
        this.isPost = isPost;
        AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
        if (isPost) {
            confirm_address_rl.setVisibility(View.VISIBLE);
            confirm_shop_ll.setVisibility(View.GONE);
            addressBean = addressBeanDao.load(0L);
            if (addressBean == null) {
                startActivity(new Intent(OrderConfirmActivity.this, ShopActivity.class)
                        .putExtra("isPost", true)
                        .putExtra("ischoose", true)
                        .putExtra("cartType", cartType));
            } else {
                // addressid is used in later pricing; submit sends addressBean.aid directly.
                addressid = addressBean.aid;
                post_address_tv.setText(addressBean.streetstr + addressBean.address);
                post_tag_tv.setText(addressBean.flag);
                post_phone_tv.setText(addressBean.phone);
                post_name_tv.setText(addressBean.receipt_name);
                if (TextUtils.isEmpty(addressBean.flag)) {
                    post_tag_tv.setVisibility(View.GONE);
                } else {
                    post_tag_tv.setVisibility(View.VISIBLE);
                }
                post_type_tv.setText("送达时间");
                order_post_cost_rl.setVisibility(View.VISIBLE);
                // Needs confirmBean, so this runs only after a pricing response.
                detail_goods_type_tv.setText(confirmBean.shippingFeeStr);

                if (confirmBean.shippingFee.equals("0")) {
                    order_confirm_post_tv.setText("免配送费");
                } else {
                    order_confirm_post_tv.setText("¥" + confirmBean.shippingFee);
                }
                // Recomputes or refreshes the time for the new mode; see initTime.
                initTime();
            }
        } else {
            confirm_address_rl.setVisibility(View.GONE);
            confirm_shop_ll.setVisibility(View.VISIBLE);
            addressBean = addressBeanDao.load(1L);
            if (addressBean == null) return;
            addressid = addressBean.aid;
            confirm_shopname_tv.setText(addressBean.shopname);
            confirm_shopaddress_tv.setText(addressBean.address);
            post_type_tv.setText("自取时间");
            order_post_cost_rl.setVisibility(View.GONE);
            initTime();
        }
    }

    /**
     * One handler serves every bound click. Several cases repeat the same flow: ask for eat-in or
     * take-away when nothing is chosen, then open a picker or submit.
     */
    @OnClick({R.id.order_confirm_tv, R.id.order_confirm_coupon_ll, R.id.confirm_address_rl, R.id.confirm_shop_rl, R.id.order_pay_type_ll,
            R.id.order_confirm_submit_tv, R.id.order_confirm_birth_ll, R.id.order_confrim_mark_ll, R.id.order_confirm_coupon_ll_new, R.id.tv_select_time,
            R.id.order_confirm_time_arrow_iv, R.id.order_confirm_time_ll, R.id.ll_select_pay, R.id.order_confirm_buyzeng_tv_new,
            R.id.order_confirm_buyzeng_ll_new
    })
    public void setClickView(View view) {
        switch (view.getId()) {
            // Opens MyWebActivity with the payment agreement page.
            case R.id.order_confirm_tv://支付协议
                startActivity(new Intent(OrderConfirmActivity.this, MyWebActivity.class).putExtra("title", "支付协议").putExtra("linkurl", "https://www.cakeshop.example/api/include/paymentagreement.php"));
                break;

            case R.id.confirm_address_rl:
                // The chosen address returns through refreshListener or event 1591411.
                startActivity(new Intent(OrderConfirmActivity.this, ShopActivity.class)
                        .putExtra("ischoose", true)
                        .putExtra("isPost", true)
                        .putExtra("cartType", cartType));
                break;

            case R.id.confirm_shop_rl:
                // The chosen store returns through refreshListener or event 1591424.
                startActivity(new Intent(OrderConfirmActivity.this, ShopActivity.class)
                        .putExtra("ischoose", true)
                        .putExtra("isPost", false)
                        .putExtra("cartType", cartType));
                break;

            case R.id.tv_select_time:
                // myTimeDialog is built by the pricing callback, so this requires that response
                // first.
                myTimeDialog.show();
                break;

            case R.id.order_confirm_time_arrow_iv:
            case R.id.order_confirm_time_ll:
                // The time is automatic for cartType 1, so the tap is ignored. A missing
                // confirmBean closes the screen.
                if (cartType == 1) return;
                if (confirmBean == null) {
                    Toast.makeText(OrderConfirmActivity.this, "商品有误， 请重新选择商品", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                myTimeDialog.show();
                break;
            //优惠劵选择
            case R.id.order_confirm_coupon_ll:
                if (cartType == 1) {
                    // With no eat-in or take-away choice and no delivery, OrderConfirmDialog asks
                    // first. A dialog type of 2 checks take-away, and any other value checks
                    // eat-in.
                    if (!shop_eat_rb.isChecked() && !shop_take_rb.isChecked() && !isPost) {
                        new OrderConfirmDialog(OrderConfirmActivity.this) {
                            @Override
                            protected void onConfirm(int type) {
                                // Remembered for the next getNet, so coupon pricing uses this
                                // fulfilment type.
                                type_str = type;
                                if (cartType == 1 && confirmBean.cantinstore && type != 3) {
                                    Toast.makeText(OrderConfirmActivity.this, confirmBean.tiptext, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (type == 2) {
                                    shop_take_rb.setChecked(true);
                                    shop_eat_rb.setChecked(false);
                                } else {
                                    shop_take_rb.setChecked(false);
                                    shop_eat_rb.setChecked(true);
                                }
                                if (couponBean == null) {
                                    couponBean = new CouponBean();
                                    couponBean.id = "";
                                }
                                startActivity(new Intent(OrderConfirmActivity.this, BuyZengCouponActivity.class)
                                        .putExtra("flag", "")
                                        .putExtra("num", (Serializable) goodsnum)
                                        .putExtra("posttype", type)
                                        .putExtra("shopid", (String) DemoApplication.getInstance().SpGet("shop_id_order", ""))
                                        .putExtra("cartids", chooseIds)
                                        .putExtra("bagids", bagids));
                            }
                        }.show();
                    } else {
                        // The type comes from the current state: delivery gives 1, take-away 2 and
                        // eat-in 3. The same mapping is repeated in the other handlers.
                        int type = 1;
                        if (isPost) {
                            type = 1;
                        } else {
                            if (shop_take_rb.isChecked()) {
                                type = 2;
                            } else {
                                type = 3;
                            }
                        }
                        if (couponBean == null) {
                            couponBean = new CouponBean();
                            couponBean.id = "";
                        }
                        type_str = type;
                        startActivity(new Intent(OrderConfirmActivity.this, BuyZengCouponActivity.class)
                                .putExtra("flag", "")
                                .putExtra("num", (Serializable) goodsnum)
                                .putExtra("posttype", type)
                                .putExtra("shopid", (String) DemoApplication.getInstance().SpGet("shop_id_order", ""))
                                .putExtra("cartids", chooseIds)
                                .putExtra("balancepayment", isUseYue));
                    }
                } else {
                    // For other cart types the dialog branch opens SelectBuyZengActivity and the
                    // direct branch opens CouponNewActivity.
                    if (!shop_eat_rb.isChecked() && !shop_take_rb.isChecked() && !isPost) {
                        new OrderConfirmDialog(OrderConfirmActivity.this) {
                            @Override
                            protected void onConfirm(int type) {
                                type_str = type;
                                if (cartType == 1 && confirmBean.cantinstore && type != 3) {
                                    Toast.makeText(OrderConfirmActivity.this, confirmBean.tiptext, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (type == 2) {
                                    shop_take_rb.setChecked(true);
                                    shop_eat_rb.setChecked(false);
                                } else {
                                    shop_take_rb.setChecked(false);
                                    shop_eat_rb.setChecked(true);
                                }
                                if (couponBean == null) {
                                    couponBean = new CouponBean();
                                    couponBean.id = "";
                                }
                                startActivity(new Intent(OrderConfirmActivity.this, SelectBuyZengActivity.class));
                            }
                        }.show();
                    } else {
                        int type = 1;
                        if (isPost) {
                            type = 1;
                        } else {
                            if (shop_take_rb.isChecked()) {
                                type = 2;
                            } else {
                                type = 3;
                            }
                        }
                        if (couponBean == null) {
                            couponBean = new CouponBean();
                            couponBean.id = "";
                        }
                        type_str = type;
                        startActivity(new Intent(OrderConfirmActivity.this, CouponNewActivity.class)
                                .putExtra("flag", "")
                                .putExtra("balancepayment", isUseYue));
                    }
                }
                break;
            case R.id.order_pay_type_ll://支付
                // Payment modes have not loaded yet, so they are fetched again and the user must
                // tap again.
                if (payTypeList.size() == 0) {
                    payModeGet.execute(OrderConfirmActivity.this);
                    return;
                }

                payTypeDialog.show();
                break;

            //下一步
            case R.id.order_confirm_submit_tv:
                // A closed store for cartType 1 blocks ordering, and confirming the dialog closes
                // the screen.
                if (cartType == 1 && confirmBean != null && confirmBean.storeclose) {
                    new CloseDialog(OrderConfirmActivity.this, confirmBean.tiptext) {
                        @Override
                        protected void onConfirm() {
                            finish();
                        }
                    }.show();
                } else {
                    // The dialog branch uses the dialog's type for the blocked-delivery check and
                    // for the order. The direct branch below uses isPost and the radio buttons.
                    if (!shop_eat_rb.isChecked() && !shop_take_rb.isChecked() && !isPost) {
                        new OrderConfirmDialog(OrderConfirmActivity.this) {
                            @Override
                            protected void onConfirm(int type) {
                                if (cartType == 1 && confirmBean.cantinstore && type != 3) {
                                    Toast.makeText(OrderConfirmActivity.this, confirmBean.tiptext, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (type == 2) {
                                    shop_take_rb.setChecked(true);
                                    shop_eat_rb.setChecked(false);
                                } else {
                                    shop_take_rb.setChecked(false);
                                    shop_eat_rb.setChecked(true);
                                }

                                // Checks run in order: agreement, pricing loaded, time chosen for
                                // cartType 2, card balance, then delivery allowed. The first
                                // failure shows a message and stops.
                                if (!order_confirm_cb.isChecked()) {
                                    Toast.makeText(OrderConfirmActivity.this, "请阅读并同意用户协议", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (confirmBean == null) {
                                    Toast.makeText(OrderConfirmActivity.this, "商品有误， 请重新选择商品", Toast.LENGTH_SHORT).show();
                                    finish();
                                    return;
                                }
                                // The label's tag holds the chosen slot; it is "" after any reset.
                                String tv_time = (String) order_ship_time_tv.getTag();

                                if (TextUtils.isEmpty(tv_time) && cartType != 1) {
                                    Toast.makeText(OrderConfirmActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (timeData == null && cartType != 1) {
                                    Toast.makeText(OrderConfirmActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //判断余额是否足够
                                //paymode   ==   '18'  微信支付
                                //paymode   ==   '17'  支付宝支付
                                //paymode   ==   '19'  储值卡支付
                                if (paymode.equals("19") && Double.parseDouble(balance)-Double.parseDouble(total_money)< 0) {
                                    new TipYueNoZuDialog(getContext()) {
                                        @Override
                                        public void goRecharge() {
                                            startActivity(new Intent(OrderConfirmActivity.this, VipSaveActivity.class));
                                            dismiss();
                                        }
                                    }.show();
                                    return;
                                }

                                //判断 是不是 要自取 和 配送的问题
                                if (!bean.isAllowpost() && cartType == 1 && type == 1) {
                                    Toast.makeText(OrderConfirmActivity.this, bean.getBlockposttip(), Toast.LENGTH_SHORT).show();
                                    confirm_switch.setCheckedNoCallback(false);
                                    return;
                                }

                                // The tag holds the chosen birthday card id, set by event 6687049.
                                // An empty tag sends "0".
                                String birthCardInt = (String) order_confirm_birth_tv.getTag();
                                //拼接 lazhunum 字段
                                StringBuffer lazhunum = new StringBuffer();
                                // Builds the candle field by repeating each entry's num count
                                // times. For example, {num 1, count 2} and {num 8, count 1} give
                                // "1,1,8,"; the trailing comma is cut when the field is assigned.
                                if (markBean.lazhuMoney > 0) {
                                    for (int i = 0; i < markBean.list.size(); i++) {
                                        if (markBean.list.get(i).count > 0) {
                                            for (int j = 0; j < markBean.list.get(i).count; j++) {
                                                lazhunum.append(markBean.list.get(i).num + ",");
                                            }
                                        }
                                    }
                                }
                                SimpleDateFormat shipDateSim = new SimpleDateFormat("yyyy-MM-dd");
                                String mRealtime = "";
                                // Only cartType 1 sends realtime: the Unix time in seconds of now
                                // plus the add-time minutes. For example, now of 1700000000000 ms
                                // plus 30 minutes gives 1700001800.
                                if (cartType == 1) {
                                    if (isPost) {
                                        mRealtime = ((System.currentTimeMillis() + ((long) ((long) confirmBean.post_addtime * 1000 * 60))) / 1000) + "";
                                    } else {
                                        mRealtime = ((System.currentTimeMillis() + ((long) ((long) confirmBean.st_addtime * 1000 * 60))) / 1000) + "";
                                    }
                                }
                                orderAddPost.type = type;
                                orderAddPost.cartids = chooseIds;
                                // The cardids assignment below sends "0" when coupons are switched
                                // off. When both id strings are empty, the joined "," becomes "".
                                orderAddPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                                //支付优惠卡ID
                                orderAddPost.cardids = isCut ? (cardids + "," + bagids).replaceAll("^,|,$", "") : "0";


                                // The discount is sent as String.valueOf(yhprice), for example
                                // 10.0 becomes "10.0".
                                orderAddPost.yhprice = String.valueOf(yhprice).equals(null) ? "" : String.valueOf(yhprice);
                                orderAddPost.area = (String) DemoApplication.getInstance().SpGet("city_code", "");
                                orderAddPost.city = (String) DemoApplication.getInstance().SpGet("city", "");
                                orderAddPost.balancepayment = isUseYue ? "1" : "0";//是否使用余额支付
                                // cartType 1 pickup sends an empty date and time, because realtime
                                // carries the time. Delivery and cartType 2 send the date from
                                // timeData and the slot from the tag.
                                if (cartType == 1) {
                                    orderAddPost.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                                    orderAddPost.ship_date = !isPost ? "" : shipDateSim.format(timeData.date);
                                    orderAddPost.ship_time = !isPost ? "" : tv_time;
                                } else {
                                    orderAddPost.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                                    orderAddPost.ship_date = shipDateSim.format(timeData.date);
                                    orderAddPost.ship_time = tv_time;
                                }
                                orderAddPost.realtime = mRealtime;
                                // Pickup sends address "0"; delivery sends the loaded address aid.
                                orderAddPost.addressid = isPost ? addressBean.aid : "0";
                                orderAddPost.birthday_card = TextUtils.isEmpty(birthCardInt) ? "0" : birthCardInt;
                                orderAddPost.lazhunum = markBean.lazhuMoney > 0 ? lazhunum.toString().substring(0, lazhunum.toString().length() - 1) : "";
                                orderAddPost.paymode = paymode;
                                orderAddPost.execute(OrderConfirmActivity.this);
                            }
                        }.show();
                    } else {

                        // Same checks as the dialog branch, but the type is derived from isPost
                        // and the radio buttons.
                        if (!order_confirm_cb.isChecked()) {
                            Toast.makeText(OrderConfirmActivity.this, "请阅读并同意用户协议", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (confirmBean == null) {
                            Toast.makeText(OrderConfirmActivity.this, "商品有误， 请重新选择商品", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        String tv_time = (String) order_ship_time_tv.getTag();

                        if (TextUtils.isEmpty(tv_time) && cartType != 1) {
                            Toast.makeText(OrderConfirmActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (timeData == null && cartType != 1) {
                            Toast.makeText(OrderConfirmActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //判断余额是否足够
                        //paymode   ==   '18'  微信支付
                        //paymode   ==   '17'  支付宝支付
                        //paymode   ==   '19'  储值卡支付
                        if (paymode.equals("19") && Double.parseDouble(balance)-Double.parseDouble(total_money)< 0) {
                            new TipYueNoZuDialog(this) {
                                @Override
                                public void goRecharge() {
                                    startActivity(new Intent(OrderConfirmActivity.this, VipSaveActivity.class));
                                    dismiss();
                                }
                            }.show();
                            return;
                        }

                        //判断 是不是 要自取 和 配送的问题
                        if (!bean.isAllowpost() && cartType == 1 && isPost) {
                            Toast.makeText(OrderConfirmActivity.this, bean.getBlockposttip(), Toast.LENGTH_SHORT).show();
                            confirm_switch.setCheckedNoCallback(false);
                            return;
                        }
                        // Delivery gives 1, take-away 2 and eat-in 3, sent as the order type.
                        int type = 1;
                        if (isPost) {
                            type = 1;
                        } else {
                            if (shop_take_rb.isChecked()) {
                                type = 2;
                            } else {
                                type = 3;
                            }
                        }
                        // Same candle, realtime and field assembly as the dialog branch.
                        String birthCardInt = (String) order_confirm_birth_tv.getTag();
                        //拼接 lazhunum 字段
                        StringBuffer lazhunum = new StringBuffer();
                        if (markBean.lazhuMoney > 0) {
                            for (int i = 0; i < markBean.list.size(); i++) {
                                if (markBean.list.get(i).count > 0) {
                                    for (int j = 0; j < markBean.list.get(i).count; j++) {
                                        lazhunum.append(markBean.list.get(i).num + ",");
                                    }
                                }
                            }
                        }
                        SimpleDateFormat shipDateSim = new SimpleDateFormat("yyyy-MM-dd");
                        String mRealtime = "";
                        if (cartType == 1) {
                            if (isPost) {
                                mRealtime = ((System.currentTimeMillis() + ((long) ((long) confirmBean.post_addtime * 1000 * 60))) / 1000) + "";
                            } else {
                                mRealtime = ((System.currentTimeMillis() + ((long) ((long) confirmBean.st_addtime * 1000 * 60))) / 1000) + "";
                            }
                        }
                        orderAddPost.type = type;
                        orderAddPost.cartids = chooseIds;
                        orderAddPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                        //支付优惠卡ID
                        orderAddPost.cardids = isCut ? (cardids + "," + bagids).replaceAll("^,|,$", "") : "0";



                        orderAddPost.yhprice = String.valueOf(yhprice).equals(null) ? "" : String.valueOf(yhprice);
                        orderAddPost.area = (String) DemoApplication.getInstance().SpGet("city_code", "");
                        orderAddPost.city = (String) DemoApplication.getInstance().SpGet("city", "");
                        orderAddPost.balancepayment = isUseYue ? "1" : "0";//是否使用余额支付
                        if (cartType == 1) {
                            orderAddPost.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                            orderAddPost.ship_date = !isPost ? "" : shipDateSim.format(timeData.date);
                            orderAddPost.ship_time = !isPost ? "" : tv_time;
                        } else {
                            orderAddPost.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                            orderAddPost.ship_date = shipDateSim.format(timeData.date);
                            orderAddPost.ship_time = tv_time;
                        }
                        orderAddPost.realtime = mRealtime;
                        orderAddPost.addressid = isPost ? addressBean.aid : "0";
                        orderAddPost.birthday_card = TextUtils.isEmpty(birthCardInt) ? "0" : birthCardInt;
                        orderAddPost.lazhunum = markBean.lazhuMoney > 0 ? lazhunum.toString().substring(0, lazhunum.toString().length() - 1) : "";
                        orderAddPost.paymode = paymode;
                        orderAddPost.execute(OrderConfirmActivity.this);

                    }
                }


                break;
            case R.id.order_confirm_birth_ll:
                // The list goes as a Serializable extra, and the choice returns as an index
                // through event 6687049.
                Bundle bundle = new Bundle();
                bundle.putSerializable("birthCardList", birthCardList);
                startActivity(new Intent(OrderConfirmActivity.this, BirthCardActivity.class).putExtras(bundle));
                break;
            case R.id.order_confrim_mark_ll:

                // The current MarkBean goes out, and an edited one returns through event 1414281.
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("markBean", markBean);
                startActivity(new Intent(OrderConfirmActivity.this, OrderMarkActivity.class).putExtras(bundle1));
                break;
            case R.id.order_confirm_buyzeng_ll_new:
            case R.id.order_confirm_buyzeng_tv_new://买赠券

                //判断是不是有赠送券和优惠券通用的
                if (!cardids.equals("")) {
                    UtilToast.show("买赠券与优惠券不能同享");
                    return;
                }
                if (!shop_eat_rb.isChecked() && !shop_take_rb.isChecked() && !isPost) {
                    new OrderConfirmDialog(OrderConfirmActivity.this) {
                        @Override
                        protected void onConfirm(int type) {
                            // Stores the fulfilment type so voucher pricing uses it on the next
                            // getNet.
                            type_str = type;
                            if (cartType == 1 && confirmBean.cantinstore && type != 3) {
                                Toast.makeText(OrderConfirmActivity.this, confirmBean.tiptext, Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (type == 2) {
                                shop_take_rb.setChecked(true);
                                shop_eat_rb.setChecked(false);
                            } else {
                                shop_take_rb.setChecked(false);
                                shop_eat_rb.setChecked(true);
                            }
                            if (couponBean == null) {
                                couponBean = new CouponBean();
                                couponBean.id = "";
                            }
                            startActivity(new Intent(OrderConfirmActivity.this, BuyZengCouponActivity.class)
                                    .putExtra("flag", "")
                                    .putExtra("num", (Serializable) goodsnum)
                                    .putExtra("posttype", type)
                                    .putExtra("shopid", (String) DemoApplication.getInstance().SpGet("shop_id_order", ""))
                                    .putExtra("cartids", chooseIds)
                                    .putExtra("balancepayment", isUseYue)
                                    .putExtra("balancepayment", isUseYue)
                                    .putExtra("goodsids", 0)
                                    .putExtra("bagids", bagids));
                        }
                    }.show();
                } else {
                    // Delivery gives 1, take-away 2 and eat-in 3. The voucher screen also receives
                    // goodsnum and the currently chosen bagids.
                    int type = 1;
                    if (isPost) {
                        type = 1;
                    } else {
                        if (shop_take_rb.isChecked()) {
                            type = 2;
                        } else {
                            type = 3;
                        }
                    }
                    if (couponBean == null) {
                        couponBean = new CouponBean();
                        couponBean.id = "";
                    }
                    type_str = type;
                    startActivity(new Intent(OrderConfirmActivity.this, BuyZengCouponActivity.class)
                            .putExtra("flag", "")
                            .putExtra("num", (Serializable) goodsnum)
                            .putExtra("posttype", type)
                            .putExtra("shopid", (String) DemoApplication.getInstance().SpGet("shop_id_order", ""))
                            .putExtra("cartids", chooseIds)
                            .putExtra("balancepayment", isUseYue)
                            .putExtra("balancepayment", isUseYue)
                            .putExtra("goodsids", 0)
                            .putExtra("bagids", bagids));
                }
                break;
            case R.id.order_confirm_coupon_ll_new://优惠券


                // A voucher already applied blocks coupons.
                if (!bagids.equals("")) {
                    UtilToast.show("买赠券与优惠券不能同享");
                    return;
                }


                if (!shop_eat_rb.isChecked() && !shop_take_rb.isChecked() && !isPost) {
                    new OrderConfirmDialog(OrderConfirmActivity.this) {
                        @Override
                        protected void onConfirm(int type) {
                            type_str = type;
                            if (cartType == 1 && confirmBean.cantinstore && type != 3) {
                                Toast.makeText(OrderConfirmActivity.this, confirmBean.tiptext, Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (type == 2) {
                                shop_take_rb.setChecked(true);
                                shop_eat_rb.setChecked(false);
                            } else {
                                shop_take_rb.setChecked(false);
                                shop_eat_rb.setChecked(true);
                            }
                            if (couponBean == null) {
                                couponBean = new CouponBean();
                                couponBean.id = "";
                            }

                            // Passes the current liceng_id so the coupon screen can mark the
                            // coupon already chosen.
                            startActivity(new Intent(OrderConfirmActivity.this, CouponNewActivity.class)
                                    .putExtra("flag", "")
                                    .putExtra("balancepayment", isUseYue)
                                    .putExtra("liceng_id", liceng_id)
                                    .putExtra("cartids", chooseIds)
                                    .putExtra("goodsids", 0)
                                    .putExtra("posttype", type)
                                    .putExtra("shopid", (String) DemoApplication.getInstance().SpGet("shop_id_order", "")));
                        }
                    }.show();
                } else {
                    int type = 1;
                    if (isPost) {
                        type = 1;
                    } else {
                        if (shop_take_rb.isChecked()) {
                            type = 2;
                        } else {
                            type = 3;
                        }
                    }
                    if (couponBean == null) {
                        couponBean = new CouponBean();
                        couponBean.id = "";
                    }
                    type_str = type;
                    startActivity(new Intent(OrderConfirmActivity.this, CouponNewActivity.class)

                            .putExtra("flag", "")
                            .putExtra("balancepayment", isUseYue)
                            .putExtra("cartids", chooseIds)
                            .putExtra("goodsids", 0)
                            .putExtra("liceng_id", liceng_id)
                            .putExtra("posttype", type)
                            .putExtra("shopid", (String) DemoApplication.getInstance().SpGet("shop_id_order", "")));
                }
                break;
            case R.id.ll_select_pay:
                // isUse tells the dialog whether a coupon or voucher is applied.
                if (useyouhui.equals("yes")){
                    isUse=true;
                }else{
                    isUse=false;
                }
                // Drops the leading "￥" to pass the bare due amount, for example "￥80.0" becomes
                // "80.0". An empty label skips the dialog.
                String str = need_pay_total_tv.getText().toString();
                if (!str.equals("")){
                    String pay = str.substring(1, str.length());
                    new SelectPayTypeDialog(OrderConfirmActivity.this,balance,isUse,pay,paymode,"zhengchang",isyhktype){
                        @Override
                        protected void onChoose(String classname, String catID) {
                            tv_pay_type.setText(classname);
                            OrderConfirmActivity.this.paymode = catID;
                            // Choosing the card first shows nothing due. If the applied coupon is
                            // of the yhk type, the due amount is redone: for example, first_total
                            // 100, yhprice 20 and balance 50 show "￥80.0" due.
                            if (catID.equals("19")) {
                                useyue = "yes";
                                need_pay_total_tv.setText("￥0.00");
                                isUse = true;
                                tv_dikou.setVisibility(View.VISIBLE);
                                if (isyhktype){
                                    if (Double.parseDouble(OrderConfirmActivity.this.balance) < first_total-yhprice) {

                                        tv_dikou.setText("已抵扣￥" + (first_total - yhprice));
                                        need_pay_total_tv.setText("￥" + (first_total - yhprice));
                                    } else {
                                        tv_dikou.setText("已抵扣￥" + first_total);
                                        need_pay_total_tv.setText("￥0");
                                    }
                                }else{
                                    tv_dikou.setText("储值卡抵扣￥" + first_total);
                                }

                            } else {
                                useyue = "no";
                                isUse = false;
                                // Without the card, an applied discount shows first_total -
                                // yhprice floored at zero. Otherwise cartType 2 copies the
                                // order-total text and other types show total_money.
                                if (useyouhui.equals("yes")) {
                                    double v = first_total - yhprice;
                                    if (v <= 0) {
                                        need_pay_total_tv.setText("￥0");
                                    } else {
                                        need_pay_total_tv.setText("￥" + (v));
                                    }
                                    tv_dikou.setVisibility(View.VISIBLE);
                                    if (isyhktype){
                                        tv_dikou.setText("已抵扣￥" + yhprice);
                                    }else{
                                        tv_dikou.setText("优惠已抵扣￥" + yhprice);
                                    }

                                }else{
                                    if (cartType == 2) {
                                        need_pay_total_tv.setText(order_total_tv.getText().toString());
                                    } else {
                                        need_pay_total_tv.setText("￥" + total_money);
                                    }
                                    tv_dikou.setVisibility(View.GONE);
                                }

                            }
                        }

                        @Override
                        protected void onZhifu(String needpay_total) {

                        }
                    }.show();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Handles results from other screens by event code. Some codes are received but deliberately
     * do nothing.
     */
    @Override
    protected void receiveEvent(Event event) {

        // The edited note and candles arrive here. The counts are sent for re-pricing with type 1,
        // which additionCartPost's first branch handles.
        if (event.getCode() == EventbusCaseCode.EventCode.ORDER_MARK) {//贺卡和蜡烛
            markBean = null;
            markBean = (MarkBean) event.getData();
            additionCartPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            additionCartPost.cartids = chooseIds;
            additionCartPost.type = cartType;
            additionCartPost.xiannv = markBean.bangCount + "";
            additionCartPost.lazhunum = markBean.lazhuCount + "";
            additionCartPost.execute(OrderConfirmActivity.this, false, 1);
        } else if (event.getCode() == EventbusCaseCode.EventCode.BIRTH_CARD) {//生日卡选择返回
            // The data is an index into birthCardList. The chosen card's id goes into the tag that
            // submit reads, and isChoose is set for that index only.
            int position = (int) event.getData();
            order_confirm_birth_tv.setText(birthCardList.get(position).title);
            order_confirm_birth_tv.setTag(birthCardList.get(position).id);
            for (int i = 0; i < birthCardList.size(); i++) {
                birthCardList.get(i).isChoose = i == position;
            }
        } else if (EventbusCaseCode.EventCode.CHOOSE_COUPON == event.getCode() || EventbusCaseCode.EventCode.CHOOSE_COUPON_lIST == event.getCode()) {
            //优惠券返回 不做处理
        } else if (EventbusCaseCode.EventCode.NO_CHOOSE_ADDRESS == event.getCode()) {//配送 or 自取
            // After a mode change, resyncs the switch 200 ms later without a callback. cartType 1
            // follows the stored status, while other types follow the current isPost.
            if (cartType == 1) {
                BaseApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirm_switch.setCheckedNoCallback((boolean) DemoApplication.getInstance().SpGet("user_post_status", false));
                    }
                }, 200);
            } else {
                BaseApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirm_switch.setCheckedNoCallback(isPost);
                    }
                }, 200);
            }
        } else if (EventbusCaseCode.EventCode.PAY_FAILD == event.getCode() || EventbusCaseCode.EventCode.PAY_SUCCESS == event.getCode()) {
            //不做处理
        } else if (EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE_CAKE_POST == event.getCode()) {
            //自取店铺返回
            isPost = false;
            // A store was picked, so pickup mode is applied. Any chosen time is cleared, forcing a
            // new choice, and the time is recomputed.
            AddressBean addressBean = (AddressBean) event.getData();
            this.addressBean = addressBean;
            confirm_address_rl.setVisibility(View.GONE);
            confirm_shop_ll.setVisibility(View.VISIBLE);
            confirm_shopname_tv.setText(addressBean.shopname);
            confirm_shopaddress_tv.setText(addressBean.address);
            post_type_tv.setText("自取时间");
            order_post_cost_rl.setVisibility(View.GONE);
            order_ship_time_tv.setText("");
            order_ship_time_tv.setTag("");
            tv_select_time.setVisibility(View.VISIBLE);
            tv_select_time.setTag("请选择时间");
            order_confirm_time_ll.setVisibility(View.GONE);
            hasdata = "";
            initTime();
        } else if (EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE_CAKE == event.getCode()) {
            //配送地址返回
            isPost = true;
            // An address was picked, so delivery mode is applied. The fee rows read confirmBean,
            // so pricing must already be loaded, and the time choice is reset as for a store.
            AddressBean addressBean = (AddressBean) event.getData();
            this.addressBean = addressBean;
            confirm_address_rl.setVisibility(View.VISIBLE);
            confirm_shop_ll.setVisibility(View.GONE);
            post_address_tv.setText(addressBean.streetstr + addressBean.address);
            post_tag_tv.setText(addressBean.flag);
            post_phone_tv.setText(addressBean.phone);
            post_name_tv.setText(addressBean.receipt_name);
            addressid = addressBean.aid;
            if (TextUtils.isEmpty(addressBean.flag)) {
                post_tag_tv.setVisibility(View.GONE);
            } else {
                post_tag_tv.setVisibility(View.VISIBLE);
            }
            post_type_tv.setText("送达时间");
            order_post_cost_rl.setVisibility(View.VISIBLE);
            //初始化配送商品的
            detail_goods_type_tv.setText(confirmBean.shippingFeeStr);

            //判断邮费是不是包邮
            if (confirmBean.shippingFee.equals("0")) {
                order_confirm_post_tv.setText("免配送费");
            } else {
                order_confirm_post_tv.setText("¥" + confirmBean.shippingFee);
            }

            order_ship_time_tv.setText("");
            order_ship_time_tv.setTag("");
            tv_select_time.setTag("请选择时间");
            tv_select_time.setVisibility(View.VISIBLE);
            order_confirm_time_ll.setVisibility(View.GONE);
            hasdata = "";
            initTime();
        } else if (EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE == event.getCode()) {
            // Another screen asked every checkout to close.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending one-second message. Without this the loop would keep calling initTime
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (refreshListener == ownRefreshListener) {
            refreshListener = null;
        }
        super.onDestroy();
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Bound by hand in onCreate. It is not read by the shown logic; bottom_switch is the one that
     * drives coupon use.
     */
    IsUseCouponView bottom_switch_pay;

    IsUseCouponView bottom_switch;

}
