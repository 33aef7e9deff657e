/*
 * Holds an int type and a message. The setters return this for chaining, and only the type can be
 * read back.
 */
package app.core.event;

public class MessageEvent {
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    /**
     * Same as getType(); HomeActivity reads it.
     */
    public int handle() {
        // Returns type exactly like getType, with no other effect.
        return type;
    }

    public MessageEvent setType(int type) {
        this.type = type;
        return this;
    }

    public MessageEvent setMessage(String message) {
        this.message = message;
        return this;
    }
}
