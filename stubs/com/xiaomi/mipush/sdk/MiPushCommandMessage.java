/*
 * Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk.MiPushCommandMessage), part of a plain
 * stand-in of the push service: the result of a command such as "register" (result code 0 =
 * success), carried in a broadcast to PushMessageReceiver. The push service fills it; the
 * stand-in MiPushClient sends none.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {

    private String command;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
