/*
 * The app's one registration with WeChat for sharing: getInstance registers the app id of
 * wxapi.Constants once for the whole process. The shares themselves go through WXShare.
 */
package com.weldazo.www.utils.share;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldazo.www.wxapi.Constants;

public class WechatShareManager {

    private static WechatShareManager instance;

    private WechatShareManager(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShareManager(context);
        }
        return instance;
    }
}
