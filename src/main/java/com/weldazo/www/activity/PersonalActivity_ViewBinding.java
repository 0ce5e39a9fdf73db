/*
 * Binds PersonalActivity's profile views: seven are kept as fields, and six clickable rows all
 * forward to the same setOnClick handler. Three of those rows (personal_head_ll, ll_yinsi,
 * ll_xieyi) are both fields and click targets; the other three are click targets only. Each
 * clickable view is also held in a private view field, so unbind can remove its listener and let
 * go of the activity.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of PersonalActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  private View view7f0a0004;

  private View view7f0a0005;

  private View view7f0a0006;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because it is needed both as a field and as a click
    // target; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.personal_head_ll, "field 'personal_head_ll' and method 'setOnClick'");
    target.personal_head_ll = Utils.castView(view, R.id.personal_head_ll, "field 'personal_head_ll'", LinearLayout.class);
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same setOnClick with the tapped view, so that handler must branch on
        // the view's id.
        target.setOnClick(p0);
      }
    });
    target.personal_head_iv = Utils.findRequiredViewAsType(source, R.id.personal_head_iv, "field 'personal_head_iv'", ImageView.class);
    target.personal_username_tv = Utils.findRequiredViewAsType(source, R.id.personal_username_tv, "field 'personal_username_tv'", TextView.class);
    target.personal_phone_tv = Utils.findRequiredViewAsType(source, R.id.personal_phone_tv, "field 'personal_phone_tv'", TextView.class);
    target.personal_sex_tv = Utils.findRequiredViewAsType(source, R.id.personal_sex_tv, "field 'personal_sex_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'll_yinsi' and method 'setOnClick'");
    target.ll_yinsi = Utils.castView(view, R.id.ll_yinsi, "field 'll_yinsi'", LinearLayout.class);
    // ll_yinsi goes into view7f0a0003 and ll_xieyi into view7f0a0002, so the field numbers do not
    // follow binding order; unbind still clears all six by number.
    view7f0a0003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi' and method 'setOnClick'");
    target.ll_xieyi = Utils.castView(view, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The username, sex and logout rows are only click targets; no field of the activity points at
    // them.
    view = Utils.findRequiredView(source, R.id.personal_username_ll, "method 'setOnClick'");
    view7f0a0004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_sex_ll, "method 'setOnClick'");
    view7f0a0005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_logout_tv, "method 'setOnClick'");
    view7f0a0006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read into a local before it is nulled, so the fields can still be cleared after
    // this object lets go of the activity.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields set above are cleared here; the three rows that are not fields are
    // held only by the private view fields.
    target.personal_head_ll = null;
    target.personal_head_iv = null;
    target.personal_username_tv = null;
    target.personal_phone_tv = null;
    target.personal_sex_tv = null;
    target.ll_yinsi = null;
    target.ll_xieyi = null;

    // The listeners must be removed because each anonymous listener holds the final target and
    // would keep the activity reachable through its views.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
    view7f0a0004.setOnClickListener(null);
    view7f0a0004 = null;
    view7f0a0005.setOnClickListener(null);
    view7f0a0005 = null;
    view7f0a0006.setOnClickListener(null);
    view7f0a0006 = null;
  }
}
