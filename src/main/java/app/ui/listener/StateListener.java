/*
 * Callbacks for show, hide and release events, plus an enable toggle.
 */
package app.ui.listener;

public interface StateListener {
    void onShow();
    void onHide();
    void onRelease();
    void setEnabled(boolean enable);
}
