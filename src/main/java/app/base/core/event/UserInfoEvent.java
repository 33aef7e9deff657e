/*
 * Holds one public int type, set by the constructor and freely reassignable.
 */
package app.base.core.event;

public class UserInfoEvent {
    public int type;

    public UserInfoEvent(int type) {
        this.type = type;
    }
}
