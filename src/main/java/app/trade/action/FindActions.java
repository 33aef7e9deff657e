/*
 * Runs the moment-feed actions (deleting a moment, following or unfollowing its author or a fan,
 * and liking) as requests through ApiClient's API. On failure each request shows the server
 * message as a short toast; on success it posts a DeleteEvent, FollowEvent, FansEvent or
 * CommentEvent on EventBus so screens can update their lists. Follow state is shared through a
 * LocalStore map under "qutao_find_user_id" that maps a user id string to a status string. The
 * follow paths first let that map override the model's status, send that status as the request
 * type, flip it on success and write it back through storeFollowStatus.
 */
package app.trade.action;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.event.CommentEvent;
import com.app.huataolife.event.DeleteEvent;
import com.app.huataolife.event.FansEvent;
import com.app.huataolife.event.FollowEvent;
import com.app.huataolife.find.activity.ComplaintActivity;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.FansInfo;
import com.app.huataolife.pojo.ht.request.find.DeleteRequest;
import com.app.huataolife.pojo.ht.request.find.FollowRequest;
import com.app.huataolife.pojo.ht.request.find.ThumbsRequest;

import app.dialog.ConfirmDialog;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ActivityStack;
import app.update.LocalStore;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FindActions {

    private static FindActions instance;

    /**
     * Creates the single shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static FindActions getInstance() {
        if(instance == null) {
            instance = new FindActions();
        }
        return instance;
    }

    /**
     * Sends the delete request for the moment's id without changing the model, so the list changes
     * only when a subscriber handles the DeleteEvent carrying this moment and adapter position. On
     * failure no event is posted.
     */
    @SuppressLint({"CheckResult", "AutoDispose"})
    public void deleteMoment(DynamicInfo dynamicInfo, int position) {

        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setFriendMomentsId(dynamicInfo.getId());
        ApiClient.getInstance().getApi().deleteMoment(deleteRequest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showToastShort(HuaTaoApplication.getContext(), msg);
                    }

                    @Override
                    public void onSuccess(Object dataObject) {
                        EventBus.getDefault().post(new DeleteEvent(dynamicInfo, position));
                    }
                });
    }

    /**
     * Opens the menu dialog on the top activity with menu type 2. Choosing item 0 leads to the
     * delete confirmation; other choices do nothing here.
     */
    public void showMomentMenu(final DynamicInfo dynamicInfo, final int position) {
        new ConfirmDialog().showMenuDialog(ActivityStack.getInstance().getCurrentActivity(), 2, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick(int type) {
                if (type == 0) {
                    confirmDeleteMoment(dynamicInfo, position);
                }

            }
        });
    }

    /**
     * Only the confirm button (callback type 1) goes on to deleteMoment, so cancelling sends no
     * request. Deleting therefore takes three steps: menu, then confirmation, then request.
     */
    public void confirmDeleteMoment(final DynamicInfo dynamicInfo, final int position) {
        new ConfirmDialog().showConfirmDialog(ActivityStack.getInstance().getCurrentActivity(), "确认删除这条内容吗？", "确认", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    deleteMoment(dynamicInfo, position);
                }
            }
        });
    }

    /**
     * Shows the follow and report menu for a moment's author and returns the dialog to the caller.
     * Any locally stored status first replaces dynamicInfo's status, so the menu starts from the
     * last follow change saved by storeFollowStatus.
     */
    public Dialog showFollowMenu(final Context context, final DynamicInfo dynamicInfo, final int position) {
        HashMap<String, String> localData = LocalStore.getInstance(context).getMap("qutao_find_user_id", String.class);
        if (localData != null) {
            String localStatus = localData.get(String.valueOf(dynamicInfo.getHtUserId()));
            if (!TextUtils.isEmpty(localStatus)) {
                // Stored values come from String.valueOf of an Integer in storeFollowStatus, so
                // they parse back to the same number. An absent or empty entry keeps the model's
                // own status.
                dynamicInfo.setStatus(Integer.parseInt(localStatus));
            }
        }
        // The current status is passed as the menu type, so the menu is built from the follow
        // state. Item 0 sends the follow toggle; item 1 opens ComplaintActivity with the moment id
        // and the author id as strings.
        return new ConfirmDialog().showMenuDialog(context, dynamicInfo.getStatus(), new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick(int type) {
                if (type == 0) {
                    sendFollowRequest(context, dynamicInfo, position);
                } else if (type == 1) {
                    ComplaintActivity.start(context, 0, String.valueOf(dynamicInfo.getId()), String.valueOf(dynamicInfo.getHtUserId()));
                }
            }
        });
    }

    /**
     * Applies the same local-status override as showFollowMenu, then sends the toggle directly
     * without a menu.
     */
    public void toggleFollow(final Context context, final DynamicInfo dynamicInfo, final int position) {
        HashMap<String, String> localData = LocalStore.getInstance(context).getMap("qutao_find_user_id", String.class);
        if (localData != null) {
            String localStatus = localData.get(String.valueOf(dynamicInfo.getHtUserId()));
            if (!TextUtils.isEmpty(localStatus)) {
                dynamicInfo.setStatus(Integer.parseInt(localStatus));
            }
        }
        sendFollowRequest(context, dynamicInfo, position);
    }

    /**
     * Sends the status as it is before the toggle as the request type. Example: status 0 goes out
     * as type 0; on success it becomes 1, "1" is stored for the author's id, the follow-success
     * toast shows and a FollowEvent is posted. Status 1 goes the other way and shows the cancel
     * toast.
     */
    @SuppressLint({"CheckResult", "AutoDispose"})
    public void sendFollowRequest(final Context context, final DynamicInfo dynamicInfo, final int position) {
        FollowRequest followRequest = new FollowRequest();
        followRequest.setType(dynamicInfo.getStatus());
        followRequest.setCareHtUserId(dynamicInfo.getHtUserId());
        ApiClient.getInstance().getApi().followUser(followRequest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showToastShort(HuaTaoApplication.getContext(), msg);
                    }

                    @Override
                    public void onSuccess(Object dataObject) {
                        // Any status other than 0 becomes 0, so after a success the model only
                        // ever holds 0 or 1.
                        dynamicInfo.setStatus(dynamicInfo.getStatus() == 0 ? 1 : 0);
                        // Stored under the author's id, so later calls of showFollowMenu,
                        // toggleFollow or toggleFanFollow for the same user start from the new
                        // status.
                        storeFollowStatus(context, dynamicInfo.getHtUserId(), dynamicInfo.getStatus());
                        if (dynamicInfo.getStatus() == 1) {
                            ToastUtils.showToastShort(HuaTaoApplication.getContext(), "关注成功");
                        } else {
                            ToastUtils.showToastShort(HuaTaoApplication.getContext(), "已取消关注");
                        }
                        EventBus.getDefault().post(new FollowEvent(dynamicInfo, position));
                    }
                });
    }

    /**
     * This user's entry is merged into the map under the shared "qutao_find_user_id" key. The
     * read paths above depend on that key.
     */
    private static void storeFollowStatus(Context context, Long userId, Integer status) {
        // Reads the whole map, adds or replaces one entry and writes the whole map back. A missing
        // map starts empty, so the first follow change creates it. Because the id string is the
        // key, one user never has two entries.
        HashMap<String, String> map = LocalStore.getInstance(context).getMap("qutao_find_user_id", String.class);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(String.valueOf(userId), String.valueOf(status));
        LocalStore.getInstance(context).putMap("qutao_find_user_id", map);
    }

    /**
     * Does the same follow toggle for a fan entry, which can hold a third status, 2, that is sent
     * as type 1. Example: status 2 sends type 1, and on success becomes 1 and then flips to 0.
     * Status 0 sends type 0 and becomes 1. The tab is passed through to the FansEvent along with
     * the position.
     */
    @SuppressLint({"CheckResult", "AutoDispose"})
    public void toggleFanFollow(final Context context, final FansInfo fansInfo, final int position, int tab) {
        HashMap<String, String> localData = LocalStore.getInstance(context).getMap("qutao_find_user_id", String.class);
        if (localData != null) {
            String localStatus = localData.get(String.valueOf(fansInfo.getUserId()));
            if (!TextUtils.isEmpty(localStatus)) {
                fansInfo.setStatus(Integer.parseInt(localStatus));
            }
        }
        FollowRequest followRequest = new FollowRequest();
        followRequest.setType(fansInfo.getStatus() == 2 ? 1 : fansInfo.getStatus());
        followRequest.setCareHtUserId(fansInfo.getUserId());
        ApiClient.getInstance().getApi().followUser(followRequest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showToastShort(HuaTaoApplication.getContext(), msg);
                    }

                    @Override
                    public void onSuccess(Object dataObject) {
                        if (fansInfo.getStatus() == 2) {
                            fansInfo.setStatus(1);
                        }
                        fansInfo.setStatus(fansInfo.getStatus() == 0 ? 1 : 0);
                        storeFollowStatus(context, fansInfo.getUserId(), fansInfo.getStatus());
                        EventBus.getDefault().post(new FansEvent(fansInfo, position, tab));
                    }
                });
    }

    /**
     * Sends the like request with the caller's type and the moment id without changing the model.
     * Success posts a CommentEvent carrying the moment and -1.
     */
    @SuppressLint({"CheckResult", "AutoDispose"})
    public void thumbMoment(int type, DynamicInfo dynamicInfo) {
        ThumbsRequest thumbsRequest = new ThumbsRequest();
        thumbsRequest.setType(type);
        thumbsRequest.setFriendMomentsId(dynamicInfo.getId());
        ApiClient.getInstance().getApi().likeMoment(thumbsRequest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showToastShort(HuaTaoApplication.getContext(), msg);
                    }

                    @Override
                    public void onSuccess(Object dataObject) {
                        EventBus.getDefault().post(new CommentEvent(dynamicInfo, -1));
                    }
                });
    }
}
