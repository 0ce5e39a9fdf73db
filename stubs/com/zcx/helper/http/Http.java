/*
 * Stand-in for com.zcx.helper.http.Http of the in-house helper framework: the shared settings of
 * all requests (logging, the write timeout, the progress dialog the app supplies) and the one
 * shared progress dialog. A request asked to show the dialog shows it for its Activity before it
 * is sent and closes it when it ends; a dialog shown by hand with show(Context) stays until
 * dismiss() or until a request ends while no dialog request is running.
 */
package com.zcx.helper.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Http {

    static final String TAG = "Http";

    /**
     * Runs the requests off the main thread, one after another in the order they were made, so
     * their answers come back in that order (OrderDetailNewActivity needs the options' overtime,
     * asked for first, when the order's answer arrives).
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "zcx-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Http INSTANCE = new Http();

    public interface OnStartEndCreateDialog {
        Dialog create(Context context) throws Exception;

        void show(Dialog dialog);

        void dismiss(Dialog dialog);
    }

    private boolean isLog;
    /** Seconds. */
    int connectTimeout = 15;
    int readTimeout = 15;
    int writeTimeout = 15;

    private OnStartEndCreateDialog onStartEndCreateDialog;
    private Dialog dialog;
    private Context dialogContext;
    /** Running requests that asked for the dialog (main thread only). */
    private int dialogRequests;

    private Http() {
    }

    public static Http getInstance() {
        return INSTANCE;
    }

    public void setIsLog(boolean isLog) {
        this.isLog = isLog;
    }

    boolean isLog() {
        return isLog;
    }

    /** The write timeout of every request without its own @HttpTimeout, in seconds. */
    public void writeTimeout(int seconds) {
        writeTimeout = seconds;
    }

    public void setOnStartEndCreateDialog(OnStartEndCreateDialog onStartEndCreateDialog) {
        this.onStartEndCreateDialog = onStartEndCreateDialog;
    }

    /** Shows the shared progress dialog for this Activity (nothing for any other Context). */
    public void show(Context context) {
        if (dialog != null && dialogContext == context && dialog.isShowing()) {
            return;
        }
        dismiss();
        if (!(context instanceof Activity) || onStartEndCreateDialog == null) {
            return;
        }
        try {
            Dialog created = onStartEndCreateDialog.create(context);
            onStartEndCreateDialog.show(created);
            dialog = created;
            dialogContext = context;
        } catch (Exception e) {
            Log.w(TAG, "progress dialog not shown", e);
        }
    }

    public void dismiss() {
        Dialog shown = dialog;
        dialog = null;
        dialogContext = null;
        if (shown == null || onStartEndCreateDialog == null) {
            return;
        }
        try {
            onStartEndCreateDialog.dismiss(shown);
        } catch (Exception e) {
            Log.w(TAG, "progress dialog not dismissed", e);
        }
    }

    void requestStarted(Object context, boolean showDialog) {
        if (showDialog) {
            dialogRequests++;
            if (context instanceof Activity) {
                show((Activity) context);
            }
        }
    }

    void requestEnded(boolean showDialog) {
        if (showDialog && dialogRequests > 0) {
            dialogRequests--;
        }
        if (dialogRequests == 0) {
            dismiss();
        }
    }
}
