/*
 * Shows the coupons that can be picked for the cart, grouped by tag, and lets the user choose some
 * and confirm. onCreate builds the adapter over `lists` before it fires `couponListGet`, because
 * the request's success callback refreshes that adapter. Each tap toggles a coupon's `isShow`
 * flag, changes the selected count for its tag in `maps`, and adds or removes the coupon in
 * `lists_c`. The confirm button posts `lists_c` on the event bus and closes both this screen and
 * CouponKindActivity.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.RedSelectListAdapter;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.CouponRootBean;
import com.weldazo.www.conn.CouponListGet2;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoffeeCouponsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.coupon_offee_rv)
    RecyclerView coupon_offee_rv;

    private RedSelectListAdapter redSelectListAdapter;
    /**
     * Coupon groups shared by reference with the adapter; onSuccess replaces the contents in
     * place, so the adapter never needs a new list.
     */
    private List<CouponRootBean> lists = new ArrayList<>();
    /**
     * Selected coupons in the order they were tapped; this is what the confirm button sends.
     */
    private List<CouponBean> lists_c = new ArrayList<>();
    // number of selected coupons per coupon tag
    private HashMap<String,Integer> maps = new HashMap<>();
    /**
     * `posttype` is forwarded to the coupon request; `coffeeCount` is read from the intent but
     * only logged.
     */
    private int posttype,coffeeCount;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_coffee);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(CoffeeCouponsActivity.this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName("买赠券");
        setTitleRightName(R.string.sure_text, this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels is handed to the adapter.
        final int SCREENWIDTH = dm.widthPixels;

        posttype = getIntent().getIntExtra("posttype", 0);
        coupon_offee_rv.setLayoutManager(new LinearLayoutManager(this));
        redSelectListAdapter = new RedSelectListAdapter(lists,SCREENWIDTH) {
            @Override
            public void onItemParentClick(int groupPosition, int childPosition) {
                if(maps.get(lists.get(groupPosition).tag)!=null){
                    if(lists.get(groupPosition).list.get(childPosition).isShow){
                        maps.put(lists.get(groupPosition).tag,maps.get(lists.get(groupPosition).tag)-1);
                    } else {
                        if(maps.get(lists.get(groupPosition).tag)== lists.get(groupPosition).list.get(childPosition).uselimit&&!lists.get(groupPosition).list.get(childPosition).isShow) {
                            Toast.makeText(CoffeeCouponsActivity.this,"数量超出范围~",Toast.LENGTH_LONG).show();
                            // Returning here skips the toggle, the refresh and the `lists_c`
                            // update, so a rejected tap changes nothing.
                            return;
                        }
                        maps.put(lists.get(groupPosition).tag,maps.get(lists.get(groupPosition).tag)+1);
                    }
                }else{
                    maps.put(lists.get(groupPosition).tag,1);
                }
                lists.get(groupPosition).list.get(childPosition).isShow = !lists.get(groupPosition).list.get(childPosition).isShow;
                redSelectListAdapter.notifyDataSetChanged();

                // Reads the flag after the flip: a newly selected coupon is appended, and a
                // deselected one has that same object removed.
                if(lists.get(groupPosition).list.get(childPosition).isShow){
                    lists_c.add(lists.get(groupPosition).list.get(childPosition));
                }else{
                    lists_c.remove(lists.get(groupPosition).list.get(childPosition));
                }
            }
        };
        coupon_offee_rv.setAdapter(redSelectListAdapter);

        String ids = getIntent().getStringExtra("cart_ids");
        coffeeCount = getIntent().getIntExtra("coffeeCount",0);
        Log.e("zzz",coffeeCount+"");
        // All request fields are set before execute: cart ids from the intent, transfer false,
        // type "1", the post type as a string, and the user name saved in preferences.
        couponListGet.cartids = ids;
        couponListGet.transfer = false;
        couponListGet.type = "1";
        couponListGet.posttype = posttype +"";
        couponListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        couponListGet.execute(this);
    }

    /**
     * A field initializer, so the request object already exists when onCreate fills it in. Failure
     * and end are ignored, so a failed load leaves the list empty.
     */
    CouponListGet2 couponListGet = new CouponListGet2(new AsyCallBack<List<CouponRootBean>>() {

        @Override
        public void onSuccess(String toast, int type, List<CouponRootBean> couponRootBeen) throws Exception {
            lists.clear();
            lists.addAll(couponRootBeen);
            redSelectListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    @Override
    public void onClick(View v) {
        // Sends the selection first, then closes this activity and the coupon-kind screen that led
        // here.
        EventBusUtil.sendEvent(new Event<List<CouponBean>>(EventbusCaseCode.EventCode.CHOOSE_COUPON_lIST,lists_c));
        finish();
        BaseApplication.INSTANCE.finishActivity(CouponKindActivity.class);
    }
}
