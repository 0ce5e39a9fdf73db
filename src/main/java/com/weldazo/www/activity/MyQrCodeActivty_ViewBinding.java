/*
 * Binds the four views of MyQrCodeActivty into its fields by id and clears them again on unbind.
 * Each lookup throws an exception naming the field if the view is missing or has a different type.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;
import com.weldazo.www.widget.MyImageView;
import com.weldazo.www.widget.RoundAngleImageView;

public class MyQrCodeActivty_ViewBinding implements Unbinder {
  private MyQrCodeActivty target;

  @UiThread
  public MyQrCodeActivty_ViewBinding(MyQrCodeActivty target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivty_ViewBinding(MyQrCodeActivty target, View source) {
    this.target = target;

    target.raiv_myqrcode_avatar = Utils.findRequiredViewAsType(source, R.id.raiv_myqrcode_avatar, "field 'raiv_myqrcode_avatar'", RoundAngleImageView.class);
    target.tv_myqrcode_name = Utils.findRequiredViewAsType(source, R.id.tv_myqrcode_name, "field 'tv_myqrcode_name'", TextView.class);
    target.iv_myqrcode_sex = Utils.findRequiredViewAsType(source, R.id.iv_myqrcode_sex, "field 'iv_myqrcode_sex'", ImageView.class);
    target.miv_myqrcode_qr = Utils.findRequiredViewAsType(source, R.id.miv_myqrcode_qr, "field 'miv_myqrcode_qr'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running again.
    this.target = null;

    target.raiv_myqrcode_avatar = null;
    target.tv_myqrcode_name = null;
    target.iv_myqrcode_sex = null;
    target.miv_myqrcode_qr = null;
  }
}
