/*
 * Wires OrderMarkActivity's annotated view fields and its setClickView handler to views found
 * under a layout root. The two-argument constructor looks up each required view by id, casts it to
 * the field's type and attaches debouncing click listeners to the two count buttons. It keeps
 * those two views so that unbind can later detach their listeners and clear every field.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class OrderMarkActivity_ViewBinding implements Unbinder {
  private OrderMarkActivity target;

  private View view7f090142;

  private View view7f090140;

  @UiThread
  public OrderMarkActivity_ViewBinding(OrderMarkActivity target) {
    // The window's decor view is used as the root, so every view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMarkActivity_ViewBinding(final OrderMarkActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist with this id and type; the quoted field name is what the error message
    // reports when the lookup fails.
    target.lazhu_count_tv = Utils.findRequiredViewAsType(source, R.id.lazhu_count_tv, "field 'lazhu_count_tv'", TextView.class);
    target.textview_number = Utils.findRequiredViewAsType(source, R.id.textview_number, "field 'textview_number'", TextView.class);
    target.order_mark_et = Utils.findRequiredViewAsType(source, R.id.order_mark_et, "field 'order_mark_et'", EditText.class);
    target.order_mark_tv = Utils.findRequiredViewAsType(source, R.id.order_mark_tv, "field 'order_mark_tv'", TextView.class);
    target.lazhu_money_tv = Utils.findRequiredViewAsType(source, R.id.lazhu_money_tv, "field 'lazhu_money_tv'", TextView.class);
    target.bang_money_tv = Utils.findRequiredViewAsType(source, R.id.bang_money_tv, "field 'bang_money_tv'", TextView.class);
    target.order_mark_total_tv = Utils.findRequiredViewAsType(source, R.id.order_mark_total_tv, "field 'order_mark_total_tv'", TextView.class);
    target.lazhu_rv = Utils.findRequiredViewAsType(source, R.id.lazhu_rv, "field 'lazhu_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageview_sub, "method 'setClickView'");
    view7f090142 = view;
    // The debouncing listener drops a second click that arrives before its reset has run, so two
    // taps in very quick succession count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_add_goods, "method 'setClickView'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMarkActivity target = this.target;
    // target is cleared right after this check, so a second call to unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lazhu_count_tv = null;
    target.textview_number = null;
    target.order_mark_et = null;
    target.order_mark_tv = null;
    target.lazhu_money_tv = null;
    target.bang_money_tv = null;
    target.order_mark_total_tv = null;
    target.lazhu_rv = null;

    // Removing the listeners lets the views stop holding references to the activity through the
    // anonymous listeners.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
