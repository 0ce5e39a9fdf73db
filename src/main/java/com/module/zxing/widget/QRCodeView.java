/*
 * Shows a camera preview behind a scan window framed by four colored margin views, opens the
 * camera once a preview surface exists, and maps the on-screen window into camera-resolution
 * coordinates. Subclasses supply the window size, top strip height and margin color, which the
 * constructor reads while building the layout. The hosting screen must forward onResume, onPause
 * and onDestroy. Surface callbacks and onResume both lead to initCamera, which opens the camera
 * driver, creates the QRCodeHandler and computes the crop rectangle. handleDecode reacts to a
 * decoded result by signalling through the timer and beep manager and showing the text in a toast.
 */
package com.module.zxing.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import com.module.zxing.R;
import com.module.zxing.camera.CameraManager;
import com.module.zxing.utils.BeepManager;
import com.module.zxing.utils.InactivityTimer;
import com.module.zxing.utils.QRCodeHandler;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 功能描述：二维码扫描
 */
public abstract class QRCodeView extends RelativeLayout implements SurfaceHolder.Callback {

    private static final String TAG = "QRCodeView";

    /**
     * Returned from getHandler; it is null until initCamera builds it, and it is cleared again by
     * onPause and onResume.
     */
    private QRCodeHandler qrCodeHandler;
    private CameraManager cameraManager;

    private InactivityTimer inactivityTimer;
    private SurfaceView surfaceView;
    private View scan;
    private View top;
    private View bottom;
    private View left;
    private View right;
    private View container;


    /**
     * Scan window in camera-resolution pixels; it stays null until initCrop runs successfully.
     */
    private Rect cropRect;

    private BeepManager beepManager;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; it keeps the camera from being opened
     * twice per surface and decides whether onResume opens the camera at once or waits for the
     * callback.
     */
    private boolean isHasSurface = false;//是否有SurfaceView
    private SurfaceHolder surfaceHolder;

    //扫描边框的宽度
    protected abstract int scanWidth();

    //扫描边框的高度
    protected abstract int scanHeight();

    //切换上、下、左、右marginColor
    protected abstract int marginColor();

    //扫描边框距离顶部的距离
    protected abstract int marginTop();

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come first, because every findViewById below looks up children of the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_qr_code, this);
        cameraManager = new CameraManager(context);
        surfaceView = (SurfaceView) findViewById(R.id.view_qr_surface_view);
        scan = findViewById(R.id.view_qr_scan);

        top = findViewById(R.id.view_qr_top);
        bottom = findViewById(R.id.view_qr_bottom);
        left = findViewById(R.id.view_qr_left);
        right = findViewById(R.id.view_qr_right);
        container = findViewById(R.id.view_qr_container);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // These abstract methods run inside the superclass constructor, before any subclass field
        // initializers, so implementations must not depend on subclass instance fields.
        top.setBackgroundColor(marginColor());
        bottom.setBackgroundColor(marginColor());
        left.setBackgroundColor(marginColor());
        right.setBackgroundColor(marginColor());
        RelativeLayout.LayoutParams paramsScan = (RelativeLayout.LayoutParams) scan.getLayoutParams();

        paramsScan.width = scanWidth();
        paramsScan.height = scanHeight();

        RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) top.getLayoutParams();
        paramsTop.height = marginTop();



        inactivityTimer = new InactivityTimer(context);
        beepManager = new BeepManager(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; if the flag is still false, initCamera then throws
        // IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;
    }

    public void onResume() {
        // Dropping the stopped handler makes initCamera build a fresh one.
        qrCodeHandler = null;
        // If the surface survived the pause, the camera can open now; otherwise the callback is
        // registered again, because onPause removes it in that case.
        if (isHasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    public void onPause() {
        // The handler was built with the camera manager, so it is stopped before the driver is
        // closed.
        if (qrCodeHandler != null) {
            qrCodeHandler.quitSynchronously();
            qrCodeHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        if (!isHasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    public void onDestroy() {
        inactivityTimer.shutdown();
    }

    /**
     * 打开相机
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An early return keeps the existing handler and crop rectangle as they are.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (qrCodeHandler == null) {
                // Runtime failures are logged and reported, leaving the view without a handler or crop
                // rect.
                qrCodeHandler = new QRCodeHandler(this, cameraManager, 768);
            }
            // The crop needs the camera resolution, so it is computed only after openDriver
            // succeeds.
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();

        }
    }

    private void initCrop() {
        // The resolution's x and y are swapped so the width and height match a portrait view: for
        // 1920x1080 this gives cameraWidth 1080 and cameraHeight 1920.
        int cameraWidth = cameraManager.getCameraResolution().y;  //获取landscape摄像头的宽
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        scan.getLocationInWindow(location);  //获取在当前窗口内的绝对坐标
        int cropLeft = location[0];//扫描框的x坐标
        // getLocationInWindow measures from the window top, so the status bar height is subtracted
        // from the top coordinate.
        int cropTop = location[1] - getStatusBarHeight();
        int cropWidth = scan.getWidth();
        int cropHeight = scan.getHeight();
        int containerWidth = container.getWidth();  //获取全屏背景的宽
        int containerHeight = container.getHeight();
        // Multiplying before dividing keeps integer precision. Example: with a 720x1280 container
        // and a 480x480 window at (120, 300), this gives x 180, y 450, width 720 and height 720,
        // so the rect is (180, 450, 900, 1170). A zero container size throws ArithmeticException,
        // which initCamera's RuntimeException handler catches.
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;
        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;
        cropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Stays 0 if any step of the reflection lookup fails.
        int statusBarHeight = 0;
        try {
            // Reads the internal dimen resource id through reflection, then resolves it to pixels
            // with this view's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * 打开相机出错
     */
    private void displayFrameworkBugMessageAndExit() {
        // Both the positive button and cancelling the dialog call finish().
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    private void finish() {

    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param result The contents of the barcode.
     * @param bundle The extras
     */
    public void handleDecode(Result result, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        Toast.makeText(getContext(), result.getText(), Toast.LENGTH_LONG).show();
    }

    @Override
    public Handler getHandler() {
        // Overrides View.getHandler to return the decode handler, so the result is null before
        // initCamera and after onPause.
        return qrCodeHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getCropRect() {
        // May be null if the camera has not opened or the crop could not be computed.
        return cropRect;
    }
}
