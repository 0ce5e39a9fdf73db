/*
 * Stand-in for com.zcx.helper.bound.BoundView of the in-house helper framework: marks a field to
 * be set to the view with this id (see BoundViewHelper); with isClick the host, a
 * View.OnClickListener, becomes the view's click listener.
 */
package com.zcx.helper.bound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BoundView {
    int value();

    boolean isClick() default false;
}
