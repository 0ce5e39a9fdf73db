/*
 * Wires a TalkAddActivity to its layout. Seven views are found under a root view and written into
 * the activity's fields, and the submit view gets a click listener that calls setClickView. unbind
 * reverses both steps by nulling the fields and detaching the listener, and it may be called only
 * once. The one-argument form uses the decor view as root, so setContentView must have run first.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;
import com.weldazo.www.widget.star.MStarView2;

public class TalkAddActivity_ViewBinding implements Unbinder {
  private TalkAddActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View talkSubmitView;

  @UiThread
  public TalkAddActivity_ViewBinding(TalkAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkAddActivity_ViewBinding(final TalkAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or the view has another type, and the quoted text names the field
    // in the error.
    target.talk_star_view = Utils.findRequiredViewAsType(source, R.id.talk_star_view, "field 'talk_star_view'", MStarView2.class);
    target.talk_star_view2 = Utils.findRequiredViewAsType(source, R.id.talk_star_view2, "field 'talk_star_view2'", MStarView2.class);
    target.talk_star_view3 = Utils.findRequiredViewAsType(source, R.id.talk_star_view3, "field 'talk_star_view3'", MStarView2.class);
    target.peisong_count_tv = Utils.findRequiredViewAsType(source, R.id.peisong_count_tv, "field 'peisong_count_tv'", TextView.class);
    target.goods_count_tv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'goods_count_tv'", TextView.class);
    target.talk_peisong_et = Utils.findRequiredViewAsType(source, R.id.talk_peisong_et, "field 'talk_peisong_et'", EditText.class);
    target.talk_good_et = Utils.findRequiredViewAsType(source, R.id.talk_good_et, "field 'talk_good_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.talk_submit_tv, "method 'setClickView'");
    talkSubmitView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the previous one, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talk_star_view = null;
    target.talk_star_view2 = null;
    target.talk_star_view3 = null;
    target.peisong_count_tv = null;
    target.goods_count_tv = null;
    target.talk_peisong_et = null;
    target.talk_good_et = null;

    talkSubmitView.setOnClickListener(null);
    talkSubmitView = null;
  }
}
