/*
 * Connects CouponOrderConfirmActivity's annotated fields to views found under a source view. It
 * also routes clicks on the pay button, the payment-type row and the agreement text to the
 * activity's clickView. The clicked views are kept in fields so unbind can later remove their
 * listeners and clear every reference in one pass.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class CouponOrderConfirmActivity_ViewBinding implements Unbinder {
  private CouponOrderConfirmActivity target;

  private View couponBuyPayTvView;
  private View payTypeLlView;
  private View tvXieyiView;

  /**
   * Searches the window's decor view, so it must run after setContentView has inflated the layout.
   */
  @UiThread
  public CouponOrderConfirmActivity_ViewBinding(CouponOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponOrderConfirmActivity_ViewBinding(final CouponOrderConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type, so a layout without
    // any of these ids fails at bind time.
    target.coupon_confirm_rv = Utils.findRequiredViewAsType(source, R.id.coupon_confirm_rv, "field 'coupon_confirm_rv'", RecyclerView.class);
    target.buy_count_tv = Utils.findRequiredViewAsType(source, R.id.buy_count_tv, "field 'buy_count_tv'", TextView.class);
    target.buy_money_tv = Utils.findRequiredViewAsType(source, R.id.buy_money_tv, "field 'buy_money_tv'", TextView.class);
    target.paytype_tv = Utils.findRequiredViewAsType(source, R.id.paytype_tv, "field 'paytype_tv'", TextView.class);
    target.coupon_buy_need_pay_tv = Utils.findRequiredViewAsType(source, R.id.coupon_buy_need_pay_tv, "field 'coupon_buy_need_pay_tv'", TextView.class);
    target.order_confirm_cb = Utils.findRequiredViewAsType(source, R.id.order_confirm_cb, "field 'order_confirm_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.coupon_buy_pay_tv, "method 'clickView'");
    couponBuyPayTvView = view;
    // DebouncingOnClickListener lets only one click through until the main thread has run again,
    // so a fast double tap on pay does not call clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_ll, "method 'clickView'");
    payTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'clickView'");
    tvXieyiView = view;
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
    CouponOrderConfirmActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_confirm_rv = null;
    target.buy_count_tv = null;
    target.buy_money_tv = null;
    target.paytype_tv = null;
    target.coupon_buy_need_pay_tv = null;
    target.order_confirm_cb = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous classes.
    couponBuyPayTvView.setOnClickListener(null);
    couponBuyPayTvView = null;
    payTypeLlView.setOnClickListener(null);
    payTypeLlView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
