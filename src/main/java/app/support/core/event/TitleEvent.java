/*
 * Event whose title field carries a title text for subscribers to show.
 */
package app.support.core.event;

public class TitleEvent {
    public String title;
}
