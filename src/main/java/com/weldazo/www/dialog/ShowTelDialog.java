/*
 * Bottom sheet that lists up to two contact numbers and opens the phone dialer for the one tapped.
 * The constructor writes the numbers into the two rows, and the click handler reads them back from
 * the row text, so the row labels are the only link between the two. Cancel, and taps on
 * placeholder rows, just close the sheet.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldazo.www.R;

import java.util.List;

/**
 * 功能：显示联系电话，点击拨号
 */
public class ShowTelDialog extends MyBaseDialog implements View.OnClickListener {
    public TextView tv_tel1;
    public TextView tv_cancel;
    public TextView tv_tel2;

    /**
     * Text of the most recently tapped row, overwritten on each tap.
     */
    private String tel_show;

    public ShowTelDialog(Context context, List<String> telList) {
        super(context);
        setContentView(R.layout.dialog_show_tel);

        tv_tel1 = (TextView) findViewById(R.id.tv_tel1);
        tv_tel1.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_tel2 = (TextView) findViewById(R.id.tv_tel2);
        tv_tel2.setOnClickListener(this);
        // Example: a list of one number fills the first row and puts the placeholder in the
        // second, and a list of three shows only the first two. A null list throws at size().
        if (telList.size() != 0) {
            tv_tel1.setText(telList.get(0));
            tv_tel2.setText(telList.size() > 1 ? telList.get(1) : "暂无联系方式");
        } else {
            tv_tel1.setText("暂无联系方式");
            tv_tel2.setText("暂无联系方式");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = (d.getWidth() * 1); // 宽度设置为屏幕
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.BOTTOM);
        // The back key and outside taps close the sheet as well.
        setCancelable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tel1:
                // The number is read back from the row text; blank text and the placeholder row
                // are skipped.
                tel_show = tv_tel1.getText().toString();
                if (!TextUtils.isEmpty(tel_show) && !"暂无联系方式".equals(tel_show)) {
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel_show));
                    getContext().startActivity(intent);
                }
                // The sheet closes whether or not the dialer was opened.
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_tel2:
                // Same rule as the first row: a placeholder or blank row closes the sheet without
                // dialing.
                tel_show = tv_tel2.getText().toString();
                if (!TextUtils.isEmpty(tel_show) && !"暂无联系方式".equals(tel_show)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel_show));
                    getContext().startActivity(intent);
                }
                dismiss();
                break;
        }
    }



}
