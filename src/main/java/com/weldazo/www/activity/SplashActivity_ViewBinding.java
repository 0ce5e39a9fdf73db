/*
 * Binds SplashActivity's two image views, text view and frame layout from a view tree into the
 * activity's fields, and nulls them on unbind. The decor-view constructor searches the current
 * window content, so it has to run after setContentView; unbind may run once per binding.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of SplashActivity's view fields, in the form ButterKnife 9.0.0 generates.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view throws, which leaves the
    // later fields unset.
    target.splash_iv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'splash_iv'", ImageView.class);
    target.splash_tv = Utils.findRequiredViewAsType(source, R.id.splash_tv, "field 'splash_tv'", TextView.class);
    target.splash_fl = Utils.findRequiredViewAsType(source, R.id.splash_fl, "field 'splash_fl'", FrameLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any repeated unbind is caught by the check
    // above.
    this.target = null;

    target.splash_iv = null;
    target.splash_tv = null;
    target.splash_fl = null;
    target.iv = null;
  }
}
