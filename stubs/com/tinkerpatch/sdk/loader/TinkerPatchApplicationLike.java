/*
 * Stand-in for TinkerPatch's com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike, part of a plain
 * stand-in of the patch service. Its instance would come from the patch loader, which does not
 * run here, so there is none.
 */
package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerPatchApplicationLike extends ApplicationLike {

    private TinkerPatchApplicationLike() {
    }

    /** Always null: no loader made one. */
    public static ApplicationLike getTinkerPatchApplicationLike() {
        return null;
    }
}
