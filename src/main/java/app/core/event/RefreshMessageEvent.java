/*
 * Empty class with no fields, so only its type carries meaning.
 */
package app.core.event;

public class RefreshMessageEvent {

}
