/*
 * Shows a dialog with a title, an optional message, a text field and cancel and confirm buttons,
 * and reports the choice to an OnEditActionListener. The constructors store the texts, and
 * onCreateView applies them, leaving the layout's own text wherever a value is null. When a hint
 * is set, confirm needs non-empty input and passes it on; without a hint, confirm passes an empty
 * string. A text watcher enables the confirm button and switches its colours according to whether
 * the trimmed input is empty.
 */
package com.app.huataolife.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.huataolife.R;

import app.update.ContextProvider;

import java.util.Objects;

public class EditDialogFragment extends DialogFragment {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public TextView mTitleTv;
    /**
     * 内容
     */
    @BindView(R.id.tv_content)
    public TextView mContentTv;
    /**
     * 取消
     */
    @BindView(R.id.tv_cancel)
    public TextView mCancelTv;
    /**
     * 确认
     */
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTv;
    @BindView(R.id.et_content)
    public EditText etContent;

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private String hint;
    private OnEditActionListener actionListener;
    /**
     * Latest input with surrounding spaces removed, written by the text watcher.
     */
    private String inputText;

    @OnClick(R.id.tv_cancel)
    public void cancelClick() {

        // The listener is optional, and the dialog closes either way.
        if (actionListener != null) {
            actionListener.cancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void confirmClick() {
        // With no listener, confirm does nothing and the dialog stays open.
        if (actionListener != null) {
            if (!TextUtils.isEmpty(hint)) {
                // Reads the untrimmed text. The watcher keeps the button disabled while the
                // trimmed text is empty.
                String text = etContent.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    actionListener.onConfirm(text);
                    dismiss();
                }
            } else {
                // Without a hint, the field's content is ignored and an empty string is reported.
                actionListener.onConfirm("");
                dismiss();
            }
        }
    }

    public interface OnEditActionListener {

        void cancel();

        void onConfirm(String reason);
    }

    public EditDialogFragment() {

    }

    public void setActionListener(OnEditActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public EditDialogFragment(String title, String content, String cancelText, String confirmText, OnEditActionListener actionListener) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.actionListener = actionListener;
    }

    public EditDialogFragment(String title, String content, String cancelText, String confirmText, String hint, OnEditActionListener actionListener) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hint = hint;
        this.actionListener = actionListener;
    }

    public EditDialogFragment(String title, String hint, OnEditActionListener actionListener) {
        // Content, cancel and confirm texts stay null, so the layout's defaults remain.
        this.actionListener = actionListener;
        this.hint = hint;
        this.title = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_fragment_common, container, false);
        ButterKnife.bind(this, v);

        // The title is set even when null, which leaves the title view empty.
        mTitleTv.setText(title);
        if (content != null) mContentTv.setText(content);
        if (cancelText != null) mCancelTv.setText(cancelText);
        if (confirmText != null) mConfirmTv.setText(confirmText);
        etContent.setHint(hint);

        //输入框实时变化监听
        etContent.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Before the first edit, the confirm button keeps the state
                // given by the layout.
                inputText = s.toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    mConfirmTv.setEnabled(true);
                    mConfirmTv.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.bg_0bd3ee_2dp));
                    mConfirmTv.setTextColor(ContextCompat.getColor(ContextProvider.getContext(), R.color.color_303133));
                } else {
                    mConfirmTv.setEnabled(false);
                    mConfirmTv.setTextColor(ContextCompat.getColor(ContextProvider.getContext(), R.color.color_606266));
                    mConfirmTv.setBackground(ContextCompat.getDrawable(ContextProvider.getContext(), R.drawable.bg_cef6fc_2dp));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is three quarters of the screen and height wraps the content.
            Objects.requireNonNull(dialog.getWindow()).setLayout((int) (0.75 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
