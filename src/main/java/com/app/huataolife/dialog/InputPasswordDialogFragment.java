package com.app.huataolife.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.DialogFactory;
import app.dialog.DialogHelper;

/**
 * Trade password entry: DialogFactory's six-digit password dialog hosted as a fragment. A full
 * code goes to onPasswordComplete; the close icon or back goes to cancel.
 */
public class InputPasswordDialogFragment extends DialogFragment {
    private final PasswordListener listener;

    public interface PasswordListener {
        void onPasswordComplete(String password);

        void cancel();
    }

    /** For the framework's re-creation after a rotation or a restart; that copy closes at once. */
    public InputPasswordDialogFragment() {
        this(null);
    }

    public InputPasswordDialogFragment(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created copy has no screen to report the password to.
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new DialogFactory().showPasswordDialog(requireActivity(), new DialogHelper.PasswordCallback() {
            @Override
            public void onPassword(String password) {
                // The close icon reports an empty password.
                if (TextUtils.isEmpty(password)) {
                    listener.cancel();
                } else {
                    listener.onPasswordComplete(password);
                }
            }
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.cancel();
    }
}
