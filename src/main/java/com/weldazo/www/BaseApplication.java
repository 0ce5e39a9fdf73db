/*
 * Base of DemoApplication. It keeps the static INSTANCE and the app-wide BasePreferences (the
 * agreement and guide flags), hands out a Handler on the main looper, and tracks every live
 * BaseActivity and MyBaseActivity so that screens can be finished by class, or all but
 * MainActivity at once.
 */
package com.weldazo.www;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zcx.helper.app.AppApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends AppApplication {

    /**
     * Set in onCreate; null before that.
     */
    public static BaseApplication INSTANCE;

    /**
     * Named like its type: callers write BaseApplication.BasePreferences.readGuide(). Created in
     * onCreate.
     */
    public static BasePreferences BasePreferences;

    private static Handler handler;

    /**
     * Activities in the order they were created. BaseActivity and MyBaseActivity add themselves in
     * onCreate and remove themselves in onDestroy.
     */
    private final List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        BasePreferences = new BasePreferences(this, "weldazo_base");
    }

    /**
     * Posts run on the main thread.
     */
    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * The application context, for code that must outlive a screen (WeChat pay and share).
     */
    public static Context getApplication() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every live activity of exactly this class. Each one leaves the list in its own
     * onDestroy.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity but MainActivity, the tab screen the others were opened from:
     * the one caller (LookStoreDetailActivity's order button) switches its tab first and then
     * closes the screens above it. Each one leaves the list in its own onDestroy.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!(activity instanceof MainActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
