/*
 * Binds order entities into order-list rows. It sets the order code, address, time, goods summary
 * and total, then decides which action buttons are visible and which status label to show.
 * BaseQuickAdapter routes taps on the four action buttons to its item-child-click listener.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.OrderEntity;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {

    public OrderAdapter(@Nullable List<OrderEntity> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        helper.setText(R.id.item_order_num_tv, "外卖订单：" + item.ordercode);
        helper.setText(R.id.item_order_address_tv, item.address);
        helper.setText(R.id.item_order_time_tv, item.posttime);
        helper.setText(R.id.item_order_goods_name_count_tv, item.goodsTitle);
        helper.setText(R.id.item_order_total_tv, "¥" + item.amount);
        // Visibility is set in three passes: the finished flags, then payment and canCancel, then
        // the status switch below. The status switch can hide pay and cancel again, so the later
        // pass wins.
        if (item.finished) {
            helper.setVisible(R.id.item_order_list_again_tv, true);
        } else {
            // An unfinished order never shows the reorder or comment button.
            helper.setVisible(R.id.item_order_list_again_tv, false);
            helper.setVisible(R.id.item_order_list_talk_tv, false);
        }
        if (item.finished) {
            if (item.has_comment) {//已评论隐藏评论
                helper.setVisible(R.id.item_order_list_talk_tv, false);
            } else {
                helper.setVisible(R.id.item_order_list_talk_tv, true);
            }
        }
        // Before the status overrides, pay shows only for unpaid orders and cancel only when
        // canCancel is true.
        if (item.payment) {
            helper.setVisible(R.id.item_order_list_pay_tv, false);
        } else {
            helper.setVisible(R.id.item_order_list_pay_tv, true);
        }
        if (item.canCancel) {
            helper.setVisible(R.id.item_order_list_cancel_tv, true);
        } else {
            helper.setVisible(R.id.item_order_list_cancel_tv, false);

        }
        // Registers these ids so that taps on them reach the adapter's item-child-click listener
        // rather than the row click.
        helper.addOnClickListener(R.id.item_order_list_again_tv);
        helper.addOnClickListener(R.id.item_order_list_talk_tv);
        helper.addOnClickListener(R.id.item_order_list_cancel_tv);
        helper.addOnClickListener(R.id.item_order_list_pay_tv);
        String state = "";
        // A finished order is labelled completed whatever its status. Otherwise status must be
        // non-null, because equals is called on it.
        if (item.finished) {
            state = "已完成";
        } else {
            // Maps status codes to labels: paid is received, pending is awaiting receipt, WFP is
            // awaiting payment, canceling is cancelling, cancel is cancelled, and anything else is
            // in preparation. For example, take an unfinished order with payment false, canCancel
            // true and status "cancel". Pay and cancel are first shown, then hidden here, and the
            // label reads cancelled.
            if (item.status.equals("paid")) {
                state = "已收货";
            } else if (item.status.equals("pending")) {
                state = "待收货";
            } else if (item.status.equals("WFP")) {
                state = "待付款";
            } else if (item.status.equals("canceling")) {
                state = "订单取消中";
                helper.setVisible(R.id.item_order_list_pay_tv, false);
                helper.setVisible(R.id.item_order_list_cancel_tv, false);
            } else if (item.status.equals("cancel")) {
                state = "已取消";
                helper.setVisible(R.id.item_order_list_pay_tv, false);
                helper.setVisible(R.id.item_order_list_cancel_tv, false);
            }else {
                state="制作中";
                helper.setVisible(R.id.item_order_list_pay_tv, false);
                helper.setVisible(R.id.item_order_list_cancel_tv, false);
            }
        }
        helper.setText(R.id.item_order_state_tv, state);
    }
}
