/*
 * Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk.Logger), part of a plain stand-in of the push
 * service: MiPushClient logs what it does through the LoggerInterface set here.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
