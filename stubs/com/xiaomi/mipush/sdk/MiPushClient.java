/*
 * Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk.MiPushClient): a plain stand-in of the push
 * service, which needs Xiaomi's servers. Nothing goes over the network and no register result
 * comes back; the app id and key, the alias and the user account are kept in the
 * SharedPreferences file "mipush" (keys "app_id", "app_key", "alias", "user_account"). A null or
 * empty alias or account removes it. The category arguments are not used.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class MiPushClient {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    private static void keep(Context context, String key, String value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (TextUtils.isEmpty(value)) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static void registerPush(Context context, String appId, String appKey) {
        prefs(context).edit().putString("app_id", appId).putString("app_key", appKey).apply();
        Logger.log("registerPush " + appId);
    }

    public static void setAlias(Context context, String alias, String category) {
        keep(context, "alias", alias);
        Logger.log("setAlias " + alias);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        keep(context, "user_account", userAccount);
        Logger.log("setUserAccount " + userAccount);
    }
}
