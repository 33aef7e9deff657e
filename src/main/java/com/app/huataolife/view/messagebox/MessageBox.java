/*
 * Collects the message, button texts and listeners on a Builder, then turns them into a
 * MessageDialog in create() and wires the dialog's confirm and cancel clicks to the stored
 * listeners. The setters return the builder so calls can chain, and only create() touches a
 * dialog.
 */
package com.app.huataolife.view.messagebox;

import android.app.Activity;
import android.view.View;

import app.base.core.widget.popup.MessageDialog;

/**
 * Message with a confirm and an optional cancel button, built through Builder.
 */
public class MessageBox {

    public static class Builder {
        private final Activity activity;
        private String message;
        private String positiveText;
        private String negativeText;
        private MessageDialog.OnButtonClickListener positiveListener;
        private MessageDialog.OnButtonClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, MessageDialog.OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, MessageDialog.OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Both buttons close the dialog before their listener runs.
         */
        public MessageDialog create() {
            // Each create() call builds a new dialog from the builder's current fields, passing
            // null texts or message on as given.
            final MessageDialog dialog = new MessageDialog(activity, message, positiveText, negativeText);
            // The cancel button shows only when a negative listener was set; negative text without
            // a listener leaves it hidden.
            dialog.setCancelVisible(negativeListener != null);
            dialog.setConfirmListener(new app.dialog.MessageDialog.OnConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    if (positiveListener != null) {
                        // Listeners receive the dialog rather than the tapped view, so they can
                        // act on it directly; with a null listener the tap does nothing here.
                        positiveListener.onClick(dialog);
                    }
                }
            });
            dialog.setCancelListener(new app.dialog.MessageDialog.OnCancelClickListener() {
                @Override
                public void onClick(View view) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog);
                    }
                }
            });
            return dialog;
        }
    }
}
