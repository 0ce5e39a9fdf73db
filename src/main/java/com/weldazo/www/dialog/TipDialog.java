package com.weldazo.www.dialog;

import android.content.Context;

/**
 * Question with confirm and cancel: the committed GoCarDialog under the name its callers use.
 * Confirm calls onConfirm before closing, cancel only closes. It shows itself when built, and the
 * callers' own show() then leaves it as it is.
 */
public abstract class TipDialog extends GoCarDialog {

    public TipDialog(Context context, String str) {
        super(context, str);
    }
}
