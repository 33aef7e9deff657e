/*
 * Supplies a fixed list of BaseFragment pages to a ViewPager through FragmentStatePagerAdapter;
 * the page count and each page come straight from the list given to the constructor.
 */
package com.app.huataolife.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.huataolife.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页tab页adpter
 * */
public class MainTabAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    public MainTabAdapter(List<BaseFragment> list, FragmentManager fragmentManager) {
        super(fragmentManager);
        // A null list keeps the empty default, so getCount returns 0; otherwise the caller's list
        // itself is kept, not copied.
        if (list != null) {
            this.fragments = list;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
