/*
 * Shares to WeChat through the OpenSDK: a web page (share), a poster image from a URL
 * (shareHaiBao) or a local image (imageShare). scene 0 is a chat (WXSceneSession), 1 the moments
 * (WXSceneTimeline). Pictures are fetched off the main thread and the request is sent from the main
 * thread. WeChat answers to wxapi.WXEntryActivity, which broadcasts ACTION_SHARE_RESULT inside the
 * app; between register() and unregister() that answer reaches the listener as onSuccess,
 * onCancel or onFail. A share that cannot start (WeChat missing, picture not loadable, request
 * refused) goes to onFail at once.
 */
package com.weldazo.www.utils.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldazo.www.beans.HaiBaoBean;
import com.weldazo.www.beans.SendShareEntity;
import com.weldazo.www.beans.ShareEntity;
import com.weldazo.www.wxapi.Constants;

public class WXShare {

    /**
     * Sent by WXEntryActivity with EXTRA_ERR_CODE (BaseResp.errCode) and EXTRA_ERR_STR.
     */
    public static final String ACTION_SHARE_RESULT = "com.weldazo.www.action.WX_SHARE_RESULT";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_ERR_STR = "errStr";

    /**
     * WeChat's limit for the thumbnail is 64 KB; a JPEG of this size stays well below it.
     */
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnResponseListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onFail(intent.getStringExtra(EXTRA_ERR_STR));
            }
        }
    };

    public WXShare(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening for share results. Calling it again while registered does nothing, so a
     * screen may call it from every onStart.
     */
    public void register() {
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_SHARE_RESULT));
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            registered = false;
        }
    }

    /**
     * A web page with the entity's picture as thumbnail (the app icon when it cannot be loaded).
     * CakeDetailActivity passes null while its share link has not arrived.
     */
    public void share(final int scene, final ShareEntity entity) {
        if (entity == null) {
            fail("分享内容还没有加载");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = loadBitmap(entity.image, THUMB_SIZE);
                sendWebPage(scene, entity.linkurl, entity.title, entity.des, thumb);
            }
        }).start();
    }

    /**
     * A web page with the app icon as thumbnail.
     */
    public void share(int scene, SendShareEntity entity) {
        sendWebPage(scene, entity.linkurl, entity.title, entity.des, null);
    }

    /**
     * The poster image itself, fetched from bean.img.
     */
    public void shareHaiBao(final int scene, final HaiBaoBean bean) {
        if (bean == null || bean.img == null) {
            fail("海报还没有加载");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendImage(scene, loadBitmap(bean.img, Target.SIZE_ORIGINAL));
            }
        }).start();
    }

    /**
     * The image of a local file.
     */
    public void imageShare(final String path, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendImage(scene, path == null ? null : BitmapFactory.decodeFile(path));
            }
        }).start();
    }

    private void sendWebPage(final int scene, final String url, final String title, final String description, final Bitmap thumb) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = title;
                message.description = description;
                Bitmap icon = thumb != null ? thumb : BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
                if (icon != null) {
                    message.setThumbImage(scaled(icon));
                }
                send(scene, message, "webpage");
            }
        });
    }

    private void sendImage(final int scene, final Bitmap bitmap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    fail("图片加载失败");
                    return;
                }
                WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
                message.setThumbImage(scaled(bitmap));
                send(scene, message, "img");
            }
        });
    }

    private void send(int scene, WXMediaMessage message, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // sendReq answers false when WeChat is not installed or refuses the message.
        if (!api.sendReq(req)) {
            fail("分享失败，请确认已安装微信");
        }
    }

    private void fail(String message) {
        if (listener != null) {
            listener.onFail(message);
        }
    }

    /**
     * Runs off the main thread. Returns null when the picture cannot be loaded.
     */
    private Bitmap loadBitmap(String url, int size) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Glide.with(context).load(url).asBitmap().into(size, size).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A copy whose longer side is THUMB_SIZE pixels.
     */
    private static Bitmap scaled(Bitmap bitmap) {
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
