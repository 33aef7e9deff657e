/*
 * Extends the base message dialog, passing it an empty title, and can replace the cancel button's
 * label once the base has built its views.
 */
package app.base.core.widget.popup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.huataolife.R;

/**
 * app.dialog.MessageDialog whose buttons report the dialog itself; built by MessageBox.Builder.
 */
public class MessageDialog extends app.dialog.MessageDialog {
    private final String cancelText;

    /**
     * Callback that receives the dialog whose button was pressed.
     */
    public interface OnButtonClickListener {
        void onClick(MessageDialog dialog);
    }

    public MessageDialog(Activity context, String message, String confirmText, String cancelText) {
        super(context, "", message, confirmText);
        this.cancelText = cancelText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because tv_cancel only exists after the base has set up the layout.
        super.onCreate(savedInstanceState);
        // A null or empty cancelText keeps the base layout's label.
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) findViewById(R.id.tv_cancel)).setText(cancelText);
        }
    }
}
