/*
 * Lists the user's coupon groups in a two-column grid, loaded by postCouponGetNew. When the "flag"
 * extra is "首页" the screen only browses, and the title button opens the send record. Otherwise it
 * is a picker for an order: the request carries the order's payment, post type, cart, goods and
 * shop extras, and liceng_id preselects a group. Tapping a group marks it and opens
 * CouponDetailNewActivity with that group's list, the flag and the current liceng_id. The detail
 * screen reports back through the static closeListener: select stores the id and forwards it to
 * the order screens' refreshListeners, and close finishes this activity.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponNewAdapter;
import com.weldazo.www.conn.PostCouponGetNew;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CouponNewActivity extends MyBaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.title_right_name, isClick = true)
    private TextView title_right_name;//标题栏
    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.ll_no_data)
    private LinearLayout ll_no_data;
    private CouponNewAdapter couponNewAdapter;
    private List<PostCouponGetNew.Coupon> list = new ArrayList<>();
    private String flag = "";
    private String cartids = "";
    private String shopid = "";
    private boolean balancepayment;
    private int posttype;
    private int goodsids;
    private String liceng_id = "";
    /**
     * Set in onCreate and read by CouponDetailNewActivity. It refers to the latest instance of
     * this activity until that instance is destroyed.
     */
    public static CloseListener closeListener;
    private CloseListener ownCloseListener;

    public abstract class CloseListener {
        public abstract void close();

        public abstract void select(String id);
    }

    /**
     * Shows the empty layout when the server returns no groups and the grid otherwise. The list is
     * cleared on every response.
     */
    private PostCouponGetNew postCouponGetNew = new PostCouponGetNew(new AsyCallBack<PostCouponGetNew.Info>() {
        @Override
        public void onSuccess(String t, int m, PostCouponGetNew.Info info) throws Exception {
            list.clear();
            if (info.list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            if (!liceng_id.equals("")) {
                for (int i = 0; i < info.list.size(); i++) {
                    PostCouponGetNew.Coupon coupon = info.list.get(i);
                    // A group is marked when its list contains liceng_id, so the group holding the
                    // current coupon appears selected. When liceng_id is "", the server flags are
                    // kept.
                    if (coupon.list.contains(liceng_id)) {
                        coupon.isSelect = true;
                    }else{
                        coupon.isSelect = false;
                    }
                }
            }
            list.addAll(info.list);
            couponNewAdapter.notifyDataSetChanged();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_new);
        setTitleName("优惠券");
        flag = getIntent().getStringExtra("flag");

        // In the "首页" mode only balancepayment is set, to "". The order fields are left at their
        // defaults.
        if (flag.equals("首页")) {
            postCouponGetNew.balancepayment = "";
            setTitleRightName("转赠记录");
        } else {
            setTitleRightName("确定");
            balancepayment = getIntent().getBooleanExtra("balancepayment", false);
            posttype = getIntent().getIntExtra("posttype", 0);
            cartids = getIntent().getStringExtra("cartids");
            goodsids = getIntent().getIntExtra("goodsids", 0);
            shopid = getIntent().getStringExtra("shopid");
            liceng_id = getIntent().getStringExtra("liceng_id");


            // The boolean extra is sent as "0" or "1".
            if (!balancepayment) {
                postCouponGetNew.balancepayment = "0";
            } else {
                postCouponGetNew.balancepayment = "1";
            }
            // The numeric extras are sent as strings, for example posttype 2 becomes "2".
            postCouponGetNew.posttype = posttype + "";
            postCouponGetNew.cartids = cartids;
            postCouponGetNew.goodsids = goodsids + "";
            postCouponGetNew.shopid = shopid;
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(couponNewAdapter = new CouponNewAdapter(context, list, flag));
        // type, city and user name are set in both modes. city_code and user_name come from values
        // stored through DemoApplication.
        postCouponGetNew.type = "2";
        postCouponGetNew.city = (String) DemoApplication.getInstance().SpGet("city_code", "");
        postCouponGetNew.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        postCouponGetNew.execute(this);

        // select keeps liceng_id in step with the detail screen's choice, so reopening a group
        // preselects it. It then calls every non-null order-screen listener, and both can be
        // called at once.
        closeListener = ownCloseListener = new CloseListener() {
            @Override
            public void close() {
                finish();
            }

            @Override
            public void select(String id) {
                liceng_id = id;
                if (OrderConfirmActivity.refreshListener != null) {
                    OrderConfirmActivity.refreshListener.setCoupon(liceng_id);
                }

                if (SubmitOrderXianKaoActivity.refreshListener != null) {
                    SubmitOrderXianKaoActivity.refreshListener.setCoupon(liceng_id);
                }
            }
        };

        couponNewAdapter.setOnItemClickListener(new CouponNewAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position) {
                // Only the tapped group stays marked. The detail screen then receives the group's
                // list and the current liceng_id, so it can preselect the matching coupon.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                list.get(position).isSelect = true;
                couponNewAdapter.notifyDataSetChanged();
                context.startActivity(new Intent(context, CouponDetailNewActivity.class)
                        .putExtra("list", list.get(position).list)
                        .putExtra("flag", flag)
                        .putExtra("liceng_id", liceng_id));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (closeListener == ownCloseListener) {
            closeListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_name) {
            if (flag.equals("首页")) {
                startActivity(new Intent(this, CouponSendRecordActivity.class));
            } else {
                // Confirms with the current liceng_id, which is the intent's value or the last one
                // set through select and may be "", then closes this screen.
                if (OrderConfirmActivity.refreshListener != null) {
                    OrderConfirmActivity.refreshListener.setCoupon(liceng_id);
                }
                if (SubmitOrderXianKaoActivity.refreshListener != null) {
                    SubmitOrderXianKaoActivity.refreshListener.setCoupon(liceng_id);
                }
                finish();
            }
        }
    }
}
