/*
 * Centered one-button notice dialog that is built and shown by its constructor. It displays the
 * passed message. A tap on the submit view calls the subclass's onConfirm and then dismisses.
 * onCreate runs on the first show and sets the window width to 80 percent of the display width.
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

public abstract class CloseDialog extends BaseDialog {

    private TextView dialog_tip_tv;

    public CloseDialog(Context context, String str) {
        super(context);

        setContentView(R.layout.dialog_close);
        dialog_tip_tv = (TextView) findViewById(R.id.dialog_tip_tv);
        dialog_tip_tv.setText(str);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.dialog_tip_tv_submit) {
                    onConfirm();
                }
                dismiss();
            }
        };

        findViewById(R.id.dialog_tip_tv_submit).setOnClickListener(onClickListener);

        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The cast truncates toward zero: a 1080-px display gives 864 px, and a 1081-px display
        // gives 864.8, which is cut to 864.
        lp.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);

    }

    protected abstract void onConfirm();

}
