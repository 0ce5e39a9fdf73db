/*
 * Stand-in for com.zcx.helper.http.note.HttpServer of the in-house helper framework: the server
 * base URL of a request class (looked up on the class and its superclasses).
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpServer {
    String value();
}
