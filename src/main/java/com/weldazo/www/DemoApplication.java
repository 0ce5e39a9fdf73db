/*
 * Process-wide setup. On start it stores a static instance, starts patch fetching, opens the
 * greenDAO database, gives the shared Http client a progress dialog, registers for push only in
 * the main process, and sends push SDK logs to logcat. Other code reads the DaoSession built here
 * through getInstance().getDaoSession(), so both return null until onCreate has run. SpPut and
 * SpGet wrap SPUtils with this application as the context.
 */
package com.weldazo.www;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.weldazo.www.dialog.MProgressDialog;
import com.weldazo.www.greendao.DaoMaster;
import com.weldazo.www.greendao.DaoSession;
import com.weldazo.www.greendao.Helper;
import com.weldazo.www.utils.SPUtils;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zcx.helper.app.AppInit;
import com.zcx.helper.http.Http;

import java.util.List;

@AppInit(name = "LePeiTa", width = 1080, scale = 1.0F,initialize=false,log=false)
public class DemoApplication extends BaseApplication {
    private static DemoApplication instance;
    /**
     * 小米推送app id
     */
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    /**
     * 小米推送app key
     */
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static final String TAG = "MI_PUSH_LOG";

    private Helper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private static final String TINKER_TAG = "tinker.BaseApplication";

    private ApplicationLike tinkerApplicationLike;


    @Override
    public void onCreate() {
        MultiDex.install(this);
        // The static instance is set right after super.onCreate. Code that runs before this point
        // sees getInstance() return null.
        super.onCreate();
        instance = this;
        initTinkerPatch();
        setDatabase();
        Http.getInstance().setIsLog(true);
        // Requests that show a dialog get an MProgressDialog. Touches outside the dialog do not
        // dismiss it.
        Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog() {
            @Override
            public Dialog create(Context context) throws Exception {
                return new MProgressDialog(context);
            }

            @Override
            public void show(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void dismiss(Dialog dialog) {
                dialog.dismiss();
            }
        });

        // Application.onCreate runs once in every process of the app, so this check limits push
        // registration to the process named after the package.
        if (shouldInit()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }

        Logger.setLogger(this, new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        });
    }

    private void setDatabase() {
        mHelper = new Helper(this);
        // The single session built from this writable database is shared by every caller of
        // getDaoSession.
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private boolean shouldInit() {
        // Scans the running processes for one whose pid matches this process and whose name equals
        // the package name. Only the main process matches; every other process of the app gets
        // false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void initTinkerPatch() {
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();
        // Sets a three-hour fetch interval and rollback on screen off, logs the current patch
        // version, then requests a patch update.
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setFetchPatchIntervalByHours(3);

        Log.d(TINKER_TAG, "Current patch version is " + TinkerPatch.with().getPatchVersion());

        TinkerPatch.with().fetchPatchUpdate(true);
    }

    public void SpPut(String key, Object value) {
        // Delegates with the application as the context, so it can be called from anywhere once
        // onCreate has run.
        SPUtils.put(this, key, value);
    }

    public Object SpGet(String key, Object defaultValue) {
        return SPUtils.get(this, key, defaultValue);
    }

}
