/*
 * Centered two-button confirm dialog that is built and shown by its constructor. It displays the
 * passed message and calls the subclass's onConfirm only when the confirm view is tapped. It
 * dismisses after either button. onCreate runs on the first show and sets the window width to 80
 * percent of the display width.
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

public abstract class GoCarDialog extends BaseDialog {

    private TextView dialog_tip_tv;

    public GoCarDialog(Context context, String str) {
        super(context);

        setContentView(R.layout.dialog_gocar);
        dialog_tip_tv = (TextView) findViewById(R.id.dialog_tip_tv);
        dialog_tip_tv.setText(str);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel view shares this listener and skips onConfirm, so both paths end in
                // the same dismiss call.
                if (view.getId() == R.id.dialog_tip_confirm_tv) {
                    onConfirm();
                }
                dismiss();
            }
        };

        findViewById(R.id.dialog_tip_confirm_tv).setOnClickListener(onClickListener);
        findViewById(R.id.dialog_tip_cancle_tv).setOnClickListener(onClickListener);

        show();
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
