/*
 * Non-cancelable two-button dialog whose title text comes from the stored address record with id
 * 1, loaded through the app's DAO session. Submit calls the subclass's manjian hook. Either button
 * then closes the dialog. The constructor never calls show(), so the caller must.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.AddressBean;

public abstract class ManJianDialog extends MyBaseDialog implements View.OnClickListener {

    public TextView tv_title;
    public TextView tv_cancel;
    public TextView tv_submit;

    public ManJianDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_manjian);
        setCancelable(false);

        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_cancel= (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_submit= (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        // The title keeps its layout text if no address with id 1 is stored, because load then returns null.
        AddressBean addressBean = DemoApplication.getInstance().getDaoSession().getAddressBeanDao().load(1L);
        if (addressBean != null) tv_title.setText(addressBean.shippingFeetitle);
    }

    public abstract void manjian();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                manjian();
                break;
        }
        // This runs after both switch branches, so submit closes the dialog only after manjian
        // returns.
        dismiss();
    }
}
