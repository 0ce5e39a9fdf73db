/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: a plain stand-in of the billing
 * service, which needs the Alipay app or servers. It never takes payment: payV2 answers at once as
 * a payment the user cancelled (resultStatus "6001", memo "用户取消", result "").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Call off the main thread, as with the real service. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
