/*
 * Fills a title and content, wires the confirm and later buttons, and shows itself from the
 * constructor in a centred window 80% of the display wide. Confirm calls the subclass's onConfirm;
 * later only closes.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldazo.www.R;

/**
 * New-version prompt, shown on construction. A forced update has no "later" button and cannot be
 * cancelled, so it stays up after the update page is opened.
 */
public abstract class UpdateDialog extends BaseDialog implements View.OnClickListener {

    private final boolean forceUpdate;

    public UpdateDialog(Context context, String title, String content, boolean forceUpdate) {
        super(context);
        this.forceUpdate = forceUpdate;
        setContentView(R.layout.dialog_update);

        TextView update_title_tv = (TextView) findViewById(R.id.update_title_tv);
        TextView update_content_tv = (TextView) findViewById(R.id.update_content_tv);
        // An empty or null title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            update_title_tv.setText(title);
        }
        update_content_tv.setText(content);

        View laterTv = findViewById(R.id.update_later_tv);
        laterTv.setOnClickListener(this);
        findViewById(R.id.update_confirm_tv).setOnClickListener(this);
        if (forceUpdate) {
            laterTv.setVisibility(View.GONE);
            // The divider is hidden along with the later button, so confirm stands alone.
            findViewById(R.id.update_line_v).setVisibility(View.GONE);
        }
        setCancelable(!forceUpdate);

        // show() is called only after every view and the cancel flag are set, so a caller needs no
        // separate show().
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // On a 1080-pixel-wide display, 1080 × 0.8 gives 864 pixels, cast to int.
        lp.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_confirm_tv:
                onConfirm();
                // Only a normal update closes after onConfirm; a forced one stays on screen.
                if (!forceUpdate) {
                    dismiss();
                }
                break;
            case R.id.update_later_tv:
                dismiss();
                break;
        }
    }

    protected abstract void onConfirm();

}
