/*
 * Lists the user's orders. Each row shows the order time, its status text, the item count and
 * amount, a horizontal strip of goods thumbnails from MyOrderIconAdapter, and up to two action
 * buttons whose labels come from the order's payment, finished, has_comment and canCancel flags.
 * The click handlers dispatch on those same label strings. Some open screens directly (order
 * detail, tracking, review, pickup code), others call the host's OnItemClickListener (detail,
 * cancel, again-buy), and "立即支付" opens SelectPayTypeDialog and sends the chosen mode through the
 * shared OrderPayPost. The paymode field is shared by all rows, and the pay callback reads it to
 * choose between refreshing through MyOrderActivity.refreshListener, starting WeChat Pay or
 * starting Alipay.
 */
package com.weldazo.www.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.DiscussOrderActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.OrderDetailNewActivity;
import com.weldazo.www.activity.OrderZhuiZongActivity;
import com.weldazo.www.activity.QuCanCodeActivity;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.conn.OrderPayPost;
import com.weldazo.www.conn.PostOrderNew;
import com.weldazo.www.dialog.SelectPayTypeDialog;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *      我的订单
 */

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    private List<PostOrderNew.Order> list = new ArrayList<>();
    private Context context;
    public OnItemClickListener onItemClickListener;
    /**
     * Holds only the icon adapter created by the most recent bind, since every row gets its own
     * instance.
     */
    private MyOrderIconAdapter myOrderIconAdapter;
    /**
     * This pay mode is shared by every row. It is set before the pay dialog opens, replaced by the
     * dialog's choice, and read in onSuccess to choose the follow-up step.
     */
    private String paymode = "";
    /**
     * One request object is reused for every payment, and oid and paymode are assigned just before
     * each execute.
     */
    OrderPayPost orderPayPost = new OrderPayPost(new AsyCallBack<OrderAddEntity>() {
        @Override
        public void onSuccess(String toast, int type, OrderAddEntity t) throws Exception {
            // Mode "19" needs no third-party step, so success only reloads the list.
            if (paymode.equals("19")) {
                MyOrderActivity.refreshListener.refresh();
            } else if (paymode.equals("18")) {
                // Stores the returned appid in the static Constants.APP_ID before the pay request
                // is built.
                Constants.APP_ID = t.appid;
                WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
                // Builds the WeChat Pay request from the server's response fields. The package
                // value is the fixed "Sign=WXPay", and the signature comes from the response.
                wxPayBuilder.setAppId(t.appid)
                        .setPartnerId(t.partnerId)
                        .setPrepayId(t.prepayId)
                        .setPackageValue("Sign=WXPay")
                        .setNonceStr(t.nonceStr)
                        .setTimeStamp(t.timestamp)
                        .setSign(t.sign)
                        .build().toWXPayNotSign(DemoApplication.getApplication(), t.appid);

            } else if (paymode.equals("17")) {
                // Passes the server-provided order string to Alipay. context must be an Activity
                // here, or the cast throws ClassCastException.
                new MyALipayUtils.ALiPayBuilder()
                        .build().toALiPay((Activity) context, t.alipay_orderString);
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the toast text returned by the server.
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

    /**
     * Holds the callbacks for actions the host screen handles. Each one receives the position
     * captured at bind time.
     */
    public interface OnItemClickListener {
        void detail(int position);

        void cancel(int position);

        void immediatePay(int position);

        void againBuy(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyOrderAdapter(Context context, List<PostOrderNew.Order> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这个方法用来初始化我们创建的 ViewHolder 类，
        // 并返回 ViewHolder 的实例，
        // 这里只是简单地加载了我们的子项布局，并把它传入到 ViewHolder 的构造函数里面。
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // 用于对 RecyclerView 子项的数据进行赋值的。
        // 会在每个子项被滚动到屏幕内的时候执行，这里我们通过 position 参数得到当前项的实例，
        // 然后再将数据设置到 ViewHolder 的各控件中即可。
        final PostOrderNew.Order order = list.get(position);
        holder.tv_order_rime.setText(order.posttime + "  " + "下单");

        holder.tv_order_state.setText(order.status);

        // With goodscount 3 and amount 25.00 this renders "共3件  " followed by a blue "￥25.00".
        String count = "共" + order.goodscount + "件" + "  " + "<font color = '#2096ce'>" + "￥" + order.amount + "</font>";
        holder.tv_count_money.setText(Html.fromHtml(count));


        // A new horizontal layout manager and icon adapter are created on every bind, so a
        // recycled row always shows this order's goods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerview_icon.setLayoutManager(linearLayoutManager);
        holder.recyclerview_icon.setAdapter(myOrderIconAdapter = new MyOrderIconAdapter(context, order.list_goods));
        // Tapping any thumbnail opens the same order detail as tapping the row, because the icon
        // callback carries no position.
        myOrderIconAdapter.setOnItemClickListener(new MyOrderIconAdapter.OnItemClickListener() {
            @Override
            public void detail() {
                context.startActivity(new Intent(context, OrderDetailNewActivity.class).putExtra("oid", order.id));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, OrderDetailNewActivity.class).putExtra("oid", order.id));
            }
        });
        // Replaces the status set above, so status_str is the text the row shows.
        holder.tv_order_state.setText(order.status_str);
        // Button table: paid, finished and commented shows only "再来一单"; paid, finished and not
        // commented adds "订单评价"; paid and unfinished shows "取餐码" and "订单追踪"; unpaid and
        // cancellable shows "取消订单" and "立即支付"; unpaid and not cancellable shows only "再来一单". Every
        // branch sets the visibility of ll_complete, tv_again_buy, view_line and tv_discuss, so a
        // recycled holder keeps none of the previous row's state.
        if (order.payment) {//1是已支付,0是未支付
            if (order.finished) {//1是已完成,0是未完成
                if (order.has_comment) {//1是已评价,0是未评价
                    holder.ll_complete.setVisibility(View.VISIBLE);
                    holder.tv_again_buy.setVisibility(View.VISIBLE);
                    holder.tv_again_buy.setText("再来一单");
                    holder.view_line.setVisibility(View.GONE);
                    holder.tv_discuss.setVisibility(View.GONE);
                } else if (!order.has_comment) {
                    holder.ll_complete.setVisibility(View.VISIBLE);
                    holder.tv_again_buy.setVisibility(View.VISIBLE);
                    holder.tv_again_buy.setText("再来一单");
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_discuss.setVisibility(View.VISIBLE);
                    holder.tv_discuss.setText("订单评价");
                }
            } else if (!order.finished) {
                holder.ll_complete.setVisibility(View.VISIBLE);
                holder.tv_again_buy.setVisibility(View.VISIBLE);
                holder.tv_again_buy.setText("取餐码");
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_discuss.setVisibility(View.VISIBLE);
                holder.tv_discuss.setText("订单追踪");
            }

        } else if (!order.payment) {
            if (order.canCancel) {
                holder.ll_complete.setVisibility(View.VISIBLE);
                holder.tv_again_buy.setVisibility(View.VISIBLE);
                holder.tv_again_buy.setText("取消订单");
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_discuss.setVisibility(View.VISIBLE);
                holder.tv_discuss.setText("立即支付");
            } else if (!order.canCancel) {
                holder.ll_complete.setVisibility(View.VISIBLE);
                holder.tv_again_buy.setVisibility(View.VISIBLE);
                holder.tv_again_buy.setText("再来一单");
                holder.view_line.setVisibility(View.GONE);
                holder.tv_discuss.setVisibility(View.GONE);
            }
        }
        // ll_detail goes to the host's detail callback, unlike the row tap, which opens
        // OrderDetailNewActivity directly.
        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.detail(position);
                }
            }
        });
        holder.tv_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen from the label bound above, so these strings must stay
                // identical to the ones set in onBindViewHolder.
                if (holder.tv_discuss.getText().equals("立即支付")) {
                    // The mode preselected for the dialog is "18" when a coupon can be used and
                    // "19" otherwise.
                    if (order.iscoupon) {//判断是否可以使用优惠券
                        paymode = "18";
                    } else {
                        paymode = "19";
                    }
                    SelectPayTypeDialog selectPayTypeDialog = new SelectPayTypeDialog(context, order.balance, order.iscoupon, order.amount, paymode, "dingdan",order.isyhktype) {
                        @Override
                        protected void onZhifu(String iszhifu) {
                            // The mode picked in the dialog replaces paymode, so onSuccess
                            // branches on the user's final choice.
                            paymode = iszhifu;
                            orderPayPost.oid = order.id;
                            orderPayPost.paymode = iszhifu;
                            orderPayPost.execute(context);
                        }

                        @Override
                        protected void onChoose(String money, String couponId) {


                        }
                    };
                    selectPayTypeDialog.show();

                } else if (holder.tv_discuss.getText().equals("订单追踪")) {
                    context.startActivity(new Intent(context, OrderZhuiZongActivity.class).putExtra("oid", order.id));
                } else if (holder.tv_discuss.getText().equals("订单评价")) {
                    // The review screen receives the order id plus the goods list in a Bundle
                    // under "list", and list_goods must be Serializable at runtime for this cast.
                    Intent intent_buy_immediately = new Intent(new Intent(context, DiscussOrderActivity.class));
                    Bundle bundle_buy = new Bundle();
                    bundle_buy.putSerializable("list", (Serializable) order.list_goods);
                    intent_buy_immediately.putExtra("oid", order.id);
                    intent_buy_immediately.putExtras(bundle_buy);
                    context.startActivity(intent_buy_immediately);
                }
            }
        });
        holder.tv_again_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same label matching as tv_discuss. "取消订单" and "再来一单" go to the host by
                // position, and "取餐码" opens the pickup-code screen with takemealcode, takemeals
                // and the order id.
                if (holder.tv_again_buy.getText().equals("取消订单")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.cancel(position);
                    }
                } else if (holder.tv_again_buy.getText().equals("取餐码")) {
                    context.startActivity(new Intent(context, QuCanCodeActivity.class).putExtra("takemealcode", order.takemealcode).putExtra("takemeals", order.takemeals).putExtra("oid", order.id));
                } else if (holder.tv_again_buy.getText().equals("再来一单")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.againBuy(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 返回 RecyclerView 子项元素的数量
        return list.size();
    }

    /**
     * Caches the row's views found once per inflated layout, including the nested recycler that
     * receives a new adapter on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_count_money, tv_order_rime, tv_order_state;
        public RecyclerView recyclerview_icon;
        public TextView tv_again_buy, tv_discuss;
        public View view_line;
        public LinearLayout ll_complete;
        public LinearLayout ll_detail;


        public MyViewHolder(View view) {
            // 将加载好的布局传入父类构造函数，然后通过 findViewById() 取得各控件的实例。
            super(view);
            tv_count_money = (TextView) view.findViewById(R.id.tv_count_money);
            tv_order_rime = (TextView) view.findViewById(R.id.tv_order_rime);
            tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            recyclerview_icon = (RecyclerView) view.findViewById(R.id.recyclerview_icon);
            tv_again_buy = (TextView) view.findViewById(R.id.tv_again_buy);
            tv_discuss = (TextView) view.findViewById(R.id.tv_discuss);
            view_line = (View) view.findViewById(R.id.view_line);
            ll_complete = (LinearLayout) view.findViewById(R.id.ll_complete);
            ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        }
    }
}
