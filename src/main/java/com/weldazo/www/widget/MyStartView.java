package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldazo.www.R;
import com.weldazo.www.widget.star.StartView;

/**
 * Clickable five-star rating for reviews; a tap on a star lights it and every star before it and
 * reports its index.
 */
public class MyStartView extends StartView {

    public MyStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(View v) {
        // Raw pixels, like the other star views.
        LayoutParams lp = new LayoutParams(60, 60);
        lp.rightMargin = 30;
        v.setLayoutParams(lp);
        return v;
    }

    @Override
    protected boolean isClick() {
        return true;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.star_icon;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.star_grey;
    }

    @Override
    protected int selectHalf() {
        return 0;
    }
}
