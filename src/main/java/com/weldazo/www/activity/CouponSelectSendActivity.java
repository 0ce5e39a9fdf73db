/*
 * Lets the user pick coupons to give away and sends them as a shared WeChat message. At creation
 * it loads the coupons that can be transferred into a grouped adapter. It also fetches a count
 * that decides whether a banner linking to the send record is shown. Tapping a coupon toggles its
 * isShow flag, and send collects every flagged coupon into one send request. The response is
 * shared through WXShare, and its group id is stored on the cancel request. A successful share
 * reloads the list and posts an event; a cancelled or failed share calls the cancel request, whose
 * success reloads the list.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.RedSelectListAdapter;
import com.weldazo.www.beans.CouponRootBean;
import com.weldazo.www.beans.CutBean;
import com.weldazo.www.beans.SendShareEntity;
import com.weldazo.www.conn.CouponCountsPost;
import com.weldazo.www.conn.CouponListGet2;
import com.weldazo.www.conn.CouponSendCancelPost;
import com.weldazo.www.conn.RedPocketSendPost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.share.OnResponseListener;
import com.weldazo.www.utils.share.WXShare;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectSendActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.select_send_rv)
    RecyclerView select_send_rv;
    @BindView(R.id.send_tv)
    TextView send_tv;
    @BindView(R.id.ll_title_top_bg)
    LinearLayout ll_title_top_bg;
    @BindView(R.id.tv_title_top_count)
    TextView tv_title_top_count;
    /**
     * Owned by this activity and shared with the adapter; the list callback replaces its contents
     * in place, so the adapter keeps the same reference.
     */
    private List<CouponRootBean> lists = new ArrayList<CouponRootBean>();
    private RedSelectListAdapter redSelectListAdapter;
    private WXShare wxShare;
    TextView goto_buy_coupon_tv;

    CouponCountsPost couponCountsPost = new CouponCountsPost(new AsyCallBack<CutBean>() {
        @Override
        public void onSuccess(String toast, int type, CutBean cutBean) throws Exception {
            // mainAmount comes as a string and must be an integer; the banner shows only when it
            // is above zero, but its text is always updated.
            if (Integer.parseInt(cutBean.mainAmount) > 0) {
                ll_title_top_bg.setVisibility(View.VISIBLE);
            } else {
                ll_title_top_bg.setVisibility(View.GONE);
            }
            tv_title_top_count.setText(cutBean.mainAmount);
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_coupon_send);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.coupon_select);
        setTitleRightName(R.string.coupon_record, this);
        // The screen width in pixels is handed to the adapter.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // These request fields stay on the shared couponListGet, so later execute calls without
        // reconfiguring reuse them.
        couponListGet.cartids = "";
        couponListGet.transfer = true;
        couponListGet.type = "1";
        couponListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        couponListGet.execute(this);
        select_send_rv.setLayoutManager(new LinearLayoutManager(this));
        select_send_rv.setAdapter(redSelectListAdapter = new RedSelectListAdapter(lists, width) {
            @Override
            public void onItemParentClick(int groupPotsition, int childPosition) {
                lists.get(groupPotsition).list.get(childPosition).isShow = !lists.get(groupPotsition).list.get(childPosition).isShow;
                redSelectListAdapter.notifyDataSetChanged();

            }

        });
        // The empty view holds a button that leads to the coupon purchase screen; its clicks go to
        // this activity's onClick.
        redSelectListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_coupon_choose, null));
        goto_buy_coupon_tv = redSelectListAdapter.getEmptyView().findViewById(R.id.goto_buy_coupon_tv);
        ll_title_top_bg.setOnClickListener(this);
        goto_buy_coupon_tv.setOnClickListener(this);
        send_tv.setOnClickListener(this);
        wxShare = new WXShare(DemoApplication.getApplication());
        // The share result decides the next step: success refreshes and broadcasts, while cancel
        // or failure asks the server to undo the send for the group saved in the send callback.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("------", "成功");
                couponListGet.execute(CouponSelectSendActivity.this);
                // receiveEvent below handles this same code by reloading both the list and the
                // banner count.
                EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_TITLE));
            }

            @Override
            public void onCancel() {
                Log.e("------", "onCancel");
                cancelPost.execute(CouponSelectSendActivity.this);
            }

            @Override
            public void onFail(String string) {
                Log.e("------", "onFail");
                cancelPost.execute(CouponSelectSendActivity.this);
            }
        });
        couponCountsPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        couponCountsPost.execute(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The right title text set in onCreate and the banner both open the send record.
            case R.id.title_right_tv:
                startActivity(new Intent(this, CouponSendRecordActivity.class));
                break;
            case R.id.ll_title_top_bg:
                startActivity(new Intent(this, CouponSendRecordActivity.class));
                break;
            case R.id.goto_buy_coupon_tv:
                startActivity(new Intent(this, CouponBuyActivity.class));
                break;
            case R.id.send_tv:
                // Builds two parallel comma-separated strings with one entry per selected coupon,
                // each with a quantity of 1. Example: selecting coupons a then b gives coupon_ids
                // "a,b" and nums "1,1". count decides whether a comma is needed and whether
                // anything was chosen at all.
                String coupon_ids = "";
                String nums = "";
                int count = 0;
                for (int i = 0; i < lists.size(); i++) {

                    for (int j = 0; j < lists.get(i).list.size(); j++) {
                        if (lists.get(i).list.get(j).isShow) {
                            if (count == 0) {
                                coupon_ids += lists.get(i).list.get(j).coupon_id;
                                nums += "1";
                            } else {
                                coupon_ids += "," + lists.get(i).list.get(j).coupon_id;
                                nums += ",1";
                            }
                            count++;
                        }
                    }
                }
                // With nothing selected, a toast is shown and no request is sent.
                if (count == 0) {
                    Toast.makeText(this, "请修改要赠送的卡券数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                redPocketSendPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                redPocketSendPost.cardids = coupon_ids;
                redPocketSendPost.nums = nums;
                // Coupon sends use type "1" with an empty rpnum and des.
                redPocketSendPost.type = "1";
                redPocketSendPost.rpnum = "";
                redPocketSendPost.des = "";
                redPocketSendPost.execute(this);
                break;

        }
    }

    CouponListGet2 couponListGet = new CouponListGet2(new AsyCallBack<List<CouponRootBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<CouponRootBean> cartBeans) throws Exception {
            lists.clear();
            lists.addAll(cartBeans);
            redSelectListAdapter.notifyDataSetChanged();
        }
    });
    RedPocketSendPost redPocketSendPost = new RedPocketSendPost(new AsyCallBack<SendShareEntity>() {
        @Override
        public void onSuccess(String toast, int type, SendShareEntity bean) throws Exception {
            // Saves this send's group on cancelPost so that a cancelled or failed share undoes
            // this send.
            wxShare.share(0, bean);
            cancelPost.group = bean.group;
        }
    });
    // 红包发送取消接口
    CouponSendCancelPost cancelPost = new CouponSendCancelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            // Reloads the coupon list once the cancel has succeeded.
            couponListGet.execute(CouponSelectSendActivity.this, false);
        }
    });

    @Override
    protected void onStart() {
        super.onStart();
        // WXShare is registered each time the screen starts; it is unregistered only in onDestroy,
        // before the superclass teardown.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }

    @Override
    protected void receiveEvent(Event event) {
        // This code resets every list request field before reloading; the other code reloads the
        // list and the banner count using the fields already set.
        if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_COUPON) {
//            获取卡卷列表
            couponListGet.cartids = "";
            couponListGet.transfer = true;
            couponListGet.type = "1";
            couponListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            couponListGet.execute(this, false);
        } else if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_TITLE) {
            couponListGet.execute(this, false);
            couponCountsPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            couponCountsPost.execute(this, false);
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
