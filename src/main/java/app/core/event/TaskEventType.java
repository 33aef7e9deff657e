/*
 * Type codes 1 to 5 stored as boxed Integer constants; they unbox when compared with an int.
 */
package app.core.event;

/**
 * Type values of MessageEvent.
 */
public class TaskEventType {
    public static final Integer LOGIN_SUCCESS = 1;
    public static final Integer ACCOUNT_CHANGED = 2;
    public static final Integer TYPE_TASK = 3;
    public static final Integer TYPE_VIP = 4;
    public static final Integer value = 5;
}
