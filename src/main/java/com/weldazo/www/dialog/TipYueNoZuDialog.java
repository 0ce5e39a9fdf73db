/*
 * Dialog with two text buttons: recharge calls the subclass's goRecharge and then closes, and the
 * other button only closes. Both views are public fields, so callers can change their text or
 * look.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.R;

/**
 * 储值卡余额不足的提示：去充值，或关闭后换其他支付方式
 */
public abstract class TipYueNoZuDialog extends MyBaseDialog implements View.OnClickListener {
    public TextView tv_other;
    public TextView tv_recharge;

    public TipYueNoZuDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip_yue_no_zu);
        tv_other = (TextView) findViewById(R.id.tv_yue_other);
        tv_other.setOnClickListener(this);
        tv_recharge = (TextView) findViewById(R.id.tv_yue_recharge);
        tv_recharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_yue_other has no case, so its tap goes straight to dismiss.
        switch (v.getId()) {
            case R.id.tv_yue_recharge:
                goRecharge();
                break;
        }
        dismiss();
    }

    public abstract void goRecharge();

}
