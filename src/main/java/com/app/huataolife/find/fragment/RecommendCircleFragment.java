/*
 * Inflates the same list layout used by the follow feed. Unlike the follow feed, it sets up no
 * adapter, listeners or data on that layout.
 */
package com.app.huataolife.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseFragment;

public class RecommendCircleFragment extends BaseFragment {

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_other, container, false);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {

    }
}
