/*
 * setupWithViewPager must run after the children are inflated. It scans the direct children in
 * order, keeps only the BottomBarItem ones and gives each its index among those items, so other
 * child views do not shift the positions. Tab, item and page indexes are assumed to line up, and
 * select is the single path that updates the selected states, moves the pager without animation
 * and notifies the listener. setCurrentItemId maps a tab id to that index.
 */
package com.app.huataolife.view.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.pojo.old.pt.PtTabBotInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of the home screen. Its BottomBarItem children pair in order with the tabs given
 * to setupWithViewPager; tapping one shows that page and reports it.
 */
public class BottomBarLayout2 extends LinearLayout {
    private final List<BottomBarItem> items = new ArrayList<>();
    /**
     * Matched to items by index; the ids stored here are what setCurrentItemId looks up.
     */
    private List<PtTabBotInfo> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean checkLogin;

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    public BottomBarLayout2(Context context) {
        super(context);
    }

    public BottomBarLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager, List<PtTabBotInfo> tabs) {
        this.viewPager = viewPager;
        this.tabs = tabs;
        // Clearing first lets a repeated call rebuild the list without duplicates, and
        // setOnClickListener replaces any earlier listener on each item.
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarItem) {
                // Uses the count of items added so far. Example: children item, divider, item get
                // positions 0 and 1, not 0 and 2.
                final int position = items.size();
                BottomBarItem item = (BottomBarItem) getChildAt(i);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(position);
                    }
                });
                items.add(item);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Selects the tab whose PtTabBotInfo id matches; an id with no tab changes nothing.
     */
    public void setCurrentItemId(int id) {
        // Bounded by both lists, so a tab beyond the bar's item count is never selected. Example:
        // with tabs whose ids are 1, 3 and 4, selectMine (id 4) selects position 2.
        for (int i = 0; i < tabs.size() && i < items.size(); i++) {
            if (tabs.get(i).getId() == id) {
                select(i);
                return;
            }
        }
    }

    public void selectHome() {
        setCurrentItemId(1);
    }

    public void selectFind() {
        setCurrentItemId(2);
    }

    public void selectChat() {
        setCurrentItemId(3);
    }

    public void selectMine() {
        setCurrentItemId(4);
    }

    public void setCheckLogin(boolean checkLogin) {
        this.checkLogin = checkLogin;
    }

    private void select(int position) {
        // Indexes past the last item are ignored, so a tab list longer than the bar cannot select
        // a missing item.
        if (position >= items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        if (viewPager != null) {
            // Passing false turns off the smooth scroll, so the page switches at once.
            viewPager.setCurrentItem(position, false);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(position), position);
        }
    }
}
