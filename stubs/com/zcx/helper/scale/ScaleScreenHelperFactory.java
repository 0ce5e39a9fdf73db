/*
 * Stand-in for com.zcx.helper.scale.ScaleScreenHelperFactory of the in-house helper framework:
 * hands out the one ScaleScreenHelper.
 */
package com.zcx.helper.scale;

public class ScaleScreenHelperFactory {

    private static final ScaleScreenHelper HELPER = new ScaleScreenHelper();

    private ScaleScreenHelperFactory() {
    }

    public static ScaleScreenHelper getInstance() {
        return HELPER;
    }
}
