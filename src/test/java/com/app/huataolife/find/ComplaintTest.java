/*
 * Reports someone else's moment from the feed's more menu and checks the complaint saved in the
 * stub backend. The test attaches a picture and shows that confirming is refused while the picture
 * uploads and again while no type is chosen. It then picks two types, enters text and confirms.
 * The backend's last complaint must hold the picked types, the text, the moment id, the author's
 * id and an uploaded image URL.
 */
package com.app.huataolife.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.find.activity.ComplaintActivity;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.app.huataolife.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Report a moment. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends FindBase {

    @Test
    public void reportAMomentFromTheFeedMenu() {
        String author = TestSupport.newPhone();
        long id = backend.post(author, "违规内容");
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        FollowCircleFragment feed = Find.page(home, 0);
        Find.waitForTop(feed, "违规内容");
        Find.row(feed, 0).findViewById(R.id.iv_more).performClick();
        // Item 1 of the more menu is the report entry; menuItem checks its label before tapping
        // it.
        FindFeedTest.menuItem(1, "投诉");
        ComplaintActivity report = TestSupport.next(home, ComplaintActivity.class);
        RecyclerView types = report.findViewById(R.id.rv_type);
        // More than two types must load, because rows 1 and 2 are picked below.
        TestSupport.waitUntil("types", () -> types.getAdapter().getItemCount() > 2);

        Find.pick(report, TestSupport.picture("proof.png"));
        TestSupport.click(report, R.id.tv_confirm);
        assertEquals("图片正在上传中, 请稍等...", TestSupport.toast());
        // Polls the activity's private uploading flag by reflection until the upload finishes.
        TestSupport.waitUntil("upload", () -> !(Boolean) ReflectionHelpers.getField(report, "uploading"));
        // Calling TestSupport.later before each repeated tap keeps the taps from landing too close
        // together in time.
        TestSupport.later();
        TestSupport.click(report, R.id.tv_confirm);
        assertEquals("请选择你想要投诉的类型", TestSupport.toast());
        // Picking rows 1 and 2 is saved as the type value 2,3 checked below.
        TestSupport.row(types, 1).performClick();
        TestSupport.later();
        TestSupport.row(types, 2).performClick();
        TestSupport.type(report, R.id.et_content, "广告");
        TestSupport.later();
        TestSupport.click(report, R.id.tv_confirm);
        TestSupport.waitUntil("reported", report::isFinishing);
        assertEquals("投诉成功", TestSupport.toast());
        // The newest complaint is the last one the backend holds; Gson turns it into a JsonObject
        // so its fields can be read by name.
        JsonObject saved = new com.google.gson.Gson().toJsonTree(backend.complaints().get(backend.complaints().size() - 1)).getAsJsonObject();
        assertEquals("2,3", saved.get("type").getAsString());
        assertEquals("广告", saved.get("content").getAsString());
        assertEquals(String.valueOf(id), saved.get("businessId").getAsString());
        assertEquals("0", saved.get("businessType").getAsString());
        assertEquals(backend.moment(id, author).get("htUserId").getAsString(), saved.get("toHtUserId").getAsString());
        assertTrue(saved.get("image").getAsString().startsWith(backend.url() + "/upload/"));
    }
}
