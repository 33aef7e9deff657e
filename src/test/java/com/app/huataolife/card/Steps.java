package com.app.huataolife.card;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;

/** Finds the views the card, partner and web tests tap: home tabs and list rows. */
public final class Steps {

    private Steps() {
    }

    /** The home tab at this position once the tabs are built (0 home, last mine). */
    public static Fragment tab(HomeActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        TestSupport.waitUntil("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        int index = position < 0 ? pager.getAdapter().getCount() + position : position;
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        TestSupport.waitUntil("tab view", () -> fragment.getView() != null);
        return fragment;
    }

    /** Taps a view of a home tab. */
    public static void tap(Fragment fragment, int id) {
        View view = fragment.getView().findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        TestSupport.waitUntil("click", () -> true);
    }

    /** Posts to the backend as the logged-in user, for what the test sets up outside the screens. */
    public static String post(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(TestSupport.backend().url() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty(stubserver.BackendServer.TOKEN_HEADER, app.core.UserSession.getToken());
            c.getOutputStream().write(json.getBytes("UTF-8"));
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at this position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
