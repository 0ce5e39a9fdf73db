/*
 * Stand-in for com.zcx.helper.util.UtilApp of the in-house helper framework: facts about the
 * running app, read through the framework's application (AppApplication).
 */
package com.zcx.helper.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zcx.helper.app.AppApplication;

public class UtilApp {

    /** The PackageInfo of this app (versionName, versionCode, ...). */
    public static PackageInfo getPackageInfo() {
        Context app = AppApplication.getAppApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
