/*
 * Reuses the phone-number bottom sheet layout to ask for a birthday type. The title and the two
 * rows are relabeled 公历 and 农历, and the chosen label is handed to onChoose. Cancel closes the
 * sheet without calling onChoose.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldazo.www.R;

/**
 * 功能：选择生日类型（公历/农历）
 */
public abstract class ShowBirthdayDialog extends MyBaseDialog implements View.OnClickListener {
    public TextView tv_tel1;
    public TextView tv_cancel;
    public TextView tv_tel2;
    public TextView tv_title;

    /**
     * Holds the label of the last row tapped, and stays empty if the sheet was cancelled.
     */
    public String birthday_type = "";

    public ShowBirthdayDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_show_tel);
        // The layout is shared with the phone sheet, so the row ids keep their tel names while
        // showing calendar choices.
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("请选择生日类型");
        tv_tel1 = (TextView) findViewById(R.id.tv_tel1);
        tv_tel1.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_tel2 = (TextView) findViewById(R.id.tv_tel2);
        tv_tel2.setOnClickListener(this);

        tv_tel1.setText("公历");
        tv_tel2.setText("农历");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = (d.getWidth() * 1); // 宽度设置为屏幕
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.BOTTOM);
        // The back key and outside taps also close the sheet, with no callback.
        setCancelable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tel1:
                // The label shown on the row is the one stored and sent, so onChoose receives 公历
                // or 农历 as text.
                birthday_type = "公历";
                onChoose(birthday_type);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_tel2:
                birthday_type = "农历";
                onChoose(birthday_type);
                dismiss();
                break;
        }
    }

    /**
     * Receives 公历 or 农历, always before dismiss().
     */
    protected abstract void onChoose(String shopName);

}
