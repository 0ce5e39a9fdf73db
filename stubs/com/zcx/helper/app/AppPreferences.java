/*
 * Stand-in for com.zcx.helper.app.AppPreferences of the in-house helper framework: a
 * SharedPreferences file of the given name, in the running AppApplication.
 */
package com.zcx.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private final String name;

    public AppPreferences(String name) {
        this.name = name;
    }

    private SharedPreferences preferences() {
        return AppApplication.getAppApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
