/*
 * Dialog base with the BaseDialog style. Its setContentView(int) first inflates the layout, then
 * hands the window's decor view to ScaleScreenHelperFactory's loadViewGroup. Subclasses get that
 * step only by using this overload.
 */
package com.weldazo.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.weldazo.www.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class MyBaseDialog extends Dialog {

    public MyBaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getWindow().getDecorView());
    }
}
