/*
 * Stand-in for com.zcx.helper.app.AppInit of the in-house helper framework: settings on the
 * application class. width is the design width in px that ScaleScreenHelperFactory scales from.
 */
package com.zcx.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInit {
    String name();

    int width();

    float scale();

    boolean initialize();

    boolean log();
}
