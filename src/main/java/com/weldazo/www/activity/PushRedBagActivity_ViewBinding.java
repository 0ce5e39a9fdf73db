/*
 * Looks up the four views of a PushRedBagActivity layout and stores them in the activity's fields,
 * then clears those fields again on unbind. The one-argument constructor searches the window's
 * root view, and a binding can be cleared only once.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class PushRedBagActivity_ViewBinding implements Unbinder {
  private PushRedBagActivity target;

  @UiThread
  public PushRedBagActivity_ViewBinding(PushRedBagActivity target) {
    // Passes the window's decor view as the search root, so the activity's content must already be
    // set for the required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushRedBagActivity_ViewBinding(PushRedBagActivity target, View source) {
    this.target = target;

    target.tv_push_red_bag = Utils.findRequiredViewAsType(source, R.id.tv_push_red_bag, "field 'tv_push_red_bag'", TextView.class);
    target.et_push_red_bag_count = Utils.findRequiredViewAsType(source, R.id.et_push_red_bag_count, "field 'et_push_red_bag_count'", EditText.class);
    target.et_push_red_bag_desc = Utils.findRequiredViewAsType(source, R.id.et_push_red_bag_desc, "field 'et_push_red_bag_desc'", EditText.class);
    target.tv_push_red_bag_submit = Utils.findRequiredViewAsType(source, R.id.tv_push_red_bag_submit, "field 'tv_push_red_bag_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushRedBagActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_push_red_bag = null;
    target.et_push_red_bag_count = null;
    target.et_push_red_bag_desc = null;
    target.tv_push_red_bag_submit = null;
  }
}
