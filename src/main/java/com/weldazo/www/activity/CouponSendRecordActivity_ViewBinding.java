/*
 * Connects CouponSendRecordActivity's three tab labels and its record list to views looked up by
 * id. A click on any tab goes to setClickView through a debouncing listener. The three clicked
 * views are also kept in this object's own fields so unbind can remove their listeners. unbind
 * clears the activity's fields and can run only once.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class CouponSendRecordActivity_ViewBinding implements Unbinder {
  private CouponSendRecordActivity target;

  private View view2131296952;

  private View view2131296951;

  private View view2131296950;

  @UiThread
  public CouponSendRecordActivity_ViewBinding(CouponSendRecordActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSendRecordActivity_ViewBinding(final CouponSendRecordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the description text if the id is absent, so a layout without this
    // view cannot bind silently.
    view = Utils.findRequiredView(source, R.id.record_sending_tv, "field 'record_sending_tv' and method 'setClickView'");
    target.record_sending_tv = Utils.castView(view, R.id.record_sending_tv, "field 'record_sending_tv'", TextView.class);
    view2131296952 = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the previous one, so a fast double tap on a tab triggers one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_send_tv, "field 'record_send_tv' and method 'setClickView'");
    target.record_send_tv = Utils.castView(view, R.id.record_send_tv, "field 'record_send_tv'", TextView.class);
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_recive_tv, "field 'record_recive_tv' and method 'setClickView'");
    target.record_recive_tv = Utils.castView(view, R.id.record_recive_tv, "field 'record_recive_tv'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    target.coupon_record_rv = Utils.findRequiredViewAsType(source, R.id.coupon_record_rv, "field 'coupon_record_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSendRecordActivity target = this.target;
    // A second unbind finds target already null and throws, because the next line clears it on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_sending_tv = null;
    target.record_send_tv = null;
    target.record_recive_tv = null;
    target.coupon_record_rv = null;

    // Listeners are detached through the stored views, because the activity's view fields were set
    // to null above.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
  }
}
