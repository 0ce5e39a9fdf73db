/*
 * A display-only five-star rating row: its stars do not respond to taps, and each star is a 38 by
 * 38 pixel view with a 10 pixel right margin.
 */
package com.weldazo.www.widget.star;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldazo.www.R;

public class MEvaStarView extends StartView {


    public MEvaStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(View v) {
        // LayoutParams here is LinearLayout.LayoutParams, inherited through StartView, and its
        // sizes are raw pixels, not dp.
        LayoutParams lp = new LayoutParams(38, 38);
        lp.rightMargin = 10;
        v.setLayoutParams(lp);
        return v;
    }

    @Override
    protected boolean isClick() {
        return false;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.star_sel1;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.star_no1;
    }

    @Override
    protected int selectHalf() {
        return 0;
    }
}
