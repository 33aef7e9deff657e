/*
 * Checks the daily task screen in three parts: the balances and links it shows, the newbie-task
 * gate on rewarded videos, and the video counter with its rewards. Every test starts from
 * TestSupport.reset followed by HomeJobs.launched. The video test also replays a first start, so
 * the ad SDK initialises after the agreement is accepted. It then completes the newbie task,
 * watches seven videos and reads the server's task list and video count back through the API.
 */
package com.app.huataolife.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.home.activity.DailyTaskActivity;
import com.app.huataolife.home.activity.NewTaskActivity;
import com.app.huataolife.launcher.activity.StartUpActivity;
import com.app.huataolife.mine.activity.DuiCardPackageActivity;
import com.app.huataolife.mine.activity.MyContributionValueActivity;
import com.app.huataolife.mine.activity.MySilverBeanRecordActivity;
import com.app.huataolife.pojo.ht.TaskBean;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.fighter.loader.ReaperAdSDK;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppDataModel;
import app.core.UserSession;
import app.core.net.ApiClient;
import app.dialog.AgreementDialog;
import app.update.LocalStore;
import app.update.task.DoTaskUtil;

/** Daily tasks and rewarded video ads. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {


    @Before
    public void setUp() {
        TestSupport.reset();
        // launched runs after reset, so each test begins as if the start screen had already been
        // passed and the review info fetched.
        HomeJobs.launched();
    }


    @Test
    public void dailyTaskShowsBalancesProgressAndLinks() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        // The credited 12.5 and 3 reappear on the daily screen as beans and value. The account
        // holds the value as "3.00" while the screen shows "3".
        TestSupport.backend().credit(phone, "0", "12.5", "3");
        // the mine tab loads the account the daily task screen shows
        home.mBottomBarLayout.selectMine();
        TestSupport.waitUntil("account", () -> UserSession.getUserAccount() != null
                && "3.00".equals(UserSession.getUserAccount().getContributionValue()));
        TestSupport.click(home, R.id.rl_day_task);
        DailyTaskActivity daily = TestSupport.next(home, DailyTaskActivity.class);
        // The counter reads completed videos out of 5 plus 2 more, and it starts at 0 for a new
        // user.
        TestSupport.waitUntil("video count", () -> "已完成：0/5+2".equals(daily.tvNum.getText().toString()));
        assertEquals("3", daily.tvValue.getText().toString());
        assertEquals("12.5", daily.tvDou.getText().toString());
        assertEquals(TestSupport.user(home).getNickname(), daily.tvName.getText().toString());

        // Each pair maps a clickable id to the activity it must start. The loop leaves the last
        // intent, from the rules link txt_right, for the url and title checks after it.
        Object[][] links = {{R.id.tv_card, DuiCardPackageActivity.class}, {R.id.ll_value, MyContributionValueActivity.class},
                {R.id.ll_dou, MySilverBeanRecordActivity.class}, {R.id.ll_complete, NewTaskActivity.class},
                {R.id.txt_right, ShowWebActivity.class}};
        Intent intent = null;
        for (Object[] link : links) {
            TestSupport.click(daily, (Integer) link[0]);
            intent = shadowOf(daily).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
        }
        assertEquals(AppDataModel.getAppData().dailyTaskUrl, intent.getStringExtra("url"));
        assertEquals("规则", intent.getStringExtra("title"));
    }

    @Test
    public void videosNeedTheNewbieTaskFirst() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        HomeJobs.newbieDialog(home);
        TestSupport.click(home, R.id.rl_day_task);
        DailyTaskActivity daily = TestSupport.next(home, DailyTaskActivity.class);
        // Before the newbie task is done, a video click only shows the gate toast.
        TestSupport.click(daily, R.id.ll_look);
        assertEquals("请先完成新人任务...", TestSupport.toast());
    }

    @Test
    public void watchedVideosCountAndRewardAtFiveAndSeven() {
        // a fresh install: the ad SDK starts when the user agrees, in this run
        TestSupport.setStatic(ReaperAdSDK.class, "sInited", false);
        LocalStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean(AgreementDialog.agreementPrefKey, false);
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.later();
        // The loop body is empty: each call pops one intent the start screen queued, until none
        // are left.
        while (shadowOf(start).getNextStartedActivity() != null) {
            // what the start screen opened next (permissions, guide); the user logs in below
        }
        ShadowDialog.reset();
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        HomeJobs.newbieDialog(home);
        // the newbie share reports task 0
        DoTaskUtil.doTask(0);
        TestSupport.waitUntil("newbie task done", () -> "分享成功".equals(TestSupport.toast()));
        // Dropping the earlier dialogs lets the reward checks below see only dialogs shown from
        // here on.
        ShadowDialog.reset();
        TestSupport.click(home, R.id.rl_day_task);
        DailyTaskActivity daily = TestSupport.next(home, DailyTaskActivity.class);
        TestSupport.waitUntil("video count", () -> "已完成：0/5+2".equals(daily.tvNum.getText().toString()));
        for (int n = 1; n <= 7; n++) {
            // clickAgain clears ClickGuard's record for this id, because wall-clock time barely
            // moves between these clicks and the guard would otherwise swallow them.
            HomeJobs.clickAgain(daily, R.id.ll_look);
            assertEquals("正在加载中...", TestSupport.toast());
            String shown = "已完成：" + n + "/5+2";
            TestSupport.waitUntil(shown, () -> shown.equals(daily.tvNum.getText().toString()));
            // Rewards show at the fifth and seventh video with different messages: ht_look_ad_two
            // at 5 and ht_look_ad_complete at 7.
            if (n == 5 || n == 7) {
                String reward = daily.getString(n == 5 ? R.string.ht_look_ad_two : R.string.ht_look_ad_complete);
                TestSupport.waitUntil("reward dialog", () -> ShadowDialog.getLatestDialog() != null
                        && reward.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
            }
        }
        List<TaskBean> tasks = ApiClient.getInstance().getApiService().getTaskList(new RequestBaseBean()).blockingFirst().getData();
        // All three tasks must read finished (isFinish 1) after the newbie share and seven videos.
        assertEquals(List.of(1, 1, 1), tasks.stream().map(TaskBean::getIsFinish).collect(Collectors.toList()));

        // an eighth video is not reported; without a network the ad cannot load
        HomeJobs.clickAgain(daily, R.id.ll_look);
        TestSupport.later();
        // The eighth click is not counted, so the server still reports 7 videos.
        assertEquals(7, (int) ApiClient.getInstance().getApiService().getVideoNumber(new RequestBaseBean()).blockingFirst().getData().getNumber());
        ConnectivityManager network = (ConnectivityManager) daily.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the next ad load must fail with the network toast.
        shadowOf(network).setActiveNetworkInfo(null);
        HomeJobs.clickAgain(daily, R.id.ll_look);
        TestSupport.waitUntil("load failure", () -> "网络连接失败，请重新加载视频广告".equals(TestSupport.toast()));
    }
}
