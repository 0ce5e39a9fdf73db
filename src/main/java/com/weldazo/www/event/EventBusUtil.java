/*
 * The app's one way onto EventBus. Everything goes through the default bus, so an Event posted
 * here reaches every registered BaseActivity, BaseFragment or MyFragment whose
 * isRegisterEventBus returned true.
 */
package com.weldazo.www.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Sticky events stay on the bus, so a subscriber registered later still gets the last one of
     * its type through receiveStickyEvent.
     */
    public static void sendStickyEvent(Event event) {
        EventBus.getDefault().postSticky(event);
    }
}
