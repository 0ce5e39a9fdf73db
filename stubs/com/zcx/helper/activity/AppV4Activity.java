/*
 * Stand-in for com.zcx.helper.activity.AppV4Activity of the in-house helper framework: a support
 * library FragmentActivity that offers itself to subclasses as the field context and, in
 * setContentView(int), binds the @BoundView fields after inflating the layout.
 */
package com.zcx.helper.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zcx.helper.bound.BoundViewHelper;

public class AppV4Activity extends FragmentActivity {

    /** This activity; set in onCreate. */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BoundViewHelper.boundView(this, getWindow().getDecorView());
    }
}
