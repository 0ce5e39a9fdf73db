/*
 * Alipay with an order string the server has already signed. toALiPay runs Alipay's PayTask on
 * a background thread (it blocks while the Alipay screen is up) and, back on the main thread,
 * posts EventbusCaseCode PAY_SUCCESS (4338019) when the result status is "9000" and PAY_FAILD
 * (4756553) for anything else, cancel included: the order screens wait for these.
 */
package com.weldazo.www.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;

import java.util.Map;

public class MyALipayUtils {

    private static final String STATUS_PAID = "9000";

    private MyALipayUtils() {
    }

    public void toALiPay(final Activity activity, final String orderString) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                    status = result == null ? null : result.get("resultStatus");
                } catch (Exception e) {
                    Log.e("MyALipayUtils", "payV2 failed", e);
                }
                final boolean paid = STATUS_PAID.equals(status);
                Log.e("MyALipayUtils", "resultStatus " + status);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBusUtil.sendEvent(new Event<>(paid ? EventbusCaseCode.EventCode.PAY_SUCCESS : EventbusCaseCode.EventCode.PAY_FAILD));
                    }
                });
            }
        }).start();
    }

    public static class ALiPayBuilder {

        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
