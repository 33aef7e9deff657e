/*
 * Event whose tabId field tells subscribers which tab to switch to.
 */
package app.lib.core.event;

public class TabSwitchEvent {
    public int tabId;
}
