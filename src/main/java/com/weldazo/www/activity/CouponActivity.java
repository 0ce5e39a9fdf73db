/*
 * Shows the user's coupons in a pull-to-refresh list and lets each one be expanded, used, or
 * wrapped into a red pocket and shared through wxShare. onCreate fills in the fields of the
 * request objects and runs them. Their callbacks refill couponBeanList, which the adapter shares,
 * and toggle the header count strip. The send path is a chain. redPocketSendPost succeeds and
 * starts the share, and also stores the returned group in cancelPost. The share listener then
 * either reloads the list or runs cancelPost, so cancelPost only has a group after a send has
 * succeeded.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponAdapter;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.CutBean;
import com.weldazo.www.beans.SendShareEntity;
import com.weldazo.www.conn.CouponCountsPost;
import com.weldazo.www.conn.CouponListGet;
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

public class CouponActivity extends BaseActivity {

    @BindView(R.id.coupon_rv)
    RecyclerView coupon_rv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.ll_title_top_bg)
    LinearLayout ll_title_top_bg;
    @BindView(R.id.tv_title_top_count)
    TextView tv_title_top_count;


    private CouponAdapter couponAdapter;
    private WXShare wxShare;

    /**
     * This is the same list instance handed to CouponAdapter, so callbacks must clear and refill
     * it in place; assigning a new list would leave the adapter showing stale items.
     */
    List<CouponBean> couponBeanList=new ArrayList<>();
    /**
     * Runs when a share is cancelled or fails, submitting the group stored by redPocketSendPost.
     * On success it reloads the list and posts event 1591417, which receiveEvent below also
     * handles by reloading the list and the counts.
     */
    CouponSendCancelPost cancelPost=new CouponSendCancelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String key) throws Exception {
            couponListGet.execute(CouponActivity.this,false);
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TITLE));//刷新优惠券
        }
    });
    RedPocketSendPost redPocketSendPost=new RedPocketSendPost(new AsyCallBack<SendShareEntity>() {
        @Override
        public void onSuccess(String tag, int code, SendShareEntity sendShareEntity) throws Exception {
            // The group is kept so that a later cancel or failure reported by the wxShare listener
            // can be sent back through cancelPost.
            wxShare.share(0,sendShareEntity);
            cancelPost.group=sendShareEntity.group;
        }
    });
    /**
     * onEnd re-enables the swipe gesture that onRefresh disabled and stops the spinner, so a new
     * pull cannot start while a load is in flight. onFail does nothing, so the previous list stays
     * on screen.
     */
    CouponListGet couponListGet=new CouponListGet(new AsyCallBack<List<CouponBean>>() {
        @Override
        public void onSuccess(String tag, int code, List<CouponBean> couponBeans) throws Exception {
            couponBeanList.clear();
            couponBeanList.addAll(couponBeans);
            couponAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String tag, int code) throws Exception {
            refresh_layout.setEnabled(true);
            refresh_layout.setRefreshing(false);
        }

        @Override
        public void onFail(String tag, int code) throws Exception {
        }
    });
    CouponCountsPost couponCountsPost=new CouponCountsPost(new AsyCallBack<CutBean>() {
        @Override
        public void onSuccess(String tag, int code, CutBean cutBean) throws Exception {
            // The strip is shown only for a positive count. For example, "3" shows it with text 3,
            // while "0" hides it, though the text is still set.
            if(Integer.parseInt(cutBean.mainAmount)>0){
                ll_title_top_bg.setVisibility(View.VISIBLE);
            }else{
                ll_title_top_bg.setVisibility(View.GONE);
            }
            tv_title_top_count.setText(cutBean.mainAmount);
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Binding must follow setContentView so that the @BindView fields resolve; every view used
        // below depends on it.
        ButterKnife.bind(this);

        setBack();
        setTitleName(R.string.coupon_text);
        setTitleRightName(R.string.coupon_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CouponActivity.this, CouponSendRecordActivity.class));
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The full screen width in pixels is passed to CouponAdapter for its item layout.
        int scalWidth = (int) (dm.widthPixels);//获取屏幕宽度


        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only type and username are reset here. cartids and transfer keep whatever
                // onCreate or receiveEvent last set, and type returns to "2" even after a 1591409
                // event had switched it to "1".
                refresh_layout.setEnabled(false);
                couponListGet.type="2";
                couponListGet.username=(String) DemoApplication.getInstance().SpGet("user_name","");
                couponListGet.execute(CouponActivity.this,false);
            }
        });
        coupon_rv.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new CouponAdapter(couponBeanList,scalWidth);
        coupon_rv.setAdapter(couponAdapter);
        couponAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_coupon, null));

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is single selection with a toggle: with selPos 2, tapping row 2 sets -1 and
                // collapses it, while tapping row 4 moves the selection to 4. The full notify
                // redraws both the old row and the new one.
                if (couponAdapter.selPos != position) {
                    couponAdapter.selPos = (int) position;
                } else {
                    couponAdapter.selPos = -1;
                }
                couponAdapter.notifyDataSetChanged();
            }
        });
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rl_root:
                        // Closes this screen and PocketActivity too, then posts event 4606354 for
                        // other listeners.
                        finish();
                        BaseApplication.INSTANCE.finishActivity(PocketActivity.class);//销毁红包界面
                        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.GOTO_SHOP));
                        break;
                    case R.id.item_bottom_use_rl://使用
                        // isShow is flipped per item and is independent of selPos, so several
                        // items can have it set at once.
                        couponBeanList.get(position).isShow=!couponBeanList.get(position).isShow;
                        couponAdapter.notifyDataSetChanged();
                        break;
                    case R.id.item_bottom_send_rl://封装成红包
                        // Wraps exactly one coupon (nums "1") with type "4" and an empty rpnum and
                        // des; the result arrives in redPocketSendPost's onSuccess.
                        redPocketSendPost.username=(String) DemoApplication.getInstance().SpGet("user_name","");
                        redPocketSendPost.cardids=couponBeanList.get(position).coupon_id;
                        redPocketSendPost.nums="1";
                        redPocketSendPost.type="4";
                        redPocketSendPost.rpnum="";
                        redPocketSendPost.des="";
                        redPocketSendPost.execute(CouponActivity.this);
                        break;
                }
            }
        });
        // The listener is attached here, before onStart calls register, so every share result has
        // a handler.
        wxShare=new WXShare(DemoApplication.getApplication());
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("------","成功");
                // Besides this reload, the posted event makes receiveEvent reload the list again
                // and refresh the counts.
                couponListGet.execute(CouponActivity.this);
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TITLE));//刷新优惠券
            }

            @Override
            public void onCancel() {
                Log.e("------","onCancel");
                cancelPost.execute(CouponActivity.this);
            }

            @Override
            public void onFail(String err) {
                Log.e("------","onFail");
                cancelPost.execute(CouponActivity.this);
            }
        });

        ll_title_top_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CouponActivity.this, CouponSendRecordActivity.class));
            }
        });
        // These fields stay on the couponListGet object, so later execute calls that do not reset
        // them reuse this query.
        couponListGet.cartids="";
        couponListGet.transfer=true;
        couponListGet.type="2";
        couponListGet.username=(String) DemoApplication.getInstance().SpGet("user_name","");
        couponListGet.execute(this);
        couponCountsPost.username=(String) DemoApplication.getInstance().SpGet("user_name","");
        couponCountsPost.execute(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void receiveEvent(Event event) {
        // Event 1591409 switches the query to type "1". Event 1591417 reruns whatever query fields
        // are currently set and also refreshes the header count.
        if(event.getCode()==EventbusCaseCode.EventCode.REFRESH_COUPON){
            couponListGet.cartids="";
            couponListGet.transfer=true;
            couponListGet.type="1";
            couponListGet.username=(String) DemoApplication.getInstance().SpGet("user_name","");
            couponListGet.execute(this,false);
        }else if(event.getCode()==EventbusCaseCode.EventCode.REFRESH_TITLE){//刷新优惠券
            couponListGet.execute(this,false);
            couponCountsPost.username=(String) DemoApplication.getInstance().SpGet("user_name","");
            couponCountsPost.execute(this,false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // register runs on every onStart, while unregister runs once in onDestroy.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }
}
