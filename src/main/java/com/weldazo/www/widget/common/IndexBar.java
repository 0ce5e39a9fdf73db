/*
 * Draws a list of letters in equal bands down its height and maps touches to those bands.
 * setNavigators replaces the letters and clears the focused index. onDraw and onTouchEvent both
 * divide the inner height by the letter count, so each touch band matches a drawn letter.
 * mFocusIndex holds the band last reported during a gesture, which limits move events to one call
 * per new letter.
 */
package com.weldazo.www.widget.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical side index of letters. Touching it reports the letter under the finger: once at the
 * start, again each time the finger moves onto another letter, and once at the end.
 */
public class IndexBar extends View {

    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }

    private final List<String> mNavigators = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangeListener mListener;
    /**
     * -1 means no gesture is in progress.
     */
    private int mFocusIndex = -1;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigators(List<String> navigators) {
        mNavigators.clear();
        mNavigators.addAll(navigators);
        mFocusIndex = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNavigators.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centers each letter in its band: ascent is negative, so subtracting half the sum of
        // ascent and descent moves the baseline below the middle of the band.
        float baselineOffset = itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mNavigators.size(); i++) {
            canvas.drawText(mNavigators.get(i), x, getPaddingTop() + itemHeight * i + baselineOffset, mPaint);
        }
    }

    private float getItemHeight() {
        // Example: 540px of inner height and 27 letters give 20px bands.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mNavigators.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no letters lets the touch go elsewhere and keeps getItemHeight from
        // dividing by zero.
        if (mNavigators.isEmpty()) {
            return false;
        }
        int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
        // Touches above or below the letters clamp to the first or last letter, so a drag past
        // either end still reports a letter.
        index = Math.max(0, Math.min(mNavigators.size() - 1, index));
        String letter = mNavigators.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFocusIndex = index;
                if (mListener != null) {
                    mListener.onTouchingStart(letter);
                    mListener.onTouchingLetterChanged(letter);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (index != mFocusIndex) {
                    mFocusIndex = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mFocusIndex = -1;
                if (mListener != null) {
                    mListener.onTouchingEnd(letter);
                }
                break;
        }
        // Consuming ACTION_DOWN is what makes this view receive the move and up events that
        // follow.
        return true;
    }
}
