/*
 * Dialog base that applies the BaseDialog style to every subclass.
 */
package com.weldazo.www.dialog;

import android.app.Dialog;
import android.content.Context;

import com.weldazo.www.R;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }
}
