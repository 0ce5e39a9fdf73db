/*
 * How a screen hears the outcome of a WeChat share started through WXShare.
 */
package com.weldazo.www.utils.share;

public interface OnResponseListener {

    void onSuccess();

    void onCancel();

    /**
     * message says why: WeChat is missing, the content could not be prepared, or WeChat's own
     * error text.
     */
    void onFail(String message);
}
