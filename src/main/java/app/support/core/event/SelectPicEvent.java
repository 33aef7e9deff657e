/*
 * Marker event with no data; posting it alone signals that a picture should be selected.
 */
package app.support.core.event;

public class SelectPicEvent {

}
