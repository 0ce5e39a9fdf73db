/*
 * Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk.PushMessageReceiver), part of a plain
 * stand-in of the push service: a BroadcastReceiver that turns a delivered broadcast into one of
 * its callbacks. The intent's action names the callback and the extra "message" holds the
 * message object:
 *   com.xiaomi.mipush.PASS_THROUGH_MESSAGE         -> onReceivePassThroughMessage (MiPushMessage)
 *   com.xiaomi.mipush.NOTIFICATION_MESSAGE_ARRIVED -> onNotificationMessageArrived (MiPushMessage)
 *   com.xiaomi.mipush.NOTIFICATION_MESSAGE_CLICKED -> onNotificationMessageClicked (MiPushMessage)
 *   com.xiaomi.mipush.COMMAND_RESULT               -> onCommandResult (MiPushCommandMessage)
 *   com.xiaomi.mipush.REGISTER_RESULT              -> onReceiveRegisterResult (MiPushCommandMessage)
 * A broadcast with another action or without a message of the right type is ignored.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PASS_THROUGH_MESSAGE = "com.xiaomi.mipush.PASS_THROUGH_MESSAGE";
    public static final String ACTION_NOTIFICATION_MESSAGE_ARRIVED = "com.xiaomi.mipush.NOTIFICATION_MESSAGE_ARRIVED";
    public static final String ACTION_NOTIFICATION_MESSAGE_CLICKED = "com.xiaomi.mipush.NOTIFICATION_MESSAGE_CLICKED";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";
    public static final String ACTION_REGISTER_RESULT = "com.xiaomi.mipush.REGISTER_RESULT";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Serializable extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (action == null) {
            return;
        }
        if (extra instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) extra;
            switch (action) {
                case ACTION_PASS_THROUGH_MESSAGE:
                    onReceivePassThroughMessage(context, message);
                    break;
                case ACTION_NOTIFICATION_MESSAGE_ARRIVED:
                    onNotificationMessageArrived(context, message);
                    break;
                case ACTION_NOTIFICATION_MESSAGE_CLICKED:
                    onNotificationMessageClicked(context, message);
                    break;
            }
        } else if (extra instanceof MiPushCommandMessage) {
            MiPushCommandMessage message = (MiPushCommandMessage) extra;
            switch (action) {
                case ACTION_COMMAND_RESULT:
                    onCommandResult(context, message);
                    break;
                case ACTION_REGISTER_RESULT:
                    onReceiveRegisterResult(context, message);
                    break;
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
