package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weldazo.www.R;
import com.zcx.helper.view.AppCheck;

/**
 * Switch that makes an address the default one.
 * Shows the selected mark when checked and the empty one when not; a tap toggles it.
 */
public class IsMoRenView extends AppCheck {

    public IsMoRenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int checkedImage() {
        return R.mipmap.xuanze;
    }

    @Override
    protected int uncheckedImage() {
        return R.mipmap.buxuanze;
    }
}
