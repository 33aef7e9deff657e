/*
 * Empty class with no fields, so only its type carries meaning.
 */
package app.base.core.event;

public class LoginOutEvent {

}
