/*
 * Connects a MineFragment to its layout. The constructor fills the fragment's bound view fields
 * from source and gives five views a click listener that forwards to setClickView. Three of those
 * five views are also stored in fragment fields; two are not. unbind may run once: it nulls the
 * fragment's view fields and removes the five listeners through the references kept here.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone, and a second unbind throws.
   */
  private MineFragment target;

  /**
   * These five fields exist so unbind can reach the views it gave listeners; each holds the view
   * found for one click id.
   */
  private View view2131296836;

  private View view2131297284;

  private View view2131297286;

  private View view2131296833;

  private View view2131296530;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.mine_message_tv = Utils.findRequiredViewAsType(source, R.id.mine_message_tv, "field 'mine_message_tv'", TextView.class);
    target.mine_username_tv = Utils.findRequiredViewAsType(source, R.id.mine_username_tv, "field 'mine_username_tv'", TextView.class);
    target.mine_id_tv = Utils.findRequiredViewAsType(source, R.id.mine_id_tv, "field 'mine_id_tv'", TextView.class);
    target.mine_head_iv = Utils.findRequiredViewAsType(source, R.id.mine_head_iv, "field 'mine_head_iv'", ImageView.class);
    target.mine_rv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mine_rv'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type
    // and then given the listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.mine_share_iv, "field 'mine_share_iv' and method 'setClickView'");
    target.mine_share_iv = Utils.castView(view, R.id.mine_share_iv, "field 'mine_share_iv'", ImageView.class);
    view2131296836 = view;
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
    // mine_message_rl and goto_personal_tv have no fragment field; only the references stored here
    // let unbind reach them.
    view = Utils.findRequiredView(source, R.id.mine_message_rl, "method 'setClickView'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_personal_tv, "method 'setClickView'");
    view2131296530 = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, and the local copy is what the rest of the
    // method nulls.
    this.target = null;

    // item_count_tv is not nulled here because the fragment finds that view itself.
    target.refresh_layout = null;
    target.mine_message_tv = null;
    target.mine_username_tv = null;
    target.mine_id_tv = null;
    target.mine_head_iv = null;
    target.mine_rv = null;
    target.mine_share_iv = null;
    target.tv_xieyi = null;
    target.tv_yinsi = null;

    // Removing each listener releases the anonymous class's hold on the fragment before the view
    // reference is dropped.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
