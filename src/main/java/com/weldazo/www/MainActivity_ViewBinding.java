/*
 * Binds MainActivity's bottom tab views. The constructor looks up each id under the given root and
 * assigns the view to the matching field, and unbind clears those fields again. The field names
 * and view classes must match both MainActivity's declarations and the layout, or the lookups fail
 * at runtime.
 */
package com.weldazo.www;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so it must be called after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // stated class. The quoted field name appears in that error message.
    target.bottom_home_ll = Utils.findRequiredViewAsType(source, R.id.bottom_home_ll, "field 'bottom_home_ll'", LinearLayout.class);
    target.bottom_home_iv = Utils.findRequiredViewAsType(source, R.id.bottom_home_iv, "field 'bottom_home_iv'", ImageView.class);
    target.bottom_home_tv = Utils.findRequiredViewAsType(source, R.id.bottom_home_tv, "field 'bottom_home_tv'", TextView.class);
    target.home_tea_ll = Utils.findRequiredViewAsType(source, R.id.home_tea_ll, "field 'home_tea_ll'", LinearLayout.class);
    target.home_tea_iv = Utils.findRequiredViewAsType(source, R.id.home_tea_iv, "field 'home_tea_iv'", ImageView.class);
    target.home_tea_tv = Utils.findRequiredViewAsType(source, R.id.home_tea_tv, "field 'home_tea_tv'", TextView.class);
    target.home_birth_ll = Utils.findRequiredViewAsType(source, R.id.home_birth_ll, "field 'home_birth_ll'", LinearLayout.class);
    target.home_birth_iv = Utils.findRequiredViewAsType(source, R.id.home_birth_iv, "field 'home_birth_iv'", ImageView.class);
    target.home_birth_tv = Utils.findRequiredViewAsType(source, R.id.home_birth_tv, "field 'home_birth_tv'", TextView.class);
    target.home_car_ll = Utils.findRequiredViewAsType(source, R.id.home_car_ll, "field 'home_car_ll'", RelativeLayout.class);
    target.home_car_iv = Utils.findRequiredViewAsType(source, R.id.home_car_iv, "field 'home_car_iv'", ImageView.class);
    target.home_car_tv = Utils.findRequiredViewAsType(source, R.id.home_car_tv, "field 'home_car_tv'", TextView.class);
    target.home_mine_ll = Utils.findRequiredViewAsType(source, R.id.home_mine_ll, "field 'home_mine_ll'", RelativeLayout.class);
    target.home_mine_iv = Utils.findRequiredViewAsType(source, R.id.home_mine_iv, "field 'home_mine_iv'", ImageView.class);
    target.home_mine_tv = Utils.findRequiredViewAsType(source, R.id.home_mine_tv, "field 'home_mine_tv'", TextView.class);
    target.home_mine_red_tv = Utils.findRequiredViewAsType(source, R.id.home_mine_red_tv, "field 'home_mine_red_tv'", TextView.class);
    target.home_car_red_tv = Utils.findRequiredViewAsType(source, R.id.home_car_red_tv, "field 'home_car_red_tv'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used. The nulling below then lets the activity
    // release its views.
    this.target = null;

    target.bottom_home_ll = null;
    target.bottom_home_iv = null;
    target.bottom_home_tv = null;
    target.home_tea_ll = null;
    target.home_tea_iv = null;
    target.home_tea_tv = null;
    target.home_birth_ll = null;
    target.home_birth_iv = null;
    target.home_birth_tv = null;
    target.home_car_ll = null;
    target.home_car_iv = null;
    target.home_car_tv = null;
    target.home_mine_ll = null;
    target.home_mine_iv = null;
    target.home_mine_tv = null;
    target.home_mine_red_tv = null;
    target.home_car_red_tv = null;
  }
}
