package com.weldazo.www.mine;

import android.app.Activity;
import android.content.Intent;

import com.weldazo.www.Screens;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the screens of a test and destroys them after it, so that no screen of one test stays
 * registered on EventBus and answers the events of the next.
 */
class Opened extends ExternalResource {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    <T extends Activity> T screen(Class<T> type) {
        return screen(type, null);
    }

    /** The screen that from started last, opened as Android would. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        return screen(type, Screens.started(from, type));
    }

    @Override
    protected void after() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).destroy();
            } catch (RuntimeException ignored) {
                // a screen whose own teardown fails must not hide the test's result
            }
        }
    }
}
