/*
 * A single shared instance passes register, unregister and post straight through to the EventBus
 * default bus. Events therefore reach subscribers registered through either this class or EventBus
 * directly.
 */
package app.update;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: EventBus.getDefault().
 */
public class BusManager {

    private static final BusManager instance = new BusManager();

    public static BusManager getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
