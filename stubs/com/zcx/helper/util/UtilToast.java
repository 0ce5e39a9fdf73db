/*
 * Stand-in for com.zcx.helper.util.UtilToast of the in-house helper framework: shows a short
 * Toast through the framework's application (AppApplication), so callers need no Context.
 */
package com.zcx.helper.util;

import android.widget.Toast;

import com.zcx.helper.app.AppApplication;

public class UtilToast {

    public static void show(String text) {
        Toast.makeText(AppApplication.getAppApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
