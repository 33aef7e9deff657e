/*
 * Empty class with no fields, so only its type carries meaning.
 */
package app.core.common.event;

public class UserInfoChangedEvent {

}
