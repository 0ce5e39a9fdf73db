/*
 * Plain dialog using the MyDialog style and the progress layout. Callers show and dismiss it
 * themselves.
 */
package com.weldazo.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.weldazo.www.R;

public class MProgressDialog extends Dialog {
    public MProgressDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_mprogress);
    }
}
