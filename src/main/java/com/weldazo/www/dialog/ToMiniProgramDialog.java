/*
 * Shows a full-screen dialog that cannot be cancelled and whose only content is a stretched image;
 * tapping the image asks the WeChat SDK to open a fixed page of a mini program. The constructor
 * applies the dialog style. onCreate builds the image view, sizes the window and attaches the
 * click handler that builds and sends the launch request.
 */
package com.weldazo.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.weldazo.www.R;
import com.weldazo.www.wxapi.Constants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ToMiniProgramDialog extends Dialog {


    public ToMiniProgramDialog(@NonNull Context context) {
        super(context, R.style.MyBaseDialog);
        // With this off, the back key does not dismiss the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.mipmap.ic_to_mini_program);
        setContentView(image);
        Window window = getWindow();
        // getWindow() can return null, so the window setup is skipped rather than failing.
        if (window != null) {
            window.addFlags(1);
            // Clearing the decor padding and then matching the parent lets the FIT_XY image reach
            // every screen edge.
            window.getDecorView().setPadding(0,0,0,0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new API object keyed by the app id is created on each tap.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(),
                        Constants.APP_ID);
                String username = "YOUR_MINI_PROGRAM_ID";
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username; // 填小程序原始id
                req.path = "pages/cake/cake";   // 拉起小程序页面的路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                msgApi.sendReq(req);
            }
        });
    }
}
