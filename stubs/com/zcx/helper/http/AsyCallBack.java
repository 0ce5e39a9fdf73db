/*
 * Stand-in for com.zcx.helper.http.AsyCallBack of the in-house helper framework: the answer of a
 * request, called on the main thread. onSuccess or onFail comes first, onEnd always last. Every
 * method does nothing unless overridden.
 */
package com.zcx.helper.http;

public class AsyCallBack<T> {

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }
}
