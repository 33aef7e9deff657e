package app.dialog;

/**
 * Callbacks of the DialogFactory dialogs.
 */
public class DialogHelper {

    public interface ConfirmCallback {
        void onResult(int which);
    }

    public interface PasswordCallback {
        void onPassword(String password);
    }
}
