/*
 * Event that carries a toolbar color string and a style number, read through the two getters.
 */
package app.support.core.event;

public class ToolbarColorEvent {
    private String color;
    private int style;

    public String getColor() {
        return color;
    }

    public int getStyle() {
        return style;
    }
}
