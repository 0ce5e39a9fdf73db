/*
 * Builds a horizontal row of max() plain views that act as stars, tags each one with its index,
 * and fills them with the subclass's lit or unlit background. Three setters repaint the row and
 * then pass the position to the optional listener. setSelect_def lights position stars, while
 * setSelect and setSelect2 light indices 0 through position inclusive.
 */
package com.weldazo.www.widget.star;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 功能描述：自定义组件
 */

public abstract class StartView extends LinearLayout {

    /**
     * 自定义单击事件接口
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    protected abstract View getView(View v);

    protected abstract boolean isClick();

    protected abstract int max();

    protected abstract int selectYes();

    protected abstract int selectNo();

    protected abstract int selectHalf();

    public StartView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // max(), getView and isClick are called from the superclass constructor, before subclass
        // fields exist, so they must return values that do not depend on those fields.
        for (int i = 0; i < max(); i++) {
            View v = getView(new View(context));
            // The index is stored in the tag so the shared click logic can read back which star
            // was tapped.
            v.setTag(i);

            if (isClick()) {
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelect((int) v.getTag());
                    }
                });
            }
            addView(v);
        }
        // Starts with every star unlit; no listener is set yet, so no callback fires.
        setSelect_def(0);
    }

    /**
     * 增加一个默认的点亮
     */
    public void setSelect_def(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Example: position 3 lights children 0, 1 and 2, and position 0 leaves all of them
            // unlit.
            if (position > i) {
                getChildAt(i).setBackgroundResource(selectYes());
            } else {
                getChildAt(i).setBackgroundResource(selectNo());
            }
        }
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(position);
        }
    }

    /**
     * 设置点亮评星
     */
    public void setSelect(double position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Example: 2.5 lights children 0, 1 and 2, and the listener receives 2 after the cast
            // truncates. 0 still lights the first star, and a negative value lights none.
            if (i <= position) {
                getChildAt(i).setBackgroundResource(selectYes());
            } else {
                getChildAt(i).setBackgroundResource(selectNo());
            }
        }

        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect((int)position);
        }
    }

    /**
     * 只显示到第几个星，其余隐藏
     */
    public void setSelect2(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Stars after position are set to GONE, which shrinks the row; setSelect and
            // setSelect_def only change backgrounds, so they leave those stars hidden.
            if (i <= position) {
                getChildAt(i).setVisibility(View.VISIBLE);
                getChildAt(i).setBackgroundResource(selectYes());
            } else {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(position);
        }
    }

    /**
     * Holds one listener only: setting a new one replaces the old one, and null turns the
     * callbacks off.
     */
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(
            OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }


}
