/*
 * Connects LittleCakeActivity's annotated fields and its onClick method to the views of its
 * layout. The constructor looks up each id in a source view, casts it to the field's type and
 * stores it on the target. For the close and add views it also installs a click listener that
 * forwards to target.onClick. unbind reverses all of this: it clears the target, nulls every field
 * and detaches the two listeners, and may run only once.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class LittleCakeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LittleCakeActivity target;

  /**
   * The close view and the add view are kept so unbind can remove their listeners.
   */
  private View view2131296923;

  private View view2131296922;

  @UiThread
  public LittleCakeActivity_ViewBinding(LittleCakeActivity target) {
    // With only an activity, the window's decor view becomes the search root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleCakeActivity_ViewBinding(final LittleCakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // text names the field in that error.
    target.popu_cake_price_tv = Utils.findRequiredViewAsType(source, R.id.popu_cake_price_tv, "field 'popu_cake_price_tv'", TextView.class);
    // For views that also have a click method, one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.popu_cake_close_iv, "field 'popu_cake_close_iv' and method 'onClick'");
    target.popu_cake_close_iv = Utils.castView(view, R.id.popu_cake_close_iv, "field 'popu_cake_close_iv'", ImageView.class);
    view2131296923 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // being handled. It then calls target.onClick, whose switch on the view id tells close from
    // add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.popu_cake_zhijing_tv = Utils.findRequiredViewAsType(source, R.id.popu_cake_zhijing_tv, "field 'popu_cake_zhijing_tv'", TextView.class);
    target.popu_cake_size_canju_tv = Utils.findRequiredViewAsType(source, R.id.popu_cake_size_canju_tv, "field 'popu_cake_size_canju_tv'", TextView.class);
    target.popu_cake_renshu_tv = Utils.findRequiredViewAsType(source, R.id.popu_cake_renshu_tv, "field 'popu_cake_renshu_tv'", TextView.class);
    target.popu_cake_posttime_2_tv = Utils.findRequiredViewAsType(source, R.id.popu_cake_posttime_2_tv, "field 'popu_cake_posttime_2_tv'", TextView.class);
    target.cake_image_size_iv = Utils.findRequiredViewAsType(source, R.id.cake_image_size_iv, "field 'cake_image_size_iv'", ImageView.class);
    target.cake_image_size_tv = Utils.findRequiredViewAsType(source, R.id.cake_image_size_tv, "field 'cake_image_size_tv'", TextView.class);
    target.size_rv = Utils.findRequiredViewAsType(source, R.id.size_rv, "field 'size_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.popu_cake_add_tv, "field 'popu_cake_add_tv' and method 'onClick'");
    target.popu_cake_add_tv = Utils.castView(view, R.id.popu_cake_add_tv, "field 'popu_cake_add_tv'", TextView.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleCakeActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.popu_cake_price_tv = null;
    target.popu_cake_close_iv = null;
    target.popu_cake_zhijing_tv = null;
    target.popu_cake_size_canju_tv = null;
    target.popu_cake_renshu_tv = null;
    target.popu_cake_posttime_2_tv = null;
    target.cake_image_size_iv = null;
    target.cake_image_size_tv = null;
    target.size_rv = null;
    target.popu_cake_add_tv = null;

    // Removing the listeners means the views no longer reach the target through them.
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
