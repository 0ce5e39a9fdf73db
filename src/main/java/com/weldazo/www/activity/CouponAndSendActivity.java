/*
 * Shows the user's coupons in a two-column grid and serves two flows, depending on whether the
 * launching intent carries "cart_ids". Without it, tapping a coupon opens the buy screen. With it,
 * the tapped CouponBean is posted as event 1591396 and the screen closes, handing the choice back
 * to whoever is listening. couponListGet fills couponBeanList, which the adapter shares, and the
 * bottom buttons open the buy, red-pocket and send screens.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.PocketAdapter;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.conn.CouponListGet;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CouponAndSendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pocket_rv)
    RecyclerView pocket_rv;
    /**
     * This view is not bound by ButterKnife because it lives inside the adapter's empty view. It
     * is looked up only after setEmptyView.
     */
    TextView goto_buy_coupon_tv;

    private PocketAdapter pocketAdapter;//红包适配器
    /**
     * The field is declared as ArrayList because it is put into a Bundle with putSerializable, and
     * ArrayList is Serializable. The adapter shares this same instance.
     */
    private ArrayList<CouponBean> couponBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_send);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);

        setBack();
        setTitleName("买赠券");
        // Passing the activity as listener routes the right title tap to onClick's title_right_tv
        // case.
        setTitleRightName(R.string.introduce, this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int scalWidth = (int) (dm.widthPixels);//获取屏幕宽度
        String cart_ids=getIntent().getStringExtra("cart_ids");

        pocket_rv.setLayoutManager(new GridLayoutManager(this, 2));
        // Each grid cell gets half the screen width; for example, a 1080 px screen gives 540.
        pocketAdapter = new PocketAdapter(couponBeanList,scalWidth/2);
        pocket_rv.setAdapter(pocketAdapter);
        pocketAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_coupon_choose, null));
        goto_buy_coupon_tv = (TextView) pocketAdapter.getEmptyView().findViewById(R.id.goto_buy_coupon_tv);
        goto_buy_coupon_tv.setOnClickListener(this);
        pocketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // cart_ids is captured from onCreate, so the branch is fixed for the lifetime of
                // this screen.
                if(TextUtils.isEmpty(cart_ids)){
                    startActivity(new Intent(CouponAndSendActivity.this,CouponBuyActivity.class));
                }else{
                    EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.CHOOSE_COUPON,couponBeanList.get(position)));
                    finish();
                }
            }
        });

        // Both a null and an empty extra lead to an empty cartids.
        if(TextUtils.isEmpty(cart_ids)){
            couponListGet.cartids="";
        }else{
            couponListGet.cartids=cart_ids;
        }
        couponListGet.transfer=false;
        couponListGet.type="1";
        couponListGet.username=(String) DemoApplication.getInstance().SpGet("user_name","");
        couponListGet.execute(this);
    }

    @Override
    public void onEventBusCome(Event event) {
        // Event 1591399 reruns the query with the fields onCreate set.
        if(event.getCode()==EventbusCaseCode.EventCode.COUPON_REFRESH){//刷新优惠券
            couponListGet.execute(this);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Although declared after onCreate, this field is initialized at construction, so it is
     * non-null by the time onCreate uses it. With the empty onFail, a failed load leaves the grid
     * as it was.
     */
    CouponListGet couponListGet=new CouponListGet(new AsyCallBack<List<CouponBean>>() {
        @Override
        public void onSuccess(String tag, int code, List<CouponBean> couponBeans) throws Exception {
            couponBeanList.clear();
            couponBeanList.addAll(couponBeans);
            pocketAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String tag, int code) throws Exception {
        }

        @Override
        public void onFail(String tag, int code) throws Exception {
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_tv://说明
                startActivity(new Intent(this, IntroduceActivity.class));
                break;
            case R.id.goto_buy_coupon_tv://去购买优惠券
                startActivity(new Intent(this,CouponBuyActivity.class));
                break;
        }
    }

    @OnClick({R.id.goto_drink_ll, R.id.coffee_send_ll, R.id.red_pocked_ll})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.goto_drink_ll:
                startActivity(new Intent(this,CouponBuyActivity.class));
                break;
            case R.id.red_pocked_ll:
                startActivity(new Intent(this,RedSelectActivity.class));
                break;
            case R.id.coffee_send_ll://发优惠券
                Bundle bundle = new Bundle();
                // Passes the list as currently loaded; if the request has not returned yet, it is
                // empty.
                bundle.putSerializable("couponBeanList", couponBeanList);
                startActivity(new Intent(this,CouponSelectSendActivity.class).putExtras(bundle));
                break;
        }
    }
}
