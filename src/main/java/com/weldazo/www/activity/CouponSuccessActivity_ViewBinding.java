/*
 * Connects three clickable views of CouponSuccessActivity to its one onClick method, and also
 * keeps coupon_success_pack as a TextView field. Each clicked view is held in a private field so
 * that unbind can later detach its listener. A missing id or a wrong view type throws while
 * binding.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of CouponSuccessActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class CouponSuccessActivity_ViewBinding implements Unbinder {
  private CouponSuccessActivity target;

  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  @UiThread
  public CouponSuccessActivity_ViewBinding(CouponSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSuccessActivity_ViewBinding(final CouponSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The same view is needed both as a field and as a click target, so it is found once and then
    // cast; view7f0a0002 keeps it, while the drink view goes into view7f0a0001.
    view = Utils.findRequiredView(source, R.id.coupon_success_pack, "field 'coupon_success_pack' and method 'onClick'");
    target.coupon_success_pack = Utils.castView(view, R.id.coupon_success_pack, "field 'coupon_success_pack'", TextView.class);
    view7f0a0002 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled. All three views call the same onClick, which must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_success_drink, "method 'onClick'");
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_red_bag, "method 'onClick'");
    view7f0a0003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_success_pack = null;

    // Each listener holds the activity, so all three are removed. The views are cleared in field
    // order, not binding order.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
  }
}
