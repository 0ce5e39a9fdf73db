/*
 * Stand-in for the HighLight guide library (zhy.com.highlight.HighLight), written from how the app
 * calls it. show() adds an overlay to the activity's content frame that dims the screen except for
 * the target views' shapes and shows each target's tip layout where its position callback puts it.
 * With enableNext() one target is shown at a time and next() moves on, removing the overlay after
 * the last one. A click on the overlay removes it when autoRemove is on, then calls the click
 * callback (without one, it moves on as next() does).
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.LightShape;

public class HighLight {

    /** Where a tip goes: its margins from the content frame's left and top edges, in pixels. */
    public static class MarginInfo {
        /**
         * Only the left and top margins exist and are applied in this stub, unlike the HighLight
         * library, whose MarginInfo also carries right and bottom margins that position callbacks
         * may set.
         */
        public float leftMargin;
        public float topMargin;
    }

    private static class Tip {
        int viewId;
        int decorLayoutId;
        OnBaseCallback position;
        LightShape shape;
    }

    private static final int MASK_COLOR = 0xCC000000;

    private final Context context;
    private final ViewGroup anchor;
    private final List<Tip> tips = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean oneByOne;
    private HighLightInterface.OnClickCallback clickCallback;
    private Overlay overlay;
    private int current;

    public HighLight(Context context) {
        this.context = context;
        this.anchor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        this.oneByOne = true;
        return this;
    }

    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        if (ViewCompat.isLaidOut(anchor)) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLayouted();
                }
            });
        } else {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.onLayouted();
                }
            });
        }
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback onPosCallback, LightShape lightShape) {
        Tip tip = new Tip();
        tip.viewId = viewId;
        tip.decorLayoutId = decorLayoutId;
        tip.position = onPosCallback;
        tip.shape = lightShape;
        tips.add(tip);
        return this;
    }

    public void show() {
        if (overlay != null) {
            return;
        }
        overlay = new Overlay(context);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoRemove) {
                    remove();
                }
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else {
                    next();
                }
            }
        });
        anchor.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        showTips();
    }

    public void next() {
        if (overlay == null) {
            return;
        }
        current = oneByOne ? current + 1 : tips.size();
        if (current < tips.size()) {
            showTips();
        } else {
            remove();
        }
    }

    private void remove() {
        if (overlay != null) {
            anchor.removeView(overlay);
            overlay = null;
        }
    }

    private void showTips() {
        overlay.removeAllViews();
        overlay.rects.clear();
        overlay.shapes.clear();
        int[] anchorAt = new int[2];
        int[] targetAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        int end = oneByOne ? Math.min(current + 1, tips.size()) : tips.size();
        for (int i = oneByOne ? current : 0; i < end; i++) {
            Tip tip = tips.get(i);
            View target = anchor.findViewById(tip.viewId);
            target.getLocationInWindow(targetAt);
            float left = targetAt[0] - anchorAt[0];
            float top = targetAt[1] - anchorAt[1];
            RectF rect = new RectF(left, top, left + target.getWidth(), top + target.getHeight());

            MarginInfo marginInfo = new MarginInfo();
            tip.position.getPosition(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom, rect, marginInfo);
            View decor = LayoutInflater.from(context).inflate(tip.decorLayoutId, overlay, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) decor.getLayoutParams();
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = (int) marginInfo.leftMargin;
            params.topMargin = (int) marginInfo.topMargin;
            overlay.addView(decor, params);

            overlay.rects.add(rect);
            overlay.shapes.add(tip.shape);
        }
        overlay.invalidate();
    }

    /** The dimmed layer with the targets cut out; the tip layouts are its children. */
    private static class Overlay extends FrameLayout {
        final List<RectF> rects = new ArrayList<>();
        final List<LightShape> shapes = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(MASK_COLOR);
            for (int i = 0; i < rects.size(); i++) {
                shapes.get(i).draw(canvas, clearPaint, rects.get(i));
            }
            canvas.restoreToCount(saved);
            super.dispatchDraw(canvas);
        }
    }
}
