/*
 * Non-cancelable prompt with two actions, cancelBuy and tipSoldout, whose title text is requested
 * through PostOptionNew when the dialog is built. Each button runs its callback and then closes
 * the dialog.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostOptionNew;
import com.zcx.helper.http.AsyCallBack;

/**
 * 商品沽清后的提示界面
 */
public abstract class TipSoldoutDialog extends MyBaseDialog implements View.OnClickListener {
    public TextView tv_title;
    public TextView tv_cancel;
    public TextView tv_submit;

    public TipSoldoutDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip_soldout);
        setCancelable(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        // postOptionNew is declared below, but field initializers run before this constructor
        // body, so it is already set here.
        postOptionNew.execute(context);

    }

    private PostOptionNew postOptionNew = new PostOptionNew(new AsyCallBack<PostOptionNew.Info>() {

        @Override
        public void onSuccess(String toast, int type, PostOptionNew.Info info) throws Exception {
            // The title is replaced only here on success, and until then it keeps the text from
            // the layout.
            tv_title.setText(info.soldouttitle);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancelBuy();
                break;
            case R.id.tv_submit:
                tipSoldout();
                break;
        }
        // Both buttons reach this line, so the dialog closes after either callback.
        dismiss();
    }

    public abstract void cancelBuy();

    public abstract void tipSoldout();

}
