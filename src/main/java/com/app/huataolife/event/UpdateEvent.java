package com.app.huataolife.event;

/**
 * Event carrying one boolean flag, update, set by its constructor.
 */
public class UpdateEvent {
    public boolean update;

    public UpdateEvent(boolean update) {
        this.update = update;
    }
}
