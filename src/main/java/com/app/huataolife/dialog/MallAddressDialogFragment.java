/*
 * Shows the dialog_mall_address layout as a dialog fragment. ButterKnife fills the public view
 * fields when the view is created. One shared listener dismisses the dialog from two views, and
 * the binding is released when the view is destroyed.
 */
package com.app.huataolife.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.huataolife.R;

/**
 * Mall address sheet (dialog_mall_address); the close icon and the dimmed area close it.
 */
public class MallAddressDialogFragment extends DialogFragment {
    public View rootView;
    public ImageView ivClose;
    public RecyclerView rlSign;
    public TextView tvAddress;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mall_address, container, false);
        // This must run before the listeners are set below, because ivClose and rootView stay null
        // until bound.
        unbinder = ButterKnife.bind(this, view);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        ivClose.setOnClickListener(close);
        // Taps that land on the root view and are not consumed by a child also dismiss.
        rootView.setOnClickListener(close);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone; unbinder is assigned only in
        // onCreateView, which always runs before this.
        unbinder.unbind();
    }
}
