/*
 * Wires LoginActivity to its layout. The constructor looks up each view by id inside a source
 * view, assigns it to the activity's field, and sends clicks from six views to setClickView;
 * unbind undoes both. The View fields are held only so unbind can detach those click listeners
 * later. A binding can be unbound once; a second call throws.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296815;

  private View view2131296817;

  private View view2131296684;

  private View view2131297284;

  private View view2131297286;

  private View view2131297335;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run when
   * this binding is created.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails when the view is absent or has another type, and the description text names
    // the field in that failure.
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_code_et = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'login_code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_code_tv, "field 'login_code_tv' and method 'setClickView'");
    target.login_code_tv = Utils.castView(view, R.id.login_code_tv, "field 'login_code_tv'", TextView.class);
    view2131296815 = view;
    // The debouncing listener drops clicks repeated in quick succession, so a double tap does not
    // reach setClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'setClickView'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'setClickView'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'setClickView'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'setClickView'");
    target.tv_yinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    // This view only gets a click listener; the activity has no field for it, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.wx_login_iv, "method 'setClickView'");
    view2131297335 = view;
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
    LoginActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners drops the references between these views and
    // the activity.
    target.login_phone_et = null;
    target.login_code_et = null;
    target.login_code_tv = null;
    target.login_tv = null;
    target.iv_agree = null;
    target.tv_xieyi = null;
    target.tv_yinsi = null;

    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
  }
}
