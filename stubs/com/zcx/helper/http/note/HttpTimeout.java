/*
 * Stand-in for com.zcx.helper.http.note.HttpTimeout of the in-house helper framework: the
 * timeouts of a request class, in seconds.
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpTimeout {
    int connect();

    int read();

    int write();
}
