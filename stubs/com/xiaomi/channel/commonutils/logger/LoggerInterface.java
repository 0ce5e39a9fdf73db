/*
 * Stand-in for the MiPush SDK's logger hook (com.xiaomi.channel.commonutils.logger.LoggerInterface),
 * part of a plain stand-in of the push service: where com.xiaomi.mipush.sdk.Logger sends its lines.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
