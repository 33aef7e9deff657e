/*
 * Base for the app's fragments. It builds the root view once, binds ButterKnife to it and reuses
 * it when the view is recreated. It tracks visibility from both hide/show transactions and the
 * user visible hint, and reports changes through onVisible and onInvisible. It can put an error or
 * empty-data view into a container. The context is held between onAttach and onDetach, and toasts
 * are shown only while it is set. BusManager registration follows attach and detach when isReady
 * is true, and onDestroy releases the presenter and clears the subscriptions.
 */
package com.app.huataolife.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.app.huataolife.R;

import app.common.core.mvp.base.BasePresenter;
import app.mvp.view.ViewContract;
import io.reactivex.disposables.CompositeDisposable;
import app.update.BusManager;
import app.update.ContextProvider;
import app.update.StatusBarUtils;
import app.base.core.widget.toast.ToastUtils2;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements ViewContract {
    /**
     * 是否对用户可见
     */
    private boolean isVisible;
    @Nullable
    public P presenter;
    /**
     * Non-null only between onAttach and onDetach, and used here as the "attached" test before
     * showing toasts.
     */
    public Context context;
    public final String simpleName = this.getClass().getSimpleName();

    public View rootView;
    public CompositeDisposable subscriptions = new CompositeDisposable();


    public boolean isVisibleToUser() {
        return isVisible;
    }

    public void startActivityFromFragment(Class cls, Intent intent, Bundle bundle) {
        intent.setClass(requireActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void launchActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void launchActivityAndFinish(Class cls, Bundle bundle) {
        launchActivity(cls, bundle);
        requireActivity().finish();
    }

    /**
     * Unlike launchActivity it uses getActivity, so the intent gets no activity when the fragment
     * is detached.
     */
    public void launchActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void hideSoftKeyboard() {
        StatusBarUtils.hideSoftInput(getActivity());
    }

    public void showSoftKeyboard() {
        StatusBarUtils.showSoftInput(getActivity());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, including when the cached rootView is handed back.
        setupViews(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Paired with the unregister in onDetach; subclasses enable it by overriding isReady.
        if (isReady()) {
            BusManager.getInstance().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its ButterKnife bindings are created only once per fragment instance.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            //绑定ButterKnife
            ButterKnife.bind(this, rootView);
        } else {
            // A view can have only one parent, so the cached view is detached from the old
            // container before the fragment manager adds it again.
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isReady()) {
            BusManager.getInstance().unregister(this);
        }

        context = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called for show/hide transactions; hidden false counts as visible.
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void replaceActivity(Class cls, Bundle bundle) {
        requireActivity().overridePendingTransition(0, 0);
        requireActivity().finish();
        Intent intent = new Intent();
        intent.setClass(requireActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Removes children whose id is R.id.ll_error_id, the id that showErrorView gives to the view
     * it adds.
     */
    public void removeErrorView(@Nullable ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v.getId() == R.id.ll_error_id) {
                container.removeView(v);
            }
        }

    }

    public void showErrorView(@Nullable ViewGroup container, boolean isError) {
        if (container == null) {
            return;
        }
        // Reuses an error view added earlier and only updates its content, so repeated calls add
        // at most one error view to the container.
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = container.getChildAt(i);
            if (v.getId() == R.id.ll_error_id) {
                showEmptyState(isError, v);
                return;
            }
        }
        // Inflated without a parent, so the container applies its default layout params; the cast
        // requires the layout root to be a RelativeLayout.
        RelativeLayout ll_error = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_list_error, null);
        ll_error.setId(R.id.ll_error_id);
        container.addView(ll_error);
        showEmptyState(isError, ll_error);
    }

    /**
     * Both states show the same icon; only the text differs, an error message when isError and a
     * no-data message otherwise.
     */
    private void showEmptyState(boolean isError, @NonNull View v) {
        ImageView iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
        TextView tv_text = (TextView) v.findViewById(R.id.tv_text);
        if (isError) {
            iv_icon.setImageResource(R.mipmap.icon_empty_common);
            tv_text.setText(getString(R.string.dtae_error));
        } else {
            iv_icon.setImageResource(R.mipmap.icon_empty_common);
            tv_text.setText(getString(R.string.data_null));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Paging containers call this; the hint is read back after super stores it, and onVisible
        // or onInvisible is notified.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public void showToastResId(int resId) {
        // getString needs the fragment attached, so the context check is applied here first.
        if (context != null) {
            showToast(getString(resId));
        }
    }

    public void showToast(String text) {
        if (context != null) {
            // Shown through ContextProvider's context rather than the fragment's, but only while
            // the fragment is attached.
            ToastUtils2.createToast(ContextProvider.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
