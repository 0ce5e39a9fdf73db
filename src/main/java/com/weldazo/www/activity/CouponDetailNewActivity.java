/*
 * Shows the individual coupons inside one coupon group in a two-column grid, loaded by
 * postCouponGetInside using the group id passed in the "list" extra. The "flag" extra picks the
 * mode. When it is "首页", the title button opens CouponSendRecordActivity, and an item's
 * onZhuanZeng callback sends it through redPocketSendPost and then shares the result with wxShare.
 * Otherwise the screen is a picker: tapping an item toggles a single selection and reports its id
 * through CouponNewActivity.closeListener, and the title button confirms and closes both screens.
 * A cancelled or failed share runs cancelPost with the group taken from the send response, and
 * that reloads the list.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponDetailNewAdapter;
import com.weldazo.www.beans.SendShareEntity;
import com.weldazo.www.conn.CouponSendCancelPost;
import com.weldazo.www.conn.PostCouponGetInside;
import com.weldazo.www.conn.RedPocketSendPost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.share.OnResponseListener;
import com.weldazo.www.utils.share.WXShare;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailNewActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.title_right_name, isClick = true)
    private TextView title_right_name;//标题栏
    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.ll_no_data)
    private LinearLayout ll_no_data;
    private CouponDetailNewAdapter couponDetailNewAdapter;
    private List<PostCouponGetInside.CouponInside> list = new ArrayList<>();
    private WXShare wxShare;
    private String listExtra = "";
    private String flag = "";
    private String liceng_id = "";
    /**
     * Assigned in onCreate to a listener that finishes this activity, so other code holding the
     * static reference can close it; it always points at the most recently created instance.
     */
    public static CloseListener closeListener;
    private CloseListener ownCloseListener;

    public abstract class CloseListener {
        public abstract void close();

    }

    /**
     * On success the coupon list is fetched again with the same couponid, so the grid reflects the
     * server state, and event 1591417 is posted on the event bus.
     */
    private CouponSendCancelPost cancelPost = new CouponSendCancelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String info) throws Exception {
            postCouponGetInside.execute(CouponDetailNewActivity.this, false);
            EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.REFRESH_TITLE));
        }
    });

    /**
     * On success the returned entity is shared through wxShare, and its group is copied into
     * cancelPost.group. The share callbacks run cancelPost with that group if the share is
     * cancelled or fails.
     */
    private RedPocketSendPost redPocketSendPost = new RedPocketSendPost(new AsyCallBack<SendShareEntity>() {
        @Override
        public void onSuccess(String toast, int type, SendShareEntity info) throws Exception {
            wxShare.share(0, info);
            cancelPost.group = info.group;
        }
    });

    /**
     * Replaces the list contents in place, because the adapter holds this same list instance. When
     * liceng_id is non-empty, only the coupon whose id equals it is marked selected. For example,
     * with liceng_id "12" and ids "10" and "12", only the second is selected. When liceng_id is
     * empty, the server's flags are kept unchanged.
     */
    private PostCouponGetInside postCouponGetInside = new PostCouponGetInside(new AsyCallBack<PostCouponGetInside.Info>() {
        @Override
        public void onSuccess(String t, int m, PostCouponGetInside.Info info) throws Exception {
            list.clear();
            if (!liceng_id.equals("")) {
                for (int i = 0; i < info.list.size(); i++) {
                    PostCouponGetInside.CouponInside coupon = info.list.get(i);
                    if (coupon.id.equals(liceng_id)) {
                        coupon.isSelectCoupon = true;
                    } else {
                        coupon.isSelectCoupon = false;
                    }
                }
            }
            list.addAll(info.list);
            couponDetailNewAdapter.notifyDataSetChanged();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_new);
        setTitleName("优惠券");
        // The group id from CouponNewActivity's tapped item, later set as
        // postCouponGetInside.couponid.
        listExtra = getIntent().getStringExtra("list");
        flag = getIntent().getStringExtra("flag");
        // liceng_id is read only in picker mode. In the "首页" mode it stays "", so the loader
        // leaves selection flags alone.
        if (flag.equals("首页")) {
            setTitleRightName("转赠记录");
        } else {
            setTitleRightName("确定");
            liceng_id = getIntent().getStringExtra("liceng_id");
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is created before any load runs, because every load callback calls
        // couponDetailNewAdapter.notifyDataSetChanged.
        recyclerView.setAdapter(couponDetailNewAdapter = new CouponDetailNewAdapter(context, list, flag));
        couponDetailNewAdapter.setOnItemClickListener(new CouponDetailNewAdapter.OnItemClickListener() {
            @Override
            public void onZhuanZeng(int position, String id) {
                // Builds the send request from the stored user name, the tapped coupon id, a count
                // of "1" and type "4", with empty rpnum and des.
                redPocketSendPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                redPocketSendPost.cardids = id;
                redPocketSendPost.nums = "1";
                redPocketSendPost.type = "4";
                redPocketSendPost.rpnum = "";
                redPocketSendPost.des = "";
                redPocketSendPost.execute(CouponDetailNewActivity.this);
            }

            @Override
            public void onSelect(int position) {
                // Single-select toggle: every item is cleared, and the tapped one gets the
                // opposite of its previous state. If position 1 was already selected, all items
                // end up false and select("") is sent. If it was not selected, it becomes true and
                // its id is sent. The choice reaches CouponNewActivity immediately, before the
                // title button is pressed.
                for (int i = 0; i < list.size(); i++) {
                    boolean isSelectCoupon = list.get(i).isSelectCoupon;
                    list.get(i).isSelectCoupon = false;
                    if (i == position) {
                        if (isSelectCoupon) {
                            list.get(position).isSelectCoupon = false;
                            if (CouponNewActivity.closeListener != null) {
                                CouponNewActivity.closeListener.select("");
                            }
                        } else {
                            list.get(position).isSelectCoupon = true;
                            if (CouponNewActivity.closeListener != null) {
                                CouponNewActivity.closeListener.select(list.get(position).id);
                            }
                        }
                    }
                }
                couponDetailNewAdapter.notifyDataSetChanged();
            }
        });


        wxShare = new WXShare(DemoApplication.getApplication());
        // A successful share posts the same event as cancelPost. Cancel and failure both run
        // cancelPost, which needs the group stored by redPocketSendPost.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("------", "成功");
                EventBusUtil.sendEvent(new Event<String>(EventbusCaseCode.EventCode.REFRESH_TITLE));
            }

            @Override
            public void onCancel() {
                Log.e("------", "onCancel");
                cancelPost.execute(CouponDetailNewActivity.this);
            }

            @Override
            public void onFail(String message) {
                Log.e("------", "onFail");
                cancelPost.execute(CouponDetailNewActivity.this);
            }
        });


        // The first load runs only after the adapter and listeners are in place.
        postCouponGetInside.couponid = listExtra;
        postCouponGetInside.execute(this);


        closeListener = ownCloseListener = new CloseListener() {
            @Override
            public void close() {
                finish();
            }

        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_name) {
            if (flag.equals("首页")) {
                startActivity(new Intent(this, CouponSendRecordActivity.class));
            } else {
                // Takes the id of the last selected item, or "" if none is selected, and pushes it
                // through select. It then asks CouponNewActivity to close, so finishing here
                // returns to the screen before it.
                String coupon_id = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelectCoupon) {
                        coupon_id = list.get(i).id;
                    }
                }
                if (CouponNewActivity.closeListener != null) {
                    CouponNewActivity.closeListener.select(coupon_id);
                }
                if (CouponNewActivity.closeListener != null) {
                    CouponNewActivity.closeListener.close();
                }
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unregister in onDestroy so the share listener is registered while the
        // activity is alive.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        if (closeListener == ownCloseListener) {
            closeListener = null;
        }
        super.onDestroy();
    }
}
