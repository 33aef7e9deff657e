package app.core.event;

/**
 * Task outcome from DoTaskUtil: type = task type, code = 1 finished, 0 failed.
 */
public class TaskEvent {
    public int type;
    public int code;

    public TaskEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }
}
