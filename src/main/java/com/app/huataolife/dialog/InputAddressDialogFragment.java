/*
 * Builds an address entry dialog in code. Three text fields are stacked in a vertical layout
 * inside an AlertDialog, and the positive button reads them into an AddressEvent on the default
 * EventBus, so the result reaches subscribers and is not returned to the caller. The negative
 * button passes a null listener and just closes the dialog.
 */
package com.app.huataolife.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.core.event.AddressEvent;

/**
 * Asks for the receiver's name, phone and address and posts them as an AddressEvent.
 */
public class InputAddressDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 20 dp to pixels: at density 2.0 this gives 40 px on the sides and 20 px on top,
        // with no bottom padding.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        // Fields are added in call order, so the name field sits on top, then phone, then address.
        final EditText nameView = addField(layout, "收货人", InputType.TYPE_CLASS_TEXT);
        // TYPE_CLASS_PHONE makes the keyboard offer a phone-number pad for this field.
        final EditText phoneView = addField(layout, "手机号码", InputType.TYPE_CLASS_PHONE);
        final EditText addressView = addField(layout, "详细地址", InputType.TYPE_CLASS_TEXT);
        return new AlertDialog.Builder(requireActivity())
                .setTitle("收货地址")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddressEvent event = new AddressEvent();
                        // Values are trimmed but not checked, so empty fields are posted as empty
                        // strings.
                        event.name = nameView.getText().toString().trim();
                        event.phone = phoneView.getText().toString().trim();
                        event.address = addressView.getText().toString().trim();
                        EventBus.getDefault().post(event);
                    }
                })
                .create();
    }

    /**
     * Creates an EditText with the given hint and input type and appends it to the layout at full
     * width and wrapped height. It is returned so the click handler can read its text on confirm.
     */
    private EditText addField(LinearLayout layout, String hint, int inputType) {
        EditText editText = new EditText(requireContext());
        editText.setHint(hint);
        editText.setInputType(inputType);
        layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }
}
