/*
 * ButterKnife binding for HelpMeActivity. It looks up help_rv in a root view and assigns it to the
 * activity field, and unbind clears that field and drops the reference to the activity.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class HelpMeActivity_ViewBinding implements Unbinder {
  private HelpMeActivity target;

  @UiThread
  public HelpMeActivity_ViewBinding(HelpMeActivity target) {
    // With only the activity given, its window decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpMeActivity_ViewBinding(HelpMeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming help_rv if the view is missing or has the
    // wrong type.
    target.help_rv = Utils.findRequiredViewAsType(source, R.id.help_rv, "field 'help_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_rv = null;
  }
}
