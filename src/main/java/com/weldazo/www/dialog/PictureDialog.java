/*
 * Bottom dialog, full display width, with camera, album and cancel texts. Camera calls the
 * subclass's onCamera and album calls onAlbum; any of the three taps then closes the dialog.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.weldazo.www.R;

/**
 * 功能：选择图片来源（拍照/相册）
 */
public abstract class PictureDialog extends BaseDialog implements View.OnClickListener {

    public PictureDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_picture);

        findViewById(R.id.picture_camera_tv).setOnClickListener(this);
        findViewById(R.id.picture_album_tv).setOnClickListener(this);
        findViewById(R.id.picture_cancel_tv).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = (d.getWidth() * 1); // 宽度设置为屏幕
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case and only reaches dismiss; a camera or album handler runs before the
        // dialog closes.
        switch (v.getId()) {
            case R.id.picture_camera_tv:
                onCamera();
                break;
            case R.id.picture_album_tv:
                onAlbum();
                break;
        }
        dismiss();
    }

    protected abstract void onCamera();

    protected abstract void onAlbum();

}
