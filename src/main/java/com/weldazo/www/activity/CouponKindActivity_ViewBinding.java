/*
 * Binds CouponKindActivity's two count TextViews and two FrameLayouts from a source view into the
 * activity's fields. It attaches debouncing click listeners that send both cards to the single
 * target.onClick, which tells them apart by view id. The cards are also kept in private fields so
 * unbind can detach their listeners. unbind clears the activity's fields and listeners, and it
 * throws if the bindings were already cleared.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class CouponKindActivity_ViewBinding implements Unbinder {
  private CouponKindActivity target;

  private View coffeeFlView;
  private View couponFlView;

  @UiThread
  public CouponKindActivity_ViewBinding(CouponKindActivity target) {
      // Uses the window's decor view as the source, so lookups cover the whole activity layout.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponKindActivity_ViewBinding(final CouponKindActivity target, View source) {
    this.target = target;

    View view;
      target.coupon_coffee_coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_coffee_coupon_tv, "field 'coupon_coffee_coupon_tv'", TextView.class);
      // findRequiredView fails with the quoted field and method description if the id is missing
      // from the layout.
      view = Utils.findRequiredView(source, R.id.coupon_coffee_fl, "field 'coupon_coffee_fl' and method 'onClick'");
      target.coupon_coffee_fl = Utils.castView(view, R.id.coupon_coffee_fl, "field 'coupon_coffee_fl'", FrameLayout.class);
     // Saved so unbind can remove this listener later.
     coffeeFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
      
    });
      target.coupon_coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_coupon_tv, "field 'coupon_coupon_tv'", TextView.class);
      view = Utils.findRequiredView(source, R.id.coupon_coupon_fl, "field 'coupon_coupon_fl' and method 'onClick'");
      target.coupon_coupon_fl = Utils.castView(view, R.id.coupon_coupon_fl, "field 'coupon_coupon_fl'", FrameLayout.class);
     couponFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
      
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponKindActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.coupon_coffee_coupon_tv = null;
      target.coupon_coffee_fl = null;
      target.coupon_coupon_tv = null;
      target.coupon_coupon_fl = null;


   // Detaching the listeners drops the anonymous classes that capture target.
   coffeeFlView.setOnClickListener(null);
   coffeeFlView = null;
   couponFlView.setOnClickListener(null);
   couponFlView = null;
  }
}
