/*
 * Stand-in for TinkerPatch's com.tinkerpatch.sdk.TinkerPatch: a plain stand-in of the patch
 * service, which needs TinkerPatch's servers. init() accepts any ApplicationLike (also null) and
 * the settings chain; no patch is loaded, so getPatchVersion() is null, and fetchPatchUpdate()
 * never finds one, so the result callback is never called.
 */
package com.tinkerpatch.sdk;

import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

public class TinkerPatch {

    private static TinkerPatch instance;

    private TinkerPatch() {
    }

    public static synchronized TinkerPatch init(ApplicationLike applicationLike) {
        instance = new TinkerPatch();
        return instance;
    }

    public static synchronized TinkerPatch with() {
        if (instance == null) {
            instance = new TinkerPatch();
        }
        return instance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    /** The version of the loaded patch; null, since none is. */
    public Integer getPatchVersion() {
        return null;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }

    public TinkerPatch setPatchResultCallback(ResultCallBack callback) {
        return this;
    }
}
