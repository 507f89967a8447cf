package com.ypy.eventbus;

/**
 * Stand-in for com.ypy.eventbus.EventBus, which no registry serves: hands every call on to
 * greenrobot EventBus 2.4.0, which finds the onEventMainThread methods.
 */
public class EventBus {
    private static final EventBus defaultInstance = new EventBus();

    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
