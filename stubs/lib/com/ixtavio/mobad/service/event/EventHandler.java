// Stand-in for the com.ixtavio.mobad ad SDK (vendor code, not served by any Maven registry).
package com.ixtavio.mobad.service.event;

/**
 * Base of the SDK's event handlers.
 */
public abstract class EventHandler {

    public EventHandler(EventDescription description) {
    }
}
