// Stand-in for the com.ixtavio.mobad ad SDK (vendor code, not served by any Maven registry).
package com.ixtavio.mobad.service.event;

/**
 * Describes an event an EventHandler handles.
 */
public class EventDescription {
}
