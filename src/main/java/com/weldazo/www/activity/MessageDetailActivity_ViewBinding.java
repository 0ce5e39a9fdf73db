/*
 * Looks up MessageDetailActivity's four annotated views under a root view, the window's decor view
 * by default, and assigns them to its fields; unbind() clears them again.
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

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the stated type, so the layout
    // must contain all four.
    target.iv_item_message = Utils.findRequiredViewAsType(source, R.id.iv_item_message, "field 'iv_item_message'", ImageView.class);
    target.item_message_tv = Utils.findRequiredViewAsType(source, R.id.item_message_tv, "field 'item_message_tv'", TextView.class);
    target.item_time_tv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'item_time_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_message = null;
    target.item_message_tv = null;
    target.item_time_tv = null;
    target.content_tv = null;
  }
}
