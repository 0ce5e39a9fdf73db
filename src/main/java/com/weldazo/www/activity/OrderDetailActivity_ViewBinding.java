/*
 * Connects the order detail layout to OrderDetailActivity's fields and click handler. The
 * constructor finds each view by id, checks its type, assigns it to the matching field, and
 * attaches listeners that forward taps on the reorder, cancel, pay and share views to clickView.
 * unbind undoes all of this and may run only once.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. unbind uses null here to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept so unbind can remove the listeners. The share view has no field in the activity, so this
   * is its only reference.
   */
  private View detailAgainView;
  private View detailCancelView;
  private View detailPayView;
  private View detailShareView;

  /**
   * Uses the window's decor view as the root, so every id must be somewhere in the activity's view
   * tree.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, so layout
    // changes must keep these ids and view classes.
    target.detail_order_num_tv = Utils.findRequiredViewAsType(source, R.id.detail_order_num_tv, "field 'detail_order_num_tv'", TextView.class);
    target.detail_order_time_tv = Utils.findRequiredViewAsType(source, R.id.detail_order_time_tv, "field 'detail_order_time_tv'", TextView.class);
    target.order_detail_post_fl = Utils.findRequiredViewAsType(source, R.id.order_detail_post_fl, "field 'order_detail_post_fl'", FrameLayout.class);
    target.detail_goods_post_tv = Utils.findRequiredViewAsType(source, R.id.detail_goods_post_tv, "field 'detail_goods_post_tv'", TextView.class);
    target.detail_order_posttime_fl = Utils.findRequiredViewAsType(source, R.id.detail_order_posttime_fl, "field 'detail_order_posttime_fl'", FrameLayout.class);
    target.detail_order_posttime_tv = Utils.findRequiredViewAsType(source, R.id.detail_order_posttime_tv, "field 'detail_order_posttime_tv'", TextView.class);
    target.detail_order_count_tv = Utils.findRequiredViewAsType(source, R.id.detail_order_count_tv, "field 'detail_order_count_tv'", TextView.class);
    target.detail_order_pay_money_tv = Utils.findRequiredViewAsType(source, R.id.detail_order_pay_money_tv, "field 'detail_order_pay_money_tv'", TextView.class);
    target.detail_address_tv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detail_address_tv'", TextView.class);
    target.detail_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.detail_name_phone_tv, "field 'detail_name_phone_tv'", TextView.class);
    // A view that has both a field and a handler is found once, cast into the field, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.detail_again_tv, "field 'detail_again_tv' and method 'clickView'");
    target.detail_again_tv = Utils.castView(view, R.id.detail_again_tv, "field 'detail_again_tv'", TextView.class);
    detailAgainView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, which limits repeated
    // requests from one button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_cancel_tv, "field 'detail_cancel_tv' and method 'clickView'");
    target.detail_cancel_tv = Utils.castView(view, R.id.detail_cancel_tv, "field 'detail_cancel_tv'", TextView.class);
    detailCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_pay_tv, "field 'detail_pay_tv' and method 'clickView'");
    target.detail_pay_tv = Utils.castView(view, R.id.detail_pay_tv, "field 'detail_pay_tv'", TextView.class);
    detailPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.detail_state_tv = Utils.findRequiredViewAsType(source, R.id.detail_state_tv, "field 'detail_state_tv'", TextView.class);
    target.status_show_tv = Utils.findRequiredViewAsType(source, R.id.status_show_tv, "field 'status_show_tv'", TextView.class);
    target.order_detail_rv = Utils.findRequiredViewAsType(source, R.id.order_detail_rv, "field 'order_detail_rv'", RecyclerView.class);
    // The share icon is only wired to clickView and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.detail_share_iv, "method 'clickView'");
    detailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from using views after unbinding.
    target.detail_order_num_tv = null;
    target.detail_order_time_tv = null;
    target.order_detail_post_fl = null;
    target.detail_goods_post_tv = null;
    target.detail_order_posttime_fl = null;
    target.detail_order_posttime_tv = null;
    target.detail_order_count_tv = null;
    target.detail_order_pay_money_tv = null;
    target.detail_address_tv = null;
    target.detail_name_phone_tv = null;
    target.detail_again_tv = null;
    target.detail_cancel_tv = null;
    target.detail_pay_tv = null;
    target.detail_state_tv = null;
    target.status_show_tv = null;
    target.order_detail_rv = null;

    // Removing the listeners stops taps from reaching clickView after the bindings are cleared.
    detailAgainView.setOnClickListener(null);
    detailAgainView = null;
    detailCancelView.setOnClickListener(null);
    detailCancelView = null;
    detailPayView.setOnClickListener(null);
    detailPayView = null;
    detailShareView.setOnClickListener(null);
    detailShareView = null;
  }
}
