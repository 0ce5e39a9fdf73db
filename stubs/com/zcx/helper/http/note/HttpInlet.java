/*
 * Stand-in for com.zcx.helper.http.note.HttpInlet of the in-house helper framework: the path of a
 * request class, appended to its @HttpServer base (an absolute URL is used as it is).
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpInlet {
    String value();
}
