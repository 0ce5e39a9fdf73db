/*
 * Centered dialog that collects a mobile number. It shows the passed message and picks the message
 * color and image from flag. On confirm it checks the number before handing it to the subclass's
 * onConfirm. Unlike CloseDialog and GoCarDialog, the constructor never calls show(), so the caller
 * must show it. onCreate then sizes the window to 80 percent of the display width.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.www.R;
import com.weldazo.www.utils.Validator;

public abstract class CouponChangeDialog extends BaseDialog {

    private final EditText dialog_phone_et;
    private TextView dialog_tip_tv;
    private ImageView diaog_coupon_iv;

    public CouponChangeDialog(Context context, String str, int flag) {
        super(context);

        setContentView(R.layout.dialog_coupon_change);
        dialog_tip_tv = (TextView) findViewById(R.id.dialog_tip_tv);
        dialog_phone_et = (EditText) findViewById(R.id.dialog_phone_et);
        diaog_coupon_iv = (ImageView) findViewById(R.id.diaog_coupon_iv);
        dialog_tip_tv.setText(str);

        // One listener serves both buttons. The cancel view falls into the default branch and only
        // dismisses.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_tip_confirm_tv:
                        String phone = dialog_phone_et.getText().toString();
                        // Empty input and a number that Validator.isMobile rejects each show a
                        // toast and return early. This leaves the dialog open so the user can
                        // correct the field, and only a number that passes both checks reaches
                        // onConfirm and the dismiss.
                        if (TextUtils.isEmpty(phone)) {
                            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!Validator.isMobile(phone)) {
                            Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        onConfirm(phone);
                        dismiss();
                        break;

                    default:
                        dismiss();
                        break;
                }
            }
        };

        findViewById(R.id.dialog_tip_confirm_tv).setOnClickListener(onClickListener);
        findViewById(R.id.dialog_tip_cancle_tv).setOnClickListener(onClickListener);

        // flag selects one of three color and image pairs (1, 2 or 3). Any other value keeps
        // whatever the layout defines.
        switch (flag) {
            case 1:
                dialog_tip_tv.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
                diaog_coupon_iv.setImageResource(R.mipmap.dialog_coupon_money);
                break;
            case 2:
                dialog_tip_tv.setTextColor(ContextCompat.getColor(context, R.color.color_yellow));
                diaog_coupon_iv.setImageResource(R.mipmap.dialog_cut);
                break;
            case 3:
                dialog_tip_tv.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
                diaog_coupon_iv.setImageResource(R.mipmap.dialog_coupon_half);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // For example, a 720-px-wide display gives a 576-px window.
        lp.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);

    }

    protected abstract void onConfirm(String phone);
}
