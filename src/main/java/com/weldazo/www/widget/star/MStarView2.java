/*
 * A clickable five-star rating row: tapping star i calls setSelect(i), which lights that star and
 * every star before it. Each star is 63 by 52 pixels with a 60 pixel right margin.
 */
package com.weldazo.www.widget.star;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldazo.www.R;

/**
 * 自定义评分组件
 */
public class MStarView2 extends StartView {

    public MStarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    protected View getView(View v) {
        // The sizes are raw pixels, so a star's physical size varies with screen density.
        LayoutParams lp = new LayoutParams(63, 52);
        lp.rightMargin = 60;
        v.setLayoutParams(lp);
        return v;
    }

    @Override
    protected int selectHalf() {
        return 0;
    }

}
