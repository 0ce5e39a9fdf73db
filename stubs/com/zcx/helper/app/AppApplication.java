/*
 * Stand-in for com.zcx.helper.app.AppApplication of the in-house helper framework: the
 * application base class. It keeps a static reference to the running application (set in
 * onCreate) for the framework's own parts that need a Context, such as AppPreferences.
 */
package com.zcx.helper.app;

import android.app.Application;

public class AppApplication extends Application {

    private static AppApplication appApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        appApplication = this;
    }

    /** The running application; null before its onCreate. */
    public static AppApplication getAppApplication() {
        return appApplication;
    }
}
