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
 * Question with confirm and cancel; confirm calls onConfirm before closing, cancel only closes.
 * Callers show it themselves.
 */
public abstract class TipDialog extends BaseDialog {

    private TextView tip_message_tv;

    public TipDialog(Context context, String str) {
        super(context);

        setContentView(R.layout.dialog_tip);
        tip_message_tv = (TextView) findViewById(R.id.tip_message_tv);
        tip_message_tv.setText(str);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tip_confirm_tv) {
                    onConfirm();
                }
                dismiss();
            }
        };

        findViewById(R.id.tip_confirm_tv).setOnClickListener(onClickListener);
        findViewById(R.id.tip_cancel_tv).setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    protected abstract void onConfirm();

}
