/*
 * Stand-in for com.zcx.helper.view.AppCheck of the in-house helper framework: an ImageView that
 * is checked or not, shows the subclass's image for that state, turns over on each tap and tells
 * its listener whenever the state changes (by a tap or by setCheck).
 */
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public abstract class AppCheck extends ImageView {

    private boolean check;
    private OnCheckChangeListener onCheckChangeListener;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(uncheckedImage());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(!check);
            }
        });
    }

    /** Image resource shown while checked. */
    protected abstract int checkedImage();

    /** Image resource shown while not checked. */
    protected abstract int uncheckedImage();

    public void setCheck(boolean check) {
        if (this.check == check) {
            return;
        }
        this.check = check;
        setImageResource(check ? checkedImage() : uncheckedImage());
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(this, check);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChange(View v, boolean isCheck);
    }
}
