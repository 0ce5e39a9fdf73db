/*
 * Picks a coupon for an order, opened from CouponKindActivity with the extras cart_ids, coupon_id
 * (the current choice) and posttype (int). OrderCouponPost (type "2", coupons) lists what the cart
 * can use; its order_id is the current choice, which comes back marked as selected. As in
 * CouponActivity, item_bottom_use_rl shows or hides a coupon's notes, and a tap on the coupon
 * chooses it: the CouponBean goes out as event 1591396 (CHOOSE_COUPON), and this screen and
 * CouponKindActivity close, like CoffeeCouponsActivity does for vouchers.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponOrderChooseAdapter;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.conn.OrderCouponPost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CouponChooseActivity extends BaseActivity {

    /**
     * Shared with the adapter; the answer refills it in place.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private CouponOrderChooseAdapter couponOrderChooseAdapter;

    private OrderCouponPost orderCouponPost = new OrderCouponPost(new AsyCallBack<List<CouponBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<CouponBean> couponBeans) throws Exception {
            couponBeanList.clear();
            couponBeanList.addAll(couponBeans);
            couponOrderChooseAdapter.notifyDataSetChanged();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_choose);
        setBack();
        setTitleName("选择优惠券");

        RecyclerView coupon_choose_rv = (RecyclerView) findViewById(R.id.coupon_choose_rv);
        coupon_choose_rv.setLayoutManager(new LinearLayoutManager(this));
        couponOrderChooseAdapter = new CouponOrderChooseAdapter(couponBeanList, getResources().getDisplayMetrics().widthPixels);
        coupon_choose_rv.setAdapter(couponOrderChooseAdapter);
        couponOrderChooseAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_coupon, null));
        couponOrderChooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_root://选择
                        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.CHOOSE_COUPON, couponBeanList.get(position)));
                        finish();
                        BaseApplication.INSTANCE.finishActivity(CouponKindActivity.class);
                        break;
                    case R.id.item_bottom_use_rl://使用说明
                        couponBeanList.get(position).isShow = !couponBeanList.get(position).isShow;
                        couponOrderChooseAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        orderCouponPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        orderCouponPost.cartids = getIntent().getStringExtra("cart_ids");
        orderCouponPost.order_id = getIntent().getStringExtra("coupon_id");
        orderCouponPost.posttype = getIntent().getIntExtra("posttype", 0) + "";
        orderCouponPost.type = "2";
        orderCouponPost.transfer = false;
        orderCouponPost.execute(this);
    }
}
