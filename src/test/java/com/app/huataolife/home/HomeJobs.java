package com.app.huataolife.home;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.app.huataolife.TestSupport;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.pojo.ht.request.BuyGiftRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppDataModel;
import app.core.UserSession;
import app.core.net.ApiClient;
import app.dialog.AgreementDialog;
import app.update.AppVersion;
import app.update.LocalStore;

/** Helpers for the home-tab tests: a paid gift bag, the newbie dialog. */
final class HomeJobs {

    private HomeJobs() {
    }

    /**
     * As after the start screen on a device: agreement accepted, review info fetched, and this
     * version's update prompt already answered, so the update check goes straight on.
     */
    static void launched() {
        LocalStore store = LocalStore.getInstance(RuntimeEnvironment.getApplication());
        store.putBoolean(AgreementDialog.agreementPrefKey, true);
        store.putString("qutao_version_Code", AppVersion.getVersionCode());
        AppDataModel.fetchShenHeInfo(null);
        TestSupport.waitUntil("review info", () -> AppDataModel.getShenHeInfo() != null);
    }

    /** Token of the member leaderWithPaidMember made. */
    static String memberToken;

    /** The user with this token orders gift bag 1 through the app's API; WeChat Pay's notice marks it paid. */
    static void buyAndPayGiftBag(String token) {
        String own = UserSession.token;
        UserSession.token = token;
        BuyGiftRequest request = new BuyGiftRequest();
        request.id = 1L;
        request.name = "张三";
        request.phone = "13900000000";
        request.detailAddress = "北京市朝阳区1号";
        long orderNo = ApiClient.getInstance().getApi().buyGift(request).blockingFirst().getData().getOrderNo();
        UserSession.token = own;
        TestSupport.backend().wechatPaid(orderNo);
    }

    /** A root user (in the invite tree, no inviter) with one direct member who paid for gift bag 1. */
    static String leaderWithPaidMember() {
        String leader = TestSupport.newPhone();
        String code = TestSupport.backend().seedUser(leader);
        HomeActivity member = TestSupport.login(TestSupport.newPhone(), code);
        memberToken = UserSession.getToken();
        buyAndPayGiftBag(memberToken);
        close(member);
        TestSupport.reset();
        launched();
        return leader;
    }

    /** Takes the screen through pause, stop and destroy, as leaving it does, and forgets its dialogs. */
    static void close(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnDestroy(screen);
        ShadowDialog.reset();
    }

    /** Waits for the newbie dialog, which the home tab shows on a first login once it is set up. */
    static void newbieDialog(HomeActivity home) {
        TestSupport.tab(home, HomeFragment.class);
        TestSupport.waitUntil("newbie dialog", () -> ShadowDialog.getShownDialogs().size() == 1);
    }

    /**
     * Clicks a view a second time, later than the app's ClickGuard window (kept on the wall
     * clock, which the test's looper time does not move).
     */
    static void clickAgain(Activity screen, int id) {
        ((java.util.Map<?, ?>) TestSupport.getStatic(common.base.app.util.ClickGuard.class, "lastClickTimes")).remove(id);
        TestSupport.click(screen, id);
    }

    /** Taps the banner page at an adapter position (1 is the first plate: the banner loops). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void tapBanner(com.youth.banner.Banner banner, int position) {
        com.youth.banner.adapter.BannerAdapter adapter = banner.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder page = adapter.createViewHolder(banner, adapter.getItemViewType(position));
        adapter.bindViewHolder(page, position);
        page.itemView.performClick();
    }
}
