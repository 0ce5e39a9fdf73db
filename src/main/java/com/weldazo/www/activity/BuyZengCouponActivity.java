/*
 * Shows buy-gift coupons in a two-column grid, in one of two modes chosen by the "flag" extra.
 * With "首页" it only browses: taps open BuyZengCouponDetailActivity and the right title button
 * opens IntroduceActivity. In any other mode it picks coupons for an order. The order's extras
 * configure PostCouponGetNew, and ids already chosen in bagids are pre-counted per coupon. The
 * detail screen then reports each coupon's picks back through the static refreshListener. Every
 * change, and the confirm button, joins the chosen ids and pushes them to the
 * SubmitOrderXianKaoActivity and OrderConfirmActivity listeners.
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
import com.weldazo.www.adapter.BuyZengCouponAdapter;
import com.weldazo.www.conn.PostCouponGetNew;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyZengCouponActivity extends MyBaseActivity implements View.OnClickListener  {

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;
    @BoundView(value = R.id.coffee_send_ll, isClick = true)
    private LinearLayout coffee_send_ll;
    @BoundView(value = R.id.red_pocked_ll, isClick = true)
    private LinearLayout red_pocked_ll;
    @BoundView(value = R.id.title_right_name, isClick = true)
    private TextView title_right_name;
    @BoundView(value = R.id.goto_buy_coupon_tv, isClick = true)
    private TextView goto_buy_coupon_tv;
    @BoundView(value = R.id.goto_drink_ll, isClick = true)
    private LinearLayout goto_drink_ll;
    @BoundView(R.id.ll_invisible)
    private LinearLayout ll_invisible;
    @BoundView(R.id.ll_no_data)
    private LinearLayout ll_no_data;

    private PostCouponGetNew.Info mInfo;
    private BuyZengCouponAdapter buyZengCouponAdapter;
    private List<PostCouponGetNew.Coupon> list = new ArrayList<>();
    private String flag = "";
    private boolean balancepayment;
    /**
     * Limit of selectable coupons per parentid, sent by the order screen; it is only filled in
     * picker mode.
     */
    private Map<String,Integer> num;
    private String cartids = "";
    private int posttype;
    private int goodsids;
    private String shopid = "";
    /**
     * Comma-separated ids already chosen for the order; the success callback uses them to preset
     * each coupon's selection.
     */
    private String bagids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_zeng_coupon);
        setTitleName("买赠券");
        flag = getIntent().getStringExtra("flag");
        // In browse mode the order fields keep their defaults, balancepayment is sent as "", and
        // bagids stays "", which skips the preselection.
        if(flag.equals("首页")){
            setTitleRightName("说明");
            postCouponGetNew.balancepayment = "";
        }else {
            setTitleRightName("确定");
            ll_invisible.setVisibility(View.GONE);

            num = (Map<String, Integer>) getIntent().getSerializableExtra("num");
            balancepayment = getIntent().getBooleanExtra("balancepayment",false);
            posttype = getIntent().getIntExtra("posttype",0);
            cartids = getIntent().getStringExtra("cartids");
            goodsids = getIntent().getIntExtra("goodsids",0);
            shopid = getIntent().getStringExtra("shopid");
            bagids = getIntent().getStringExtra("bagids");
            // The boolean extra is sent to the server as "0" or "1".
            if(!balancepayment){
                postCouponGetNew.balancepayment = "0";
            }else {
                postCouponGetNew.balancepayment = "1";
            }

            postCouponGetNew.posttype = posttype + "";
            postCouponGetNew.cartids = cartids;
            postCouponGetNew.goodsids = goodsids + "";
            postCouponGetNew.shopid = shopid;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(buyZengCouponAdapter = new BuyZengCouponAdapter(context,list));
        // type is always "1", and city and username come from preferences, defaulting to "".
        postCouponGetNew.type = "1";
        postCouponGetNew.city = (String) DemoApplication.getInstance().SpGet("city_code", "");
        postCouponGetNew.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        postCouponGetNew.execute(this);

        buyZengCouponAdapter.setOnItemClickListener(new BuyZengCouponAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position) {
                //判断剩余数量
                if(flag.equals("首页")){
                        context.startActivity(new Intent(context,BuyZengCouponDetailActivity.class)
                        .putExtra("list", list.get(position).list)
                        .putExtra("flag",flag));

                }else {
                    // A coupon with a remaining count of "0" only shows a toast and never opens
                    // the detail screen.
                    if(list.get(position).count.equals("0")){
                        UtilToast.show("剩余0张");
                    }else {
                        int total = 0;
                        for (int i = 0 ; i < list.size(); i ++){
                            total += list.get(i).select_num;
                        }

                        // Remaining allowance for this coupon: the limit for its parentid, minus
                        // the picks on every coupon in the list, plus this coupon's own picks so
                        // they can be chosen again. For example, a limit of 3, a total of 2 and 1
                        // on this coupon give 3 - 2 + 1 = 2.
                        int can_num = num.get(list.get(position).parentid) - total + list.get(position).select_num;

                        // "num" and "can_num" carry the same value, and "pos" lets the detail
                        // screen address this row when it calls refresh.
                        context.startActivity(new Intent(context,BuyZengCouponDetailActivity.class)
                                .putExtra("list", list.get(position).list)
                                .putExtra("flag",flag)
                                .putExtra("num",can_num)
                                .putExtra("select_id",bagids)
                                .putExtra("can_num", can_num)
                                .putExtra("pos",position));
                    }
                }

            }
        });

        // Assigned to the static field, so whichever screen calls refresh updates this instance's
        // list.
        refreshListener = new RefreshListener(){

            @Override
            public void refresh(String select_id,int select_num,int pos) {
                // Stores the picks for row pos before redrawing, so the next allowance computation
                // counts them.
                list.get(pos).select_num = select_num;
                list.get(pos).select_id = select_id;
                buyZengCouponAdapter.notifyDataSetChanged();

                // Concatenates the select_id of every coupon with nonzero picks, in list order,
                // and sends the result to whichever order listeners are present.
                String select_id2 = "";
                for (int i = 0; i < list.size(); i++) {
                    PostCouponGetNew.Coupon coupon = list.get(i);
                    if (coupon.select_num != 0) {
                        select_id2 += coupon.select_id;
                    }
                }


                if (SubmitOrderXianKaoActivity.refreshListener != null) {
                    SubmitOrderXianKaoActivity.refreshListener.setBuyZeng(select_id2);
                }

                if(OrderConfirmActivity.refreshListener != null){
                    OrderConfirmActivity.refreshListener.setBuyZeng(select_id2);

                }
            }

            @Override
            public void close() {
                finish();
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.coffee_send_ll:
                Bundle bundle = new Bundle();
                // Both share buttons open SelectBuyZengActivity, differing only in the flag: "请客"
                // here and "红包" below.
                startActivity(new Intent(context, SelectBuyZengActivity.class).putExtra("flag", "请客"));
                break;
            case R.id.red_pocked_ll:

                startActivity(new Intent(BuyZengCouponActivity.this, SelectBuyZengActivity.class).putExtra("flag","红包"));
                break;
            case R.id.title_right_name:
                if (flag.equals("首页")) {
                    startActivity(new Intent(BuyZengCouponActivity.this, IntroduceActivity.class));
                } else {

                    // Confirming in picker mode builds the same joined ids as refresh, pushes them
                    // to the order screens, then finishes.
                    String select_id = "";
                    for (int i = 0; i < list.size(); i++) {
                        PostCouponGetNew.Coupon coupon = list.get(i);
                        if (coupon.select_num != 0) {
                            select_id += coupon.select_id;
                        }
                    }
                    if (SubmitOrderXianKaoActivity.refreshListener != null) {
                        SubmitOrderXianKaoActivity.refreshListener.setBuyZeng(select_id);
                    }

                    if(OrderConfirmActivity.refreshListener != null){
                        OrderConfirmActivity.refreshListener.setBuyZeng(select_id);

                    }
                    finish();

                }
                break;
            // Both the drink row and the buy button open CouponBuyActivity.
            case R.id.goto_drink_ll:
                startActivity(new Intent(BuyZengCouponActivity.this, CouponBuyActivity.class));
                break;
            case R.id.goto_buy_coupon_tv:
                startActivity(new Intent(BuyZengCouponActivity.this, CouponBuyActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshListener = null;
    }

    /**
     * Static and reassigned in every onCreate, so it refers to the newest instance.
     */
    public static RefreshListener refreshListener;

    public abstract class RefreshListener{
        public abstract void refresh(String select_id,int select_num,int pos);
        public abstract void close();
    }

    private PostCouponGetNew postCouponGetNew = new PostCouponGetNew(new AsyCallBack<PostCouponGetNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostCouponGetNew.Info info) throws Exception {
            mInfo = info;
            list.clear();


            // Preselection only runs when bagids is non-empty, which is never the case in browse
            // mode.
            if(!bagids.equals("")){

                // For each coupon, counts the bagids ids found in its list and joins them with
                // commas. For example, bagids "7,9,12" and a coupon list holding "7" and "12" give
                // select_num 2 and select_id ",7,12", the form the detail screen reports.
                String[] ids = bagids.split(",");
                for (int i = 0 ; i < info.list.size(); i ++){
                    PostCouponGetNew.Coupon coupon = info.list.get(i);

                    String select_id = "";
                    int select_num = 0;

                    for(int j = 0 ; j < ids.length; j ++){
                        // Matching is exact string equality through contains, so the ids must be
                        // formatted the same way in both places.
                        if(coupon.list.contains(ids[j])){
                            select_num ++;
                            select_id = select_id + "," + ids[j];
                        }
                    }
                    coupon.select_id = select_id;
                    coupon.select_num = select_num;

                }

            }

            list.addAll(info.list);

            // An empty result shows the no-data view in place of the grid.
            if(list.size() == 0){
                ll_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            buyZengCouponAdapter.notifyDataSetChanged();
        }
    });

}
