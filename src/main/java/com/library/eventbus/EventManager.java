/*
 * Static wrappers over the default EventBus: data and an int code are wrapped in one Event and
 * posted, plainly or as sticky, and activities register and unregister as subscribers.
 */
package com.library.eventbus;

import com.library.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    public static void postEvent(Object data, int code) {
        EventBus.getDefault().post(new Event(code, data));
    }

    public static void postStickyEvent(Object data, int code) {
        // EventBus keeps the sticky event cached, so subscribers that register later still receive
        // it.
        EventBus.getDefault().postSticky(new Event(code, data));
    }

    public static void register(BaseActivity activity) {
        EventBus.getDefault().register(activity);
    }

    public static void unRegister(BaseActivity activity) {
        EventBus.getDefault().unregister(activity);
    }
}
