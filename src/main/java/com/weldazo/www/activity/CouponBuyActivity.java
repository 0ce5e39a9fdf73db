/*
 * Buying vouchers. CouponBuyListPost lists what is on sale, grouped by merchant, through
 * CouponBuyListAdapter; + and - change each voucher's couponCount. After every change the chosen
 * vouchers go to CouponBuyGivePost, whose gift vouchers are added at the end of their merchant's
 * group (CouponBuyAdapter draws rows past pos as gifts) and whose tip shows above the list.
 * "去结算" opens CouponOrderConfirmActivity with the extras it reads: totalPrice, coupons and nums
 * (comma-joined ids and counts) and couponBeans (the chosen vouchers, then the gifts).
 * CouponSuccessActivity closes this screen after a purchase.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponBuyListAdapter;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.CouponRootBean;
import com.weldazo.www.conn.CouponBuyGivePost;
import com.weldazo.www.conn.CouponBuyListPost;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CouponBuyActivity extends BaseActivity implements View.OnClickListener {

    private TextView coupon_buy_tip_tv;
    private TextView coupon_buy_count_tv;
    private TextView coupon_buy_money_tv;

    private CouponBuyListAdapter couponBuyListAdapter;
    /**
     * Shared with the adapter; the list answer refills it in place.
     */
    private List<CouponRootBean> lists = new ArrayList<>();
    /**
     * Gift vouchers of the last CouponBuyGivePost answer, also held in their groups in lists.
     */
    private List<CouponBean> gives = new ArrayList<>();
    /**
     * Vouchers with a nonzero count, in list order, and the figures built from them by change().
     */
    private ArrayList<CouponBean> chosen = new ArrayList<>();
    private String coupons = "", nums = "";
    private int buyCount;
    private double totalPrice;

    private CouponBuyListPost couponBuyListPost = new CouponBuyListPost(new AsyCallBack<List<CouponRootBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<CouponRootBean> couponRootBeans) throws Exception {
            lists.clear();
            lists.addAll(couponRootBeans);
            gives.clear();
            change();
        }
    });

    private CouponBuyGivePost couponBuyGivePost = new CouponBuyGivePost(new AsyCallBack<List<CouponBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<CouponBean> couponBeans) throws Exception {
            removeGives();
            for (CouponBean give : couponBeans) {
                // An empty coupon_id is what marks a gift on the confirm screen (CouponConfirmAdapter).
                give.coupon_id = "";
                groupOf(give.parentid).list.add(give);
            }
            gives.addAll(couponBeans);
            if (!TextUtils.isEmpty(toast)) {
                coupon_buy_tip_tv.setText(Html.fromHtml(toast));
                coupon_buy_tip_tv.setVisibility(View.VISIBLE);
            }
            couponBuyListAdapter.notifyDataSetChanged();
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_buy);
        setBack();
        setTitleName("购买优惠券");
        coupon_buy_tip_tv = (TextView) findViewById(R.id.coupon_buy_tip_tv);
        coupon_buy_count_tv = (TextView) findViewById(R.id.coupon_buy_count_tv);
        coupon_buy_money_tv = (TextView) findViewById(R.id.coupon_buy_money_tv);
        findViewById(R.id.coupon_buy_next_tv).setOnClickListener(this);

        RecyclerView coupon_buy_rv = (RecyclerView) findViewById(R.id.coupon_buy_rv);
        coupon_buy_rv.setLayoutManager(new LinearLayoutManager(this));
        coupon_buy_rv.setAdapter(couponBuyListAdapter = new CouponBuyListAdapter(lists, getResources().getDisplayMetrics().widthPixels) {
            @Override
            public void onItemParentSubClick(int pos, int childPos) {
                CouponBean bean = lists.get(pos).list.get(childPos);
                if (bean.couponCount > 0) {
                    bean.couponCount--;
                    change();
                }
            }

            @Override
            public void onItemParentAddClick(int pos, int childPos) {
                lists.get(pos).list.get(childPos).couponCount++;
                change();
            }
        });

        couponBuyListPost.execute(this);
    }

    /**
     * Drops the old gifts, recounts the chosen vouchers, shows the count and total, and asks for
     * the gifts of the new choice.
     */
    private void change() {
        removeGives();
        coupon_buy_tip_tv.setVisibility(View.GONE);
        chosen.clear();
        coupons = "";
        nums = "";
        buyCount = 0;
        totalPrice = 0;
        for (CouponRootBean group : lists) {
            for (CouponBean bean : group.list) {
                if (bean.couponCount > 0) {
                    chosen.add(bean);
                    coupons += (coupons.length() == 0 ? "" : ",") + bean.coupon_id;
                    nums += (nums.length() == 0 ? "" : ",") + bean.couponCount;
                    buyCount += bean.couponCount;
                    totalPrice += bean.coupon_pay * bean.couponCount;
                }
            }
        }
        coupon_buy_count_tv.setText("共" + buyCount + "张");
        coupon_buy_money_tv.setText("¥" + String.format("%.2f", totalPrice));
        couponBuyListAdapter.notifyDataSetChanged();
        if (buyCount > 0) {
            couponBuyGivePost.coupons = coupons;
            couponBuyGivePost.nums = nums;
            couponBuyGivePost.execute(this, false);
        }
    }

    private void removeGives() {
        for (CouponRootBean group : lists) {
            group.list.removeAll(gives);
        }
        gives.clear();
    }

    /**
     * The group of the given merchant, or the last group when none matches.
     */
    private CouponRootBean groupOf(String parentid) {
        for (CouponRootBean group : lists) {
            if (group.tag.equals(parentid)) {
                return group;
            }
        }
        return lists.get(lists.size() - 1);
    }

    @Override
    public void onClick(View v) {
        if (buyCount == 0) {
            Toast.makeText(this, "请选择要购买的券", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<CouponBean> couponBeans = new ArrayList<>(chosen);
        couponBeans.addAll(gives);
        Bundle bundle = new Bundle();
        bundle.putDouble("totalPrice", totalPrice);
        bundle.putString("coupons", coupons);
        bundle.putString("nums", nums);
        bundle.putSerializable("couponBeans", couponBeans);
        startActivity(new Intent(this, CouponOrderConfirmActivity.class).putExtras(bundle));
    }
}
