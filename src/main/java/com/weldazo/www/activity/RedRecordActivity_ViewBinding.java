/*
 * Finds the three tab text views and the record list of a RedRecordActivity, and routes clicks on
 * the tabs to its setClickView through debouncing listeners. The three view fields keep the
 * clicked views so unbind can detach their listeners after clearing the activity's fields. A
 * binding can be cleared only once.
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

public class RedRecordActivity_ViewBinding implements Unbinder {
  private RedRecordActivity target;

  /**
   * Keeps the sending tab's view so unbind can remove its listener; the next two fields do the
   * same for the sent and received tabs.
   */
  private View view2131296952;

  private View view2131296951;

  private View view2131296950;

  @UiThread
  public RedRecordActivity_ViewBinding(RedRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedRecordActivity_ViewBinding(final RedRecordActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.record_sending_tv, "field 'record_sending_tv' and method 'setClickView'");
    target.record_sending_tv = Utils.castView(view, R.id.record_sending_tv, "field 'record_sending_tv'", TextView.class);
    view2131296952 = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a double tap does not start two loads.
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
    RedRecordActivity target = this.target;
    // A second call fails because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_sending_tv = null;
    target.record_send_tv = null;
    target.record_recive_tv = null;
    target.coupon_record_rv = null;

    // Listeners are detached so the views no longer call into the released activity.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
  }
}
