/*
 * Shows the user's coupons in a two-column grid so that one can be chosen for gifting. On creation
 * it sends a request carrying the stored city code and user name, and the reply callback refills
 * the shared list and switches between the grid and an empty-state view. Tapping a coupon opens a
 * detail screen with that coupon's inner list and the incoming "flag" extra. Two title buttons
 * lead to the transfer record and to the purchase screen.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.SelectBuyZengCouponAdapter;
import com.weldazo.www.conn.PostCouponGetNew;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 选择买赠卡券界面
 */
public class SelectBuyZengActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerview;
    @BoundView(R.id.ll_no_data)
    private LinearLayout ll_no_data;
    @BoundView(isClick=true,value = R.id.title_right_name)
    private TextView title_right_name;
    @BoundView(isClick=true,value = R.id.goto_buy_coupon_tv)
    private TextView goto_buy_coupon_tv;

    private SelectBuyZengCouponAdapter selectBuyZengCouponAdapter;

    private List<PostCouponGetNew.Coupon> list = new ArrayList<>();
    /**
     * Built with the field initialisers, before onCreate runs. The callback touches views, so the
     * request may only be executed after the layout is set, which onCreate does first.
     */
    private PostCouponGetNew postCouponGetNew = new PostCouponGetNew(new AsyCallBack<PostCouponGetNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostCouponGetNew.Info info) throws Exception {

            // The list is refilled in place because the adapter was given this same list object;
            // assigning a new list would leave the adapter showing stale data.
            SelectBuyZengActivity.this.list.clear();
            SelectBuyZengActivity.this.list.addAll(info.list);

            // An empty reply shows the empty-state view in place of the grid; for example, zero
            // coupons shows ll_no_data and hides recyclerview.
            if (list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);

            }
            selectBuyZengCouponAdapter.notifyDataSetChanged();

        }
    });


    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_buyzeng);
        setTitleName("选择卡券");

        setTitleRightName("转赠记录");

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerview.setLayoutManager(layoutManager);

        selectBuyZengCouponAdapter = new SelectBuyZengCouponAdapter(context, list);
        recyclerview.setAdapter(selectBuyZengCouponAdapter);

        // The request fields must be filled before execute. The stored values default to an empty
        // string when nothing has been saved.
        postCouponGetNew.type = "1";
        postCouponGetNew.city = (String) DemoApplication.getInstance().SpGet("city_code", "");
        postCouponGetNew.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        postCouponGetNew.execute(this);

        // The click listener is attached after the request starts; this works because the reply
        // arrives asynchronously and rows only exist after it.
        selectBuyZengCouponAdapter.setOnItemClickListener(new SelectBuyZengCouponAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position) {
                // Passes on the coupon's own inner list and forwards the "flag" extra this screen
                // was started with.
                startActivity(new Intent(context, SelectBuyZengCouponDetailActivity.class)
                        .putExtra("list", list.get(position).list)
                        .putExtra("flag", getIntent().getStringExtra("flag")));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only views whose BoundView has isClick set arrive here; the two title buttons open the
        // transfer record and the purchase screen.
        switch (v.getId()) {
            case R.id.title_right_name:
                startActivity(new Intent(this, CouponSendRecordActivity.class));
                break;
            case R.id.goto_buy_coupon_tv:
                startActivity(new Intent(this, CouponBuyActivity.class));
                break;
        }
    }
}
