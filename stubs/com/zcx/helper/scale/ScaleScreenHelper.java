/*
 * Stand-in for the screen-scaling helper of the in-house helper framework (com.zcx.helper.scale),
 * as ScaleScreenHelperFactory.getInstance() returns it. Layouts are drawn in px for a design
 * width (@AppInit width on the application class, 1080 without it); this scales px sizes by the
 * screen width in px over that design width.
 */
package com.zcx.helper.scale;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppInit;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ScaleScreenHelper {

    private static final int DEFAULT_DESIGN_WIDTH = 1080;

    /** Views loadViewGroup has scaled already: each is scaled once. */
    private final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    ScaleScreenHelper() {
    }

    /**
     * Scales the group and every view under it that was not scaled before: positive layout
     * width and height, margins, paddings and text sizes.
     */
    public void loadViewGroup(ViewGroup viewGroup) {
        float factor = factor();
        loadView(viewGroup, factor);
    }

    /** Sets the view's layout width and height to these design px, scaled. */
    public void loadViewWidthHeight(View view, int width, int height) {
        float factor = factor();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(scale(width, factor), scale(height, factor));
        } else {
            params.width = scale(width, factor);
            params.height = scale(height, factor);
        }
        view.setLayoutParams(params);
    }

    /** Design px to screen px. */
    public int getWidthHeight(int px) {
        return scale(px, factor());
    }

    private void loadView(View view, float factor) {
        if (scaled.add(view)) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                if (params.width > 0) {
                    params.width = scale(params.width, factor);
                }
                if (params.height > 0) {
                    params.height = scale(params.height, factor);
                }
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                    boolean relative = margins.isMarginRelative();
                    int start = margins.getMarginStart();
                    int end = margins.getMarginEnd();
                    margins.setMargins(scale(margins.leftMargin, factor),
                            scale(margins.topMargin, factor), scale(margins.rightMargin, factor),
                            scale(margins.bottomMargin, factor));
                    if (relative) {
                        margins.setMarginStart(scale(start, factor));
                        margins.setMarginEnd(scale(end, factor));
                    }
                }
            }
            if (view.isPaddingRelative()) {
                view.setPaddingRelative(scale(view.getPaddingStart(), factor),
                        scale(view.getPaddingTop(), factor), scale(view.getPaddingEnd(), factor),
                        scale(view.getPaddingBottom(), factor));
            } else {
                view.setPadding(scale(view.getPaddingLeft(), factor),
                        scale(view.getPaddingTop(), factor), scale(view.getPaddingRight(), factor),
                        scale(view.getPaddingBottom(), factor));
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * factor);
            }
            view.requestLayout();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadView(group.getChildAt(i), factor);
            }
        }
    }

    /** A positive size stays at least 1 px. */
    private static int scale(int px, float factor) {
        int value = Math.round(px * factor);
        return px > 0 && value < 1 ? 1 : value;
    }

    /** Screen width in px over the design width. */
    private static float factor() {
        AppApplication application = AppApplication.getAppApplication();
        Resources resources = application != null ? application.getResources()
                : Resources.getSystem();
        int designWidth = DEFAULT_DESIGN_WIDTH;
        if (application != null) {
            for (Class<?> c = application.getClass(); c != null; c = c.getSuperclass()) {
                AppInit init = c.getAnnotation(AppInit.class);
                if (init != null) {
                    designWidth = init.width();
                    break;
                }
            }
        }
        return resources.getDisplayMetrics().widthPixels / (float) designWidth;
    }
}
