/*
 * Routes a tapped task entry to a screen or an event. A page beginning with "http" opens in the
 * in-app web activity, titled with the task name. Otherwise it acts only while status is 0: code 1
 * with id 3 opens the share-friend screen, code 3 with id 8 or 9 and code 8 open settings, and
 * code 9 posts a VIP MessageEvent on the default EventBus. Other codes and ids do nothing.
 */
package app.update.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.mine.activity.SettingActivity;
import com.app.huataolife.mine.activity.ShareFriendActivity;
import com.app.huataolife.pojo.old.user.UserTaskInfoBean;

import app.core.event.MessageEvent;
import app.core.event.TaskEventType;

import org.greenrobot.eventbus.EventBus;

public class TaskNavigator {
    public static void openTaskPage(Context ctx, UserTaskInfoBean taskBean) {
        // A null bean or an empty page returns without any action.
        if (taskBean == null || TextUtils.isEmpty(taskBean.page)
                ) {
            return;
        }
        if (taskBean.page.startsWith("http")) {
            // The context is cast to Activity, so this branch needs an Activity context. Any page
            // starting with http, including https, takes this path whatever the status.
            ShowWebActivity.launch((Activity) ctx, taskBean.page, taskBean.taskName);
        } else {
            if (taskBean.status == 0) {
                switch (taskBean.page) {
                    case "1":
                        if (taskBean.id == 2) {
                        } else if (taskBean.id == 3) {
                            // Under code 1, only id 3 launches the share-friend screen.
                            ctx.startActivity(new Intent(ctx, ShareFriendActivity.class));
                        }
                        break;
                    case "3":
                        if (taskBean.status == 0) {
                            // Ids 8 and 9 open the settings screen; other ids under code 3 start
                            // nothing.
                            if (taskBean.id == 8 || taskBean.id == 9) {
                                Intent intent = new Intent(ctx, SettingActivity.class);
                                ctx.startActivity(intent);
                            } else if (taskBean.id == 10) {
                            } else if (taskBean.id == 13) {
                            }
                        }
                        break;
                    case "6":
                        if (taskBean.status == 0) {
                        }
                        break;
                    case "9":
                        if (taskBean.status == 0) {
                            // Code 9 does not navigate; it posts a VIP-type MessageEvent carrying
                            // the home-page share string, for a listener to handle.
                            MessageEvent event = new MessageEvent();
                            event.setType(TaskEventType.TYPE_VIP).setMessage(ctx.getString(R.string.vip_share_good_home_page));
                            EventBus.getDefault().post(event);
                        }
                        break;
                    case "8":
                        // Code 8 opens settings for any id.
                        Intent intent = new Intent(ctx, com.app.huataolife.mine.activity.SettingActivity.class);
                        ctx.startActivity(intent);
                        break;
                }
            }
        }
    }
}
