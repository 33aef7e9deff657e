/*
 * Robolectric tests of ShowWebActivity, opened three ways: from the card package rule button, from
 * the login screen's privacy link, and directly with url and title extras. Results are read
 * through Robolectric's WebView shadow, which gives the last loaded URL, the chrome client and the
 * registered JavaScript interfaces. The upload test follows the page's file input through
 * permission, picking and upload until a javascript: callback URL is loaded. The last test checks
 * the toolbar title from page titles and the toolbar colour set through the interface named
 * android.
 */
package com.app.huataolife.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.mine.activity.DuiCardPackageActivity;
import com.app.huataolife.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppDataModel;

/** The in-app web page and its page events. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() {
        // Resets the backend before each test; the upload test reaches the server afterwards
        // through TestSupport.backend().
        TestSupport.reset();
    }


    private static WebView webview(ShowWebActivity web) {
        return web.findViewById(R.id.webview);
    }

    /**
     * Current text of the toolbar title.
     */
    private static String title(ShowWebActivity web) {
        return ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void ruleLinkOpensItsPageWhichUploadsAPicture() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        // Waits for app data first, because the expected rule URL below is read from
        // AppDataModel.getAppData().cardPackRuleUrl.
        TestSupport.waitUntil("app data", () -> AppDataModel.getAppData() != null);
        TestSupport.click(TestSupport.tab(home, MineFragment.class), R.id.rl_card_package);
        DuiCardPackageActivity dui = TestSupport.next(home, DuiCardPackageActivity.class);
        ((TopBarView) dui.findViewById(R.id.top_bar_view)).getChildAt(2).performClick();
        // Child index 2 of the card package screen's TopBarView, clicked above, opens the 规则 page.
        ShowWebActivity web = TestSupport.next(dui, ShowWebActivity.class);
        assertEquals("规则", title(web));
        // The shadow records the last URL given to the WebView, so this checks that the rule link
        // itself was loaded.
        assertEquals(AppDataModel.getAppData().cardPackRuleUrl, shadowOf(webview(web)).getLastLoadedUrl());

        // The page's file input: storage permission, the picker, the upload, the URL back to the page.
        WebChromeClient chrome = shadowOf(webview(web)).getWebChromeClient();
        // Calls the chrome client as the page's file input would. The path callback is a no-op and
        // the params are null, so the result is followed through the URL the activity loads
        // afterwards.
        chrome.onShowFileChooser(webview(web), uris -> { }, null);
        // Grants the storage permission that the picker waits for.
        TestSupport.answerPermissions(web, true);
        TestSupport.pick(web, TestSupport.picture("pick.png"));
        // Expected prefix: a javascript: URL calling callbackImageUrl with a quoted URL under the
        // backend's /upload/ path. The rest of the upload's name is not fixed.
        String back = "javascript:callbackImageUrl('" + TestSupport.backend().url() + "/upload/";
        // String.valueOf turns a null URL into "null", so startsWith never throws.
        TestSupport.waitUntil("picture url", () -> String.valueOf(shadowOf(webview(web)).getLastLoadedUrl()).startsWith(back));
    }

    @Test
    public void privacyLinkOpensTheBundledPage() {
        // Started without logging in, because the privacy link sits on the login screen.
        LoginPhoneActivity login = TestSupport.start(LoginPhoneActivity.class);
        TestSupport.click(login, R.id.tv_privacy);
        ShowWebActivity web = TestSupport.next(login, ShowWebActivity.class);
        assertEquals("隐私政策", title(web));
        // The privacy page is a bundled asset loaded through an android_asset file URL, not
        // fetched from the backend.
        assertEquals("file:///android_asset/privacy/rules.html", shadowOf(webview(web)).getLastLoadedUrl());
    }

    @Test
    public void pageTitleAndColourRestyleTheBar() throws Exception {
        // Launched directly with url and title extras, so the toolbar starts as 规则.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/page").putExtra("title", "规则");
        ShowWebActivity web = TestSupport.start(ShowWebActivity.class, intent);
        WebChromeClient chrome = shadowOf(webview(web)).getWebChromeClient();
        // A page title replaces the toolbar text.
        chrome.onReceivedTitle(webview(web), "卡包使用规则");
        TestSupport.waitUntil("title", () -> true);
        assertEquals("卡包使用规则", title(web));
        // A received title that is a URL, here the page's own, does not replace the toolbar text,
        // which stays 卡包使用规则.
        chrome.onReceivedTitle(webview(web), "http://127.0.0.1/page");
        TestSupport.waitUntil("title", () -> true);
        assertEquals("卡包使用规则", title(web));

        // The object the activity exposed to page scripts under the name android.
        Object page = shadowOf(webview(web)).getJavascriptInterface("android");
        // The method is called by reflection; setAccessible allows the call even if the object's
        // class is not public.
        java.lang.reflect.Method colour = page.getClass().getMethod("setToolbarColor", String.class);
        colour.setAccessible(true);
        // The named colour red is sent first, then #FF0000, both with style 0. The asserts check
        // only the end state: a red background and a white title.
        colour.invoke(page, "{\"color\":\"red\",\"style\":0}");
        colour.invoke(page, "{\"color\":\"#FF0000\",\"style\":0}");
        TestSupport.waitUntil("colour", () -> true);
        assertEquals(Color.RED, ((ColorDrawable) web.findViewById(R.id.ll_toolbar).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) web.findViewById(R.id.toolbar_title)).getCurrentTextColor());
        // blue with style 1 leaves the background red, and the toolbar stays shown.
        colour.invoke(page, "{\"color\":\"blue\",\"style\":1}");
        TestSupport.waitUntil("colour", () -> true);
        assertEquals(Color.RED, ((ColorDrawable) web.findViewById(R.id.ll_toolbar).getBackground()).getColor());
        assertTrue(web.findViewById(R.id.ll_toolbar).isShown());
    }
}
