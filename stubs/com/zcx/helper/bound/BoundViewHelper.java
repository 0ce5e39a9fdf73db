/*
 * Part of the stand-in for the in-house helper framework's bound package (com.zcx.helper.bound):
 * sets the @BoundView fields of a host (an activity or fragment) to the views found under a root
 * view, and makes the host the click listener of those marked isClick.
 */
package com.zcx.helper.bound;

import android.view.View;

import java.lang.reflect.Field;

public class BoundViewHelper {

    private BoundViewHelper() {
    }

    /**
     * Binds the @BoundView fields declared in host's class and its superclasses, up to the
     * Android and Java classes.
     */
    public static void boundView(Object host, View root) {
        for (Class<?> c = host.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                BoundView bound = field.getAnnotation(BoundView.class);
                if (bound == null) {
                    continue;
                }
                View view = root.findViewById(bound.value());
                try {
                    field.setAccessible(true);
                    field.set(host, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot set " + field, e);
                }
                if (bound.isClick() && view != null && host instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) host);
                }
            }
        }
    }
}
