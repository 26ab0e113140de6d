/*
 * Static front for the default EventBus instance: subscribers are added and removed through
 * isRegistered checks, and post hands an event to the subscribers registered at that moment.
 */
package com.garsazo.lib.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus wrapper; registering twice or unregistering an unregistered object is ignored.
 */
public class xEbs {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
