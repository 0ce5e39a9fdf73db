/*
 * Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk.MiPushMessage), part of a plain stand-in of
 * the push service: a pushed message (its content is the app's JSON), carried in a broadcast to
 * PushMessageReceiver. setContent is how whoever delivers the message (the push service, or a
 * test playing it) fills it.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
