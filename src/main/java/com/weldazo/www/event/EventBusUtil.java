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
}
