/*
 * Binds an order-confirmation screen's views to fields of an OrderConfirmActivity and routes
 * clicks on fifteen of them to its single setClickView method. The constructor looks each view up
 * under a root view, casts it to the field's type and stores it on the activity. For every
 * clickable view it also keeps its own reference, so that unbind can later detach the listener.
 * unbind is the counterpart: it nulls the activity's fields and listeners and marks the binding
 * cleared, so it may run only once per instance.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;
import com.weldazo.www.utils.SwitchView;

/**
 * Implements Unbinder so the activity can hold this object and release every view reference
 * through one unbind call.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private OrderConfirmActivity target;

  /**
   * Each of these view fields holds a view that got a click listener, so that unbind can remove
   * it. None of them is read anywhere else.
   */
  private View view2131296858;

  private View view2131296873;

  private View view2131296391;

  private View view2131296863;

  private View view2131296870;

  private View view2131296872;

  private View view2131296880;

  private View view2131296869;

  private View view2131296871;

  private View view2131296395;

  private View view2131296861;

  private View view2131296860;

  private View view2131296864;

  private View view2131297238;

  private View view2131296781;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * activity; otherwise the required lookups below fail.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Lookups happen in a fixed order, and the first view that is absent
   * throws, which leaves every later field and listener unset.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same view can be cast
    // and then stored for teardown.
    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, and the quoted text
    // names the field in that error message.
    target.confirm_switch = Utils.findRequiredViewAsType(source, R.id.confirm_switch, "field 'confirm_switch'", SwitchView.class);
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.shop_eat_rb = Utils.findRequiredViewAsType(source, R.id.shop_eat_rb, "field 'shop_eat_rb'", RadioButton.class);
    target.shop_take_rb = Utils.findRequiredViewAsType(source, R.id.shop_take_rb, "field 'shop_take_rb'", RadioButton.class);
    // Found as a plain View first because one lookup must serve two uses: the typed field and the
    // stored listener host. The quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.order_confirm_birth_ll, "field 'order_confirm_birth_ll' and method 'setClickView'");
    target.order_confirm_birth_ll = Utils.castView(view, R.id.order_confirm_birth_ll, "field 'order_confirm_birth_ll'", LinearLayout.class);
    view2131296858 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches setClickView at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view, so
        // setClickView must tell the views apart by that argument.
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confrim_mark_ll, "field 'order_confrim_mark_ll' and method 'setClickView'");
    target.order_confrim_mark_ll = Utils.castView(view, R.id.order_confrim_mark_ll, "field 'order_confrim_mark_ll'", LinearLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_address_rl, "field 'confirm_address_rl' and method 'setClickView'");
    target.confirm_address_rl = Utils.castView(view, R.id.confirm_address_rl, "field 'confirm_address_rl'", RelativeLayout.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    // These are plain lookups with no listener, so they get no stored view reference and unbind
    // only nulls their fields.
    target.post_address_tv = Utils.findRequiredViewAsType(source, R.id.post_address_tv, "field 'post_address_tv'", TextView.class);
    target.post_tag_tv = Utils.findRequiredViewAsType(source, R.id.post_tag_tv, "field 'post_tag_tv'", TextView.class);
    target.post_phone_tv = Utils.findRequiredViewAsType(source, R.id.post_phone_tv, "field 'post_phone_tv'", TextView.class);
    target.post_name_tv = Utils.findRequiredViewAsType(source, R.id.post_name_tv, "field 'post_name_tv'", TextView.class);
    target.confirm_shop_ll = Utils.findRequiredViewAsType(source, R.id.confirm_shop_ll, "field 'confirm_shop_ll'", LinearLayout.class);
    target.confirm_shopname_tv = Utils.findRequiredViewAsType(source, R.id.confirm_shopname_tv, "field 'confirm_shopname_tv'", TextView.class);
    target.confirm_shopaddress_tv = Utils.findRequiredViewAsType(source, R.id.confirm_shopaddress_tv, "field 'confirm_shopaddress_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_coupon_ll, "field 'order_confirm_coupon_ll' and method 'setClickView'");
    target.order_confirm_coupon_ll = Utils.castView(view, R.id.order_confirm_coupon_ll, "field 'order_confirm_coupon_ll'", LinearLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    target.need_pay_total_tv = Utils.findRequiredViewAsType(source, R.id.need_pay_total_tv, "field 'need_pay_total_tv'", TextView.class);
    target.order_total_tv = Utils.findRequiredViewAsType(source, R.id.order_total_tv, "field 'order_total_tv'", TextView.class);
    target.order_post_cost_rl = Utils.findRequiredViewAsType(source, R.id.order_post_cost_rl, "field 'order_post_cost_rl'", RelativeLayout.class);
    target.detail_goods_type_tv = Utils.findRequiredViewAsType(source, R.id.detail_goods_type_tv, "field 'detail_goods_type_tv'", TextView.class);
    target.order_confirm_post_tv = Utils.findRequiredViewAsType(source, R.id.order_confirm_post_tv, "field 'order_confirm_post_tv'", TextView.class);
    target.order_confirm_bang_iv = Utils.findRequiredViewAsType(source, R.id.order_confirm_bang_iv, "field 'order_confirm_bang_iv'", ImageView.class);
    target.order_confirm_bang_count_tv = Utils.findRequiredViewAsType(source, R.id.order_confirm_bang_count_tv, "field 'order_confirm_bang_count_tv'", TextView.class);
    // Only the RecyclerView is bound here; its adapter and layout manager are not set in this
    // class.
    target.confirm_order_rv = Utils.findRequiredViewAsType(source, R.id.confirm_order_rv, "field 'confirm_order_rv'", RecyclerView.class);
    target.order_ship_time_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_time_tv, "field 'order_ship_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_time_arrow_iv, "field 'order_confirm_time_arrow_iv' and method 'setClickView'");
    target.order_confirm_time_arrow_iv = Utils.castView(view, R.id.order_confirm_time_arrow_iv, "field 'order_confirm_time_arrow_iv'", ImageView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    target.confirm_paytype_tv = Utils.findRequiredViewAsType(source, R.id.confirm_paytype_tv, "field 'confirm_paytype_tv'", TextView.class);
    target.order_confirm_coupon_tv = Utils.findRequiredViewAsType(source, R.id.order_confirm_coupon_tv, "field 'order_confirm_coupon_tv'", TextView.class);
    target.post_type_tv = Utils.findRequiredViewAsType(source, R.id.post_type_tv, "field 'post_type_tv'", TextView.class);
    target.order_confirm_birth_tv = Utils.findRequiredViewAsType(source, R.id.order_confirm_birth_tv, "field 'order_confirm_birth_tv'", TextView.class);
    target.order_confirm_cb = Utils.findRequiredViewAsType(source, R.id.order_confirm_cb, "field 'order_confirm_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_tv, "field 'order_confirm_tv' and method 'setClickView'");
    target.order_confirm_tv = Utils.castView(view, R.id.order_confirm_tv, "field 'order_confirm_tv'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    // This view and the ones after it get listeners but no activity field, so the quoted text
    // names only the method. The stored reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.order_pay_type_ll, "method 'setClickView'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_submit_tv, "method 'setClickView'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_time_ll, "method 'setClickView'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_shop_rl, "method 'setClickView'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    // This view and the next are distinct views, each with its own stored reference and listener,
    // even though both route to the same handler.
    view = Utils.findRequiredView(source, R.id.order_confirm_buyzeng_tv_new, "method 'setClickView'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_buyzeng_ll_new, "method 'setClickView'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_coupon_ll_new, "method 'setClickView'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "method 'setClickView'");
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    // Last binding; from here on all fifteen clickable views are registered, and unbind clears
    // them in the same set.
    view = Utils.findRequiredView(source, R.id.ll_select_pay, "method 'setClickView'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
  }

  /**
   * Must be called at most once, after which the activity's bound fields are all null and must not
   * be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, a retry still reports the
    // binding as cleared.
    this.target = null;

    // Nulls exactly the activity fields the constructor assigned. Views bound only for clicks have
    // no field to clear here.
    target.confirm_switch = null;
    target.rg_root = null;
    target.shop_eat_rb = null;
    target.shop_take_rb = null;
    target.order_confirm_birth_ll = null;
    target.order_confrim_mark_ll = null;
    target.confirm_address_rl = null;
    target.post_address_tv = null;
    target.post_tag_tv = null;
    target.post_phone_tv = null;
    target.post_name_tv = null;
    target.confirm_shop_ll = null;
    target.confirm_shopname_tv = null;
    target.confirm_shopaddress_tv = null;
    target.order_confirm_coupon_ll = null;
    target.need_pay_total_tv = null;
    target.order_total_tv = null;
    target.order_post_cost_rl = null;
    target.detail_goods_type_tv = null;
    target.order_confirm_post_tv = null;
    target.order_confirm_bang_iv = null;
    target.order_confirm_bang_count_tv = null;
    target.confirm_order_rv = null;
    target.order_ship_time_tv = null;
    target.order_confirm_time_arrow_iv = null;
    target.confirm_paytype_tv = null;
    target.order_confirm_coupon_tv = null;
    target.post_type_tv = null;
    target.order_confirm_birth_tv = null;
    target.order_confirm_cb = null;
    target.order_confirm_tv = null;

    // Each anonymous listener holds the activity, so detaching it stops a view that outlives the
    // activity from keeping it reachable. The stored reference is then dropped as well.
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    // Matches the last binding in the constructor; any new clickable view needs a field above, a
    // listener there, and a pair of lines here.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
