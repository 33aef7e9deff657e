/*
 * Defers a subclass's lazyLoad until the fragment is resumed, marked user-visible and under a
 * visible parent, then runs it at most once. setUserVisibleHint and onResume each record their
 * condition and retry the load. After a parent loads, it retries its lazy child fragments, which
 * may have been blocked only by the parent.
 */
package com.app.huataolife.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.common.core.mvp.base.BasePresenter;

import java.util.List;

public abstract class BaseLazyLoadFragment<P extends BasePresenter> extends BaseFragment<P> {
    private boolean visibleHint;
    private boolean created;
    /**
     * Never reset, so lazyLoad runs at most once per instance.
     */
    private boolean loaded;

    private void notifyChildrenVisible() {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) {
            return;
        }
        for (Fragment child : children) {
            // Only lazy children whose own hint is true are retried; others are skipped.
            if (!(child instanceof BaseLazyLoadFragment)) {
                continue;
            }
            BaseLazyLoadFragment lazyLoadFragment = (BaseLazyLoadFragment) child;
            if (lazyLoadFragment.visibleHint) {
                lazyLoadFragment.tryLazyLoad();
            }
        }
    }

    private boolean isParentVisible() {
        Fragment fragment = this.getParentFragment();
        // With no parent the fragment counts as visible; a parent that is not a
        // BaseLazyLoadFragment counts as not visible, so such a child never loads.
        return fragment == null || (fragment instanceof BaseLazyLoadFragment && ((BaseLazyLoadFragment) fragment).visibleHint);
    }

    public void tryLazyLoad() {
        // Example: a pager sends hint true before onResume; created is still false, so nothing
        // loads until onResume sets it and calls here again.
        if (created && visibleHint && isParentVisible() && !loaded) {
            lazyLoad();
            // Set after lazyLoad returns, so a lazyLoad that throws leaves the fragment unloaded.
            loaded = true;
            notifyChildrenVisible();
        }
    }

    public abstract void lazyLoad();

    @Override
    public void launchActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void launchActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        created = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        tryLazyLoad();
    }


}
