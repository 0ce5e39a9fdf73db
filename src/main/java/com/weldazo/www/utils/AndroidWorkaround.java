/*
 * Keeps screens clear of an on-screen navigation bar. BaseActivity lays windows out full screen
 * (ImmersionBar), so on a device with soft keys the bottom of the layout would sit under them.
 * Callers check checkDeviceHasNavigationBar and then call assistActivity with
 * findViewById(android.R.id.content): from then on the layout's height follows the visible part
 * of the window on every layout pass (which also moves it above a soft keyboard).
 */
package com.weldazo.www.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidWorkaround {

    private final View childOfContent;
    private int usableHeightPrevious;

    private AndroidWorkaround(View childOfContent) {
        this.childOfContent = childOfContent;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    /**
     * content is the window's content frame; its first child (the layout set with
     * setContentView) is the one resized.
     */
    public static void assistActivity(View content) {
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        new AndroidWorkaround(((ViewGroup) content).getChildAt(0));
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The window starts at the top of the screen, so the visible frame's bottom is the height
        // left above the navigation bar (or keyboard).
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
            params.height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * True when the system shows soft navigation keys: the framework's config_showNavigationBar
     * when the device has it, otherwise when there are neither a menu key nor a back key.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return rs.getBoolean(id);
        }
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }
}
