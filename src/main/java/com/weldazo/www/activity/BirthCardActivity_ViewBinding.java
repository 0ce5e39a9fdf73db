/*
 * ButterKnife binding for BirthCardActivity. The constructor finds birth_card_rv in the given
 * view, by default the window's decor view, and assigns it to the activity. unbind() clears the
 * field and the target, so a second call throws.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class BirthCardActivity_ViewBinding implements Unbinder {
  private BirthCardActivity target;

  @UiThread
  public BirthCardActivity_ViewBinding(BirthCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthCardActivity_ViewBinding(BirthCardActivity target, View source) {
    this.target = target;

    // Fails when the view is missing or is not a RecyclerView, and the string names the field in
    // that error.
    target.birth_card_rv = Utils.findRequiredViewAsType(source, R.id.birth_card_rv, "field 'birth_card_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birth_card_rv = null;
  }
}
