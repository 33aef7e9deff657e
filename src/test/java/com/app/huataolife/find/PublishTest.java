/*
 * Publishes a moment through PublishCircleActivity. The test picks two pictures, deletes one while
 * both still upload, waits for the uploading flag to clear, then types the text and submits. It
 * then checks that the feed's top row shows the moment with one picture. A second test covers the
 * refusals for an empty submit and for text over 500 characters.
 */
package com.app.huataolife.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.find.activity.PublishCircleActivity;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.app.huataolife.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Publish a moment. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends FindBase {

    @Test
    public void publishTextWithAPictureShowsItInTheFeed() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        FollowCircleFragment feed = Find.page(home, 0);
        // The publish button sits on the parent fragment's view, not on the follow feed fragment's
        // view.
        feed.getParentFragment().getView().findViewById(R.id.iv_publish).performClick();
        PublishCircleActivity publish = TestSupport.next(home, PublishCircleActivity.class);

        Find.pick(publish, TestSupport.picture("sea.png"), TestSupport.picture("rock.png"));
        // the second picture is taken out again while the two upload (laid out without running the
        // main looper, so the upload's answer is still to come)
        RecyclerView grid = publish.findViewById(R.id.recyclerView);
        // The grid is measured and laid out by hand so it has view holders without idling the main
        // looper. This way the delete lands before the upload answers.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_del).performClick();
        // Submitting during the upload is refused with a toast. The private uploading field, read
        // by reflection, is then polled until it turns false.
        TestSupport.click(publish, R.id.tv_submit);
        assertEquals("图片正在上传中, 请稍等...", TestSupport.toast());
        TestSupport.waitUntil("upload", () -> !(Boolean) ReflectionHelpers.getField(publish, "uploading"));

        TestSupport.type(publish, R.id.et_content, "看海");
        TestSupport.later();
        TestSupport.click(publish, R.id.tv_submit);
        TestSupport.waitUntil("published", publish::isFinishing);
        assertEquals("发布成功", TestSupport.toast());
        Find.waitForTop(feed, "看海");
        RecyclerView pics = Find.row(feed, 0).findViewById(R.id.rv_pic);
        assertEquals(View.VISIBLE, pics.getVisibility());
        // Only one picture reaches the feed, because the second was deleted before submit.
        assertEquals(1, pics.getAdapter().getItemCount());
        // The stored image URLs must point at the test backend's upload path.
        assertTrue(ReflectionHelpers.getField(publish, "imageUrls").toString().startsWith(backend.url() + "/upload/"));
    }

    @Test
    public void nothingToPublishAndOverlongTextAreRefused() {
        PublishCircleActivity publish = TestSupport.start(PublishCircleActivity.class);
        TestSupport.click(publish, R.id.tv_submit);
        assertEquals("请记录这一刻的想法", TestSupport.toast());
        // Builds 501 copies of one character, one past the 500 limit, by replacing the NULs of a
        // fresh char array. The refusal toast comes on typing, with no submit.
        TestSupport.type(publish, R.id.et_content, new String(new char[501]).replace('\0', '字'));
        assertEquals("最多可输入500字", TestSupport.toast());
    }
}
