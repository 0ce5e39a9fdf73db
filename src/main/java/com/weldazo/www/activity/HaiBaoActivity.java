/*
 * Shows the user's poster full screen and offers sharing to WeChat, saving it to the gallery, or
 * cancelling. onCreate sends GetQRCodeGet2 with the stored user name. Its callback stores
 * posterurl, loads the image into iv_img and builds haiBaoBean, and the share and save actions
 * depend on both values. Until that callback runs, posterurl is empty and haiBaoBean is null.
 * Saving runs DownLoadImageService on a new thread, which loads the full-size bitmap with Glide,
 * writes a JPEG under the public Pictures directory, registers it with MediaStore and asks for a
 * media scan. It then reports through ImageDownLoadCallBack, whose methods post messages to
 * handler so the toasts appear on the main thread.
 */
package com.weldazo.www.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.beans.HaiBaoBean;
import com.weldazo.www.conn.GetQRCodeGet2;
import com.weldazo.www.utils.share.OnResponseListener;
import com.weldazo.www.utils.share.WXShare;
import com.weldazo.www.utils.share.WechatShareManager;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HaiBaoActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(R.id.iv_img)
    private ImageView iv_img;
    @BoundView(isClick = true, value = R.id.ll_haibao)
    private LinearLayout ll_haibao;
    @BoundView(isClick = true, value = R.id.ll_pyq)
    private LinearLayout ll_pyq;
    @BoundView(isClick = true, value = R.id.ll_weixin)
    private LinearLayout ll_weixin;
    @BoundView(isClick = true, value = R.id.tv_cancel)
    private TextView tv_cancel;
    private String posterurl = "";//图片二维码
    public String path;
    private WXShare wxShare    ;
    private WechatShareManager mShareManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before setContentView so the first layout already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_haibao);

        // The user name comes from the app's stored preferences and is the only input to the
        // poster request.
        postOptionNew.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        postOptionNew.execute(this, false);

        // The share helper is built with the application context, and its listener only logs the
        // outcome.
        wxShare = new WXShare(DemoApplication.getApplication());//微信分享

        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("------", "成功");
            }

            @Override
            public void onCancel() {
                Log.e("------", "onCancel");
            }

            @Override
            public void onFail(String reason) {
                Log.e("------", "onFail");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pyq:
                // ll_pyq passes scene 1 and ll_weixin passes 0, with the same bean in both cases.
                wxShare.shareHaiBao(1, haiBaoBean);
                break;

            case R.id.ll_weixin:
                wxShare.shareHaiBao(0, haiBaoBean);
                break;

            case R.id.ll_haibao:
                // The current posterurl is passed, so this downloads whatever URL the poster
                // callback last stored.
                onDownLoad(posterurl);

                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * This is set only by the poster callback, with img holding the poster URL used for sharing.
     */
    HaiBaoBean haiBaoBean;

    /**
     * Although declared below onCreate, this field initializer runs when the activity is
     * constructed, so the object exists when onCreate calls execute.
     */
    private GetQRCodeGet2 postOptionNew = new GetQRCodeGet2(new AsyCallBack<GetQRCodeGet2.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetQRCodeGet2.Info info) throws Exception {
            // 获取海报二维码图片
            posterurl = info.posterurl;
            // The placeholder mipmap shows until the poster loads.
            GlideLoader.getInstance().get(info.posterurl, iv_img, R.mipmap.haibao_zhanweitu);
            haiBaoBean = new HaiBaoBean();
            haiBaoBean.img = posterurl;
        }

    });

    /**
     * These values match case 1 (saved) and case 2 (failed) in handler.
     */
    int MSG_VISIBLE = 1;
    private int MSG_ERROR = 2;

    /**
     * The handler is created during construction on the main thread, so handleMessage runs there.
     * That lets the download thread trigger toasts safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UtilToast.show("成功保存到相册");
                    break;
                case 2:
                    UtilToast.show("保存失败");
                    break;
            }
        }
    };




    private void onDownLoad(String posterurl) {
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                posterurl,
                new ImageDownLoadCallBack() {

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        Message msg = new Message();
                        msg.what = MSG_VISIBLE;
                        // A delay of 0 still hops to the main thread instead of running inline on
                        // the download thread.
                        handler.sendMessageDelayed(msg, 0);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        Message msg = new Message();
                        msg.what = MSG_ERROR;
                        handler.sendMessageDelayed(msg, 0);
                    }
                });
        //启动图片下载线程
        new Thread(service).start();
    }

    /**
     * 外部接口让Activity 做出相应的回调
     */
    public interface ImageDownLoadCallBack {
        /*下载成功*/
        void onDownLoadSuccess(Bitmap bitmap);

        /*下载失败*/
        void onDownLoadFailed();

    }

    /**
     * This is an inner class rather than static, so it can write the activity's path field once a
     * save finishes.
     */
    class DownLoadImageService implements Runnable {
        private Context context;
        private String url;
        private ImageDownLoadCallBack callBack;
        private File currentFile;

        /**
         * 构造函数，用于传递下载需要的资源
         *
         * @param url      下载的地址
         * @param callBack 下载完成后，接口回调
         * @param context  传递的上下文
         */
        public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
            this.url = url;
            this.callBack = callBack;
            this.context = context;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                // 使用Glide获取文件
                bitmap = Glide.with(context).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (bitmap != null) {
                    // 保存图片到手机Sdcard
                    saveImageToGallery(context, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Success requires both a bitmap and an existing written file. Exceptions above
                // are only logged and end up in the failure branch. Both callbacks run on this
                // download thread.
                if (bitmap != null && currentFile.exists()) {
                    //下载成功
                    callBack.onDownLoadSuccess(bitmap);
                } else {
                    //下载失败
                    callBack.onDownLoadFailed();
                }
            }
        }

        /**
         * 保存图片到自己创建的目录，然后刷新广播，用户能在相册中查看保存的图片
         *
         * @param context
         * @param bmp
         */
        public void saveImageToGallery(Context context, Bitmap bmp) {

            //文件存放目录
            File appDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "ExampleShop");
            // The folder is created on first use, and the result of mkdirs is not checked.
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            //文件名称
            String fileName = System.currentTimeMillis() + ".jpg";
            currentFile = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(currentFile);
                // The image is written as JPEG at quality 100 and flushed before the close in
                // finally.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //把文件插入到系统图库
            try {
                // Registers the saved file with the system image store, using fileName as the
                // title.
                MediaStore.Images.Media
                        .insertImage(context.getContentResolver(), currentFile.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(currentFile.getPath()))));
            // path is written from the download thread and holds the last saved file.
            path = currentFile.getPath();
        }

    }


}
