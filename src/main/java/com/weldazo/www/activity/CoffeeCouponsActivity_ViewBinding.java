/*
 * Looks up the coupon RecyclerView by id under a root view and assigns it to
 * CoffeeCouponsActivity's field, and clears it again on unbind. The one-argument constructor uses
 * the window's decor view as the root.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class CoffeeCouponsActivity_ViewBinding implements Unbinder {
    private CoffeeCouponsActivity target;

    @UiThread
    public CoffeeCouponsActivity_ViewBinding(CoffeeCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoffeeCouponsActivity_ViewBinding(CoffeeCouponsActivity target, View source) {
        this.target = target;



        target.coupon_offee_rv = Utils.findRequiredViewAsType(source, R.id.coupon_offee_rv, "field 'coupon_offee_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoffeeCouponsActivity target = this.target;
        // A second unbind finds `target` already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.coupon_offee_rv = null;
    }
}
