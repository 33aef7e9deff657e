/*
 * Opens a two-picture moment from the follow feed into its detail screen and then the full-screen
 * picture pager, checking the page indicator and the save button on each page. The moment is
 * posted with two files, so the pager has two pages. Saving the first picture is expected to
 * succeed and saving the second ("gone.jpg") to fail, and the test checks only the toasts.
 */
package com.app.huataolife.find;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.activity.ImagePagerActivity;
import com.app.huataolife.find.activity.AllCommentActivity;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.view.ReUseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerTest extends FindBase {

    @Test
    public void swipeAndSaveAMomentsPictures() {
        // The moment comes from a different new user than the one who logs in below.
        backend.post(TestSupport.newPhone(), "两张图", "sea.png", "gone.jpg");
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        FollowCircleFragment feed = Find.page(home, 0);
        Find.waitForTop(feed, "两张图");
        Find.row(feed, 0).performClick();
        AllCommentActivity detail = TestSupport.next(home, AllCommentActivity.class);
        RecyclerView list = ((ReUseListView) detail.findViewById(R.id.mListView)).getListView();
        RecyclerView pics = TestSupport.row(list, 0).findViewById(R.id.rv_pic);
        TestSupport.row(pics, 0).performClick();
        ImagePagerActivity pager = TestSupport.next(detail, ImagePagerActivity.class);
        TextView indicator = pager.findViewById(R.id.indicator);
        assertEquals("1/2", indicator.getText().toString());
        TestSupport.click(pager, R.id.iv_save_img);
        // Save asks for permissions first, and the test answers them granted so the save goes on.
        TestSupport.answerPermissions(pager, true);
        TestSupport.waitUntil("saved", () -> "图片保存成功".equals(TestSupport.toast()));

        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2/2", indicator.getText().toString());
        TestSupport.later();
        TestSupport.click(pager, R.id.iv_save_img);
        TestSupport.waitUntil("not saved", () -> "图片保存失败".equals(TestSupport.toast()));
    }
}
