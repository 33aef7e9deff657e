/*
 * Inflates the conversation layout and sets up no views of its own. When the fragment is attached,
 * it schedules a runnable on the shared MainHandler with a one-second delay. The runnable's body
 * is empty, so nothing in the fragment changes when it runs.
 */
package com.app.huataolife.chat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseFragment;

import app.core.MainHandler;

public class MsgConversationFragment extends BaseFragment {

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_chat_conversation, container, false);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);


    }

}
