/*
 * Stand-in for TinkerPatch's com.tinkerpatch.sdk.tinker.callback.ResultCallBack, part of a plain
 * stand-in of the patch service: told when a patch was applied, which never happens here.
 */
package com.tinkerpatch.sdk.tinker.callback;

import com.tencent.tinker.lib.service.PatchResult;

public interface ResultCallBack {
    void onPatchResult(PatchResult result);
}
