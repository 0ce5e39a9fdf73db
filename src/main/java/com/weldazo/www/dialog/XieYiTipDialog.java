/*
 * Non-cancelable agreement prompt whose text carries two tappable links that open web pages in
 * MyWebActivity. Its two buttons accept or decline. Accepting runs start() and saves the agreement
 * flag. Declining closes the dialog and calls close() on MainActivity's refreshListener when one
 * is set.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.activity.MyWebActivity;

public abstract class XieYiTipDialog extends MyBaseDialog implements View.OnClickListener {

    public TextView tv_agree;
    public TextView tv_no_use;
    public TextView tv_xieyi;

    public XieYiTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_xieyi);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);
        tv_no_use = (TextView) findViewById(R.id.tv_no_use);
        tv_no_use.setOnClickListener(this);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);

        // 协议文本中 106-111、113-118 两段为可点击的协议链接
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getResources().getString(R.string.xieyi));
        // Offsets count chars and the end is exclusive, so 106-111 covers 5 chars and 111-113
        // stays plain between the links. R.string.xieyi must be at least 118 chars long or setSpan
        // throws IndexOutOfBoundsException, and any edit to that text means updating these offsets
        // by hand.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0462b9"));
        // Each range gets its own color span object; setSpan on an object that is already attached
        // would move it, so one span cannot color both ranges.
        ssb.setSpan(colorSpan1, 106, 111, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0462b9")), 113, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickablespan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the web page with a "title" extra and a "linkurl" extra, and the second
                // link below does the same for the privacy policy.
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("title", "注册协议").putExtra("linkurl", "https://www.app.example/api/RegAgreement.php"));
            }
        };
        ClickableSpan clickablespan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("title", "隐私政策").putExtra("linkurl", "https://www.app.example/api/Privacypolicy.php"));
            }
        };
        ssb.setSpan(clickablespan1, 106, 111, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickablespan2, 113, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would not respond.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xieyi.setText(ssb);
        // The back key and outside taps are ignored, so the user must choose a button.
        setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // start() runs before the agreement flag is saved, so the flag is written only
                // after start() returns normally.
                start();
                dismiss();
                BaseApplication.BasePreferences.saveAgreeXieYi(true);
                break;
            case R.id.tv_no_use:
                dismiss();
                // The static listener may be unset, and the null check keeps this tap from
                // throwing.
                if (MainActivity.refreshListener!=null){
                    MainActivity.refreshListener.close();
                }
                break;
        }
    }

    public abstract void start();

}
