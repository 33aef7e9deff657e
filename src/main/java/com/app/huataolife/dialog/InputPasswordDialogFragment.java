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

    public InputPasswordDialogFragment(PasswordListener listener) {
        this.listener = listener;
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
