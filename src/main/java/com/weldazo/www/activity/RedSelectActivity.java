/*
 * Lets the user pick coupons to give away. A grouped coupon list is loaded into
 * RedSelectListAdapter, tapping an item flips its isShow flag, and the confirm button gathers
 * every flagged coupon into a RedBagBean for PushRedBagActivity. A second request,
 * CouponCountsPost, supplies additionPrice, which controls the top banner. The title's right
 * button and the banner both open RedRecordActivity, and the empty view's button opens
 * CouponBuyActivity. Event codes 1591409 and 1591415 trigger reloads; RedRecordActivity sends
 * 1591415 after a cancel.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.RedSelectListAdapter;
import com.weldazo.www.beans.CouponRootBean;
import com.weldazo.www.beans.CutBean;
import com.weldazo.www.beans.RedBagBean;
import com.weldazo.www.conn.CouponCountsPost;
import com.weldazo.www.conn.CouponListGet2;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class RedSelectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_main)
    RecyclerView rv_main;
    @BindView(R.id.ll_title_top_bg)
    LinearLayout ll_title_top_bg;
    @BindView(R.id.tv_title_top_count)
    TextView tv_title_top_count;

    /**
     * Found inside the inflated empty view rather than bound, because that view is not part of the
     * activity layout.
     */
    TextView goto_buy_coupon_tv;
    private List<CouponRootBean> lists = new ArrayList<>();
    private RedSelectListAdapter redSelectListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_select);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName("选择买赠券");
        setTitleRightName(R.string.red_record_text, this);


        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width in pixels is handed to the adapter's constructor.
        int screenWidth = dm.widthPixels;

        // The same four query fields are set again when event 1591409 arrives.
        couponListGet.cartids = "";
        couponListGet.transfer = true;
        couponListGet.type  = "1";
        couponListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        couponListGet.execute(this);

        rv_main.setLayoutManager(new LinearLayoutManager(this));
        rv_main.setAdapter(redSelectListAdapter = new RedSelectListAdapter(lists, screenWidth) {
            @Override
            public void onItemParentClick(int groupPosition, int childPosition) {
                // Flips the selection mark of one coupon inside one group, then redraws the whole
                // list.
                lists.get(groupPosition).list.get(childPosition).isShow = !lists.get(groupPosition).list.get(childPosition).isShow;
                redSelectListAdapter.notifyDataSetChanged();
            }
        });

        redSelectListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_coupon_choose, null));
        goto_buy_coupon_tv = (TextView) redSelectListAdapter.getEmptyView().findViewById(R.id.goto_buy_coupon_tv);
        ll_title_top_bg.setOnClickListener(this);
        goto_buy_coupon_tv.setOnClickListener(this);

        couponCountsPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        couponCountsPost.execute(this);
    }

    /**
     * Replaces the contents of lists in place, because the adapter holds this same list instance.
     */
    CouponListGet2 couponListGet = new CouponListGet2(new AsyCallBack<List<CouponRootBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<CouponRootBean> branchCoupons) throws Exception {
            lists.clear();
            lists.addAll(branchCoupons);
            redSelectListAdapter.notifyDataSetChanged();
        }
    });


    @OnClick(R.id.tv_received_sure)
    public void clickView() {
        // Builds two parallel comma-separated strings in list order: one coupon id and one "1" per
        // selected coupon. For example, selected ids 7 and 9 give cardids "7,9", nums "1,1" and
        // count 2. count decides whether a separator is needed, because the first match gets none.
        String cardids = "";
        String nums = "";
        int count = 0;
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).list.size(); j++) {
                if (lists.get(i).list.get(j).isShow) {
                    if(count == 0){
                        cardids = cardids + lists.get(i).list.get(j).coupon_id;
                        nums = nums + "1";
                    }else{
                        cardids = cardids + "," + lists.get(i).list.get(j).coupon_id;
                        nums = nums + ",1";
                    }
                    count++;
                }

            }
        }
        // With nothing selected, the user sees a toast and no screen opens.
        if (0 == count) {
            Toast.makeText(this, "请修改要赠送的卡券数量", Toast.LENGTH_SHORT).show();
            return;
        }

        RedBagBean bean = new RedBagBean();
        bean.cardids = cardids;
        bean.nums = nums;
        // The bean travels with type "2" and the selected count to PushRedBagActivity.
        bean.type = "2";

        startActivity(new Intent(this, PushRedBagActivity.class).putExtra("count", count).putExtra("RedBagBean", bean));
    }


    CouponCountsPost couponCountsPost= new CouponCountsPost(new AsyCallBack<CutBean>() {
        @Override
        public void onSuccess(String toast, int type, CutBean cutBean) throws Exception {
              // A positive additionPrice shows the banner, and zero or below hides it; the text is
              // set either way, so "3" shows the banner reading 3.
              if(Integer.parseInt(cutBean.additionPrice) > 0){
                  ll_title_top_bg.setVisibility(View.VISIBLE);
              }else{
                  ll_title_top_bg.setVisibility(View.GONE);
              }
              tv_title_top_count.setText(cutBean.additionPrice);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The banner and the title's right button share one destination.
            case R.id.ll_title_top_bg:
            case R.id.title_right_tv:
                startActivity(new Intent(this, RedRecordActivity.class));
                break;
            case R.id.goto_buy_coupon_tv:
                startActivity(new Intent(this, CouponBuyActivity.class));
                break;
        }
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Code 1591409 resets every query field before reloading. Code 1591415 reuses the fields
        // already set and also refreshes the banner count.
        if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_COUPON) {
            couponListGet.cartids = "";
            couponListGet.transfer = true;
            couponListGet.type  = "1";
            couponListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            couponListGet.execute(this, false);
        } else if (event.getCode() == EventbusCaseCode.EventCode.PUSH_RED_BAG) {
            couponListGet.execute(this, false);
            couponCountsPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            couponCountsPost.execute(this, false);
        } 
    }
}
