/*
 * Shows the user's gift coupons for one coupon id in a two-column grid, lets them tick some, and
 * then hands the selection on to one of two paths. In the first path a send request runs and a
 * WeChat share follows. In the second path the selection goes to a red-packet screen. The coupon
 * data lives in the field list, which the adapter reads and the inside-coupon request refills on
 * every success. The send request's success starts a share; success re-runs the list request, and
 * a cancelled or failed share takes the gift back (cancelPost), whose success re-runs it. The flag
 * extra decides which path a click takes.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.SelectBuyZengCouponDetailAdapter;
import com.weldazo.www.beans.RedBagBean;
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
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class SelectBuyZengCouponDetailActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.title_right_name)
    private TextView title_right_name;
    @BoundView(isClick = true, value = R.id.tv_zengsong)
    private TextView                  tv_zengsong;
    private SelectBuyZengCouponDetailAdapter selectBuyZengCouponDetailAdapter;
    @BoundView(R.id.recyclerview)
    private RecyclerView              recyclerView;
    @BoundView(R.id.ll_no_data)
    private LinearLayout ll_no_data;
    /**
     * The adapter reads this list by reference, so it is only cleared and refilled in place and
     * never reassigned, which keeps notifyDataSetChanged working.
     */
    private List<PostCouponGetInside.CouponInside> list = new ArrayList<>();

    private String id="";//赠送优惠券id
   private String flag="";//标识是红包或者是好友
    private WXShare wxShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_buyzeng);

        setTitleName("买赠券");
        setTitleRightName("转赠记录");
        // The coupon id arrives under the extra key "list"; it becomes couponid for the list
        // request further down.
        id = getIntent().getStringExtra("list");
        flag = getIntent().getStringExtra("flag");
        // The adapter gets the same list instance that the request callback fills later.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        selectBuyZengCouponDetailAdapter = new SelectBuyZengCouponDetailAdapter(context, list);
        recyclerView.setAdapter(selectBuyZengCouponDetailAdapter);


        // Set before execute so the request carries this coupon id.
        postCouponGetInside.couponid = id;
        postCouponGetInside.execute(this);
        tv_zengsong.setVisibility(View.VISIBLE);
        initWXShare();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_name://转赠记录
                startActivity(new Intent(this, CouponSendRecordActivity.class));
                break;

            case R.id.tv_zengsong://转赠
                List<String> list_id_new = new ArrayList<>();//优惠券类型id
                String ids = "";
                String num = "";
                // Builds strings that start with a comma from the ticked coupons, and each ticked
                // coupon counts as one unit. For example, ticked ids 5 and 9 give ids ",5,9" and
                // num ",1,1".
                for (int i = 0; i < list.size(); i++) {
                    PostCouponGetInside.CouponInside data = list.get(i);
                    if (data.isSelect) {
                        list_id_new.add(data.id);
                        ids = ids + "," + data.id;
                        num = num + ",1";
                    }
                }
                // Both strings stay empty only when nothing was ticked, so this branch shows a
                // prompt and sends nothing.
                if (ids.equals("") || num.equals("")) {
                    UtilToast.show("请选择转赠券");
                } else {
                    // In the "请客" branch the ticked cards are sent directly as type 1 with empty
                    // rpnum and des, and the share happens in the request's success callback.
                    if (flag.equals("请客")) {
                        redPocketSendPost.username = (String) DemoApplication.getInstance().SpGet("user_name","");
                        // substring(1) drops the leading comma, turning ",5,9" into "5,9"; a
                        // string that is only a comma becomes empty instead.
                        redPocketSendPost.cardids = ids.equals(",") ? "" : ids.substring(1, ids.length());
                        redPocketSendPost.nums = num.equals(",") ? "" : num.substring(1, num.length());
                        redPocketSendPost.type="1";
                        redPocketSendPost.rpnum = "";
                        redPocketSendPost.des = "";
                        redPocketSendPost.execute(this);
                    }else if (flag.equals("红包")) {
                        final RedBagBean redBagBean = new RedBagBean();
                        redPocketSendPost.cardids = ids.equals(",") ? "" : ids.substring(1, ids.length());
                        redPocketSendPost.nums = num.equals(",") ? "" : num.substring(1, num.length());
                        redBagBean.cardids = ids.equals(",") ? "" : ids.substring(1, ids.length());
                        redBagBean.nums = num.equals(",") ? "" : num.substring(1, num.length());
                        redBagBean.type = "2";
                        startActivity(new Intent(context, PushRedBagActivity.class).putExtra("count", list_id_new.size()).putExtra("RedBagBean", redBagBean));
                    }

                }
                break;
        }
    }

    /**
     * 赠送卡券接口
     */
    RedPocketSendPost redPocketSendPost = new RedPocketSendPost(new AsyCallBack<SendShareEntity>() {
        @Override
        public void onSuccess(String toast, int type, SendShareEntity data) throws Exception {
            // Hands the returned entity to WXShare with 0 as the share type and keeps the
            // response's group on cancelPost.
            wxShare.share(0, data);
            cancelPost.group=data.group;
        }
    });
    /**
     * On success this re-runs the coupon list request, passing false as a second execute argument,
     * unlike the other reload calls.
     */
    CouponSendCancelPost cancelPost=new CouponSendCancelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String data) throws Exception {
            postCouponGetInside.execute(SelectBuyZengCouponDetailActivity.this,false);
        }
    });

    /**
     * 初始化微信分享
     */
    private void initWXShare() {
        wxShare = new WXShare(DemoApplication.getApplication());
        // Success reloads the coupon list and posts event 1591417; cancel and failure take the
        // gift back through cancelPost, which then reloads the list.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("------", "成功");
                postCouponGetInside.execute(SelectBuyZengCouponDetailActivity.this);
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TITLE));

            }

            @Override
            public void onCancel() {
                Log.e("------", "onCancel");
                cancelPost.execute(SelectBuyZengCouponDetailActivity.this);

            }

            @Override
            public void onFail(String errStr) {
                Log.e("------", "onFail");
                cancelPost.execute(SelectBuyZengCouponDetailActivity.this);


            }
        });

    }


    private PostCouponGetInside postCouponGetInside = new PostCouponGetInside(new AsyCallBack<PostCouponGetInside.Info>() {

        @Override
        public void onSuccess(String toast, int type, PostCouponGetInside.Info info) throws Exception {
            // The whole list is replaced with the response. An empty result swaps the grid for the
            // no-data layout, and anything else shows the grid again.
            list.clear();
            list.addAll(info.list);
            if (list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            selectBuyZengCouponDetailAdapter.notifyDataSetChanged();

        }


    });

    @Override
    protected void onStart() {
        super.onStart();
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }
}
