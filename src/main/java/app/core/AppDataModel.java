/*
 * Holds process-wide copies of data fetched from the server, and starts the requests that fill
 * them. Each fetch method builds a request and runs it through the shared ApiClient with
 * RxSchedulers.applySchedulers(). An ApiObserver then either caches the result in a static field
 * or hands it to UserSession, and passes it to the optional callback. The get methods only read
 * those fields, so they return null until a matching fetch has succeeded. getAppData is the only
 * getter that starts a fetch itself.
 */
package app.core;

import android.util.Log;

import com.app.common.utils.LogUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.pojo.ht.GroupInfo;
import com.app.huataolife.pojo.ht.GroupResponse;
import com.app.huataolife.pojo.ht.PtIpInfo;
import com.app.huataolife.pojo.ht.ShenHeInfo;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.pojo.ht.request.RongUserRequest;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.app.huataolife.pojo.old.request.RequestBaseBean;

import app.core.update.callback.CallbackHolder;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

import java.util.List;

public class AppDataModel {
    /**
     * Log tag for the error logs in this class; getTag exposes it.
     */
    private static String TAG = "AppDataModel";
    /**
     * Last app data from fetchAppData, null until a request succeeds; when a fetch started by
     * getAppData fails, its callback stores null here again.
     */
    private static AppDataResponse appData;


    /**
     * Stores the value and returns the same reference, so a caller can assign and use it in one
     * expression.
     */
    public static AppDataResponse setAppData(AppDataResponse appData) {
        AppDataModel.appData = appData;
        return appData;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Filled only by a successful fetchPtIpInfo with a non-null body; nothing in this class clears
     * it.
     */
    private static PtIpInfo ptIpInfo;

    public static PtIpInfo setPtIpInfo(PtIpInfo ptIpInfos) {
        AppDataModel.ptIpInfo = ptIpInfos;
        return ptIpInfos;
    }

    /**
     * Filled only by a successful fetchShenHeInfo with a non-null body; nothing in this class
     * clears it.
     */
    private static ShenHeInfo shenHeInfo;

    public static ShenHeInfo setShenHeInfo(ShenHeInfo shenHeInfo) {
        AppDataModel.shenHeInfo = shenHeInfo;
        return shenHeInfo;
    }


    /**
     * Phone number kept apart from UserSession.userPhone; only setUserPhone writes it, and it
     * starts as an empty string rather than null.
     */
    private static String userPhone = "";


    /**
     * Unlike the other fetches, a failure here still calls the callback, with null, so callers
     * must handle a null result. On success the body is cached before the callback sees it.
     */
    public static void fetchAppData(final CallbackHolder.Callback<AppDataResponse> callback) {
        ApiClient.getInstance().getAppApi()
                .getAppData(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<AppDataResponse>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }


                    @Override
                    public void onSuccess(AppDataResponse bean) {
                        setAppData(bean);
                        if (null != callback) {
                            callback.onResult(bean);
                        }
                    }
                });
    }

    /**
     * Returns the cached value at once. When nothing is cached, it starts fetchAppData in the
     * background and still returns null for this call, so only a later call sees the result. A
     * failed background fetch stores null again, so the next call retries.
     */
    public static AppDataResponse getAppData() {
        if (appData == null) {
            fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                @Override
                public void onResult(AppDataResponse data) {
                    setAppData(data);
                }
            });
        }
        return appData;
    }

    public static String getUserPhone() {
        return userPhone;
    }

    /**
     * The result is not cached; the callback gets response.getList(), which may itself be null. On
     * error, or when the response is null, the callback is never called, so a caller waiting on it
     * gets no signal.
     */
    public static void fetchGroupList(final CallbackHolder.Callback<List<GroupInfo>> callback) {
        ApiClient.getInstance().getGroupApi().getChatGroupList(new CommonRequest())

                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<GroupResponse>(false) {

                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }

                    @Override
                    public void onSuccess(GroupResponse response) {
                        if (response != null) {
                            List<GroupInfo> group = response.getList();
                            if (null != callback) {
                                callback.onResult(group);
                            }
                        }
                    }
                });
    }

    /**
     * Caches and forwards only a non-null body; an error is only logged and the callback is not
     * called.
     */
    public static void fetchPtIpInfo(final CallbackHolder.Callback<PtIpInfo> callback) {
        ApiClient.getInstance().getAppApi()
                .getIpAddress(new RequestBaseBean())

                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<PtIpInfo>(false) {

                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }

                    @Override
                    public void onSuccess(PtIpInfo bean) {
                        if (bean != null) {
                            setPtIpInfo(bean);
                            if (null != callback) {
                                callback.onResult(bean);
                            }
                        }
                    }
                });
    }

    public static PtIpInfo getPtIpInfo() {
        return ptIpInfo;
    }

    /**
     * Same pattern as fetchPtIpInfo, for the value stored in shenHeInfo.
     */
    public static void fetchShenHeInfo(final CallbackHolder.Callback<ShenHeInfo> callback) {
        ApiClient.getInstance().getAppApi()
                .getVersionReview(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<ShenHeInfo>(false) {

                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }

                    @Override
                    public void onSuccess(ShenHeInfo bean) {
                        if (bean != null) {
                            setShenHeInfo(bean);
                            if (null != callback) {
                                callback.onResult(bean);
                            }
                        }
                    }
                });
    }

    public static ShenHeInfo getShenHeInfo() {
        return shenHeInfo;
    }

    /**
     * Returns without calling the callback when UserSession holds no user. UserSession.getUserInfo
     * returns an empty UserInfo instead of null when reading storage throws, so this guard passes
     * in that case.
     */
    public static void fetchUserAccount(final CallbackHolder.Callback<UserAccountBean> callback) {
        UserInfo userInfo = UserSession.getUserInfo(HuaTaoApplication.getContext());
        if (userInfo == null) {
            return;
        }
        ApiClient.getInstance().getUserApi().getAccountInfo(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<UserAccountBean>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        Log.e(TAG, "获取用户信息失败： errCode=" + errCode + "; errorMsg=" + errorMsg);
                    }

                    @Override
                    public void onSuccess(UserAccountBean userAccountBean) {
                        // A non-null account is persisted through UserSession, but the callback
                        // runs either way, possibly with null.
                        if (userAccountBean != null) {
                            UserSession.setUserAccount(userAccountBean);
                        }
                        if (null != callback) {
                            callback.onResult(userAccountBean);
                        }
                    }
                });
    }

    /**
     * Refreshes the stored user from the server; skipped, without calling the callback, when no
     * user is held.
     */
    public static void fetchUserHeartbeat(final CallbackHolder.Callback<UserInfo> callback) {
        UserInfo userInfo = UserSession.getUserInfo(HuaTaoApplication.getContext());
        if (userInfo == null) {
            return;
        }

        ApiClient.getInstance().getUserApi().getUserInfo(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<UserInfo>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(TAG, "用户心跳： errCode=" + errCode + "; errorMsg=" + errorMsg);
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // the user info carries the session token, so it is not written to the log
                        LogUtils.e(TAG, "heartbeat success");

                        if (userInfo != null) {
                            // Before the callback runs, updateUserInfo persists the user,
                            // refreshes the token, posts a HeartEvent and may start an avatar
                            // reload.
                            UserSession.updateUserInfo(userInfo);
                            if (null != callback) {
                                callback.onResult(userInfo);
                            }
                        }
                    }
                });
    }

    public static void setUserPhone(String phone) {
        AppDataModel.userPhone = phone;
    }

    /**
     * Looks up another user by id. Nothing is cached, and the callback runs only for a non-null
     * body, never on error.
     */
    public static void fetchFriend(String userId, final CallbackHolder.Callback<FriendsBean> callback) {
        RongUserRequest request = new RongUserRequest();
        request.setUserId(userId);
        ApiClient.getInstance().getUserApi()
                .getFriendUserInfo(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<FriendsBean>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }

                    @Override
                    public void onSuccess(FriendsBean bean) {
                        if (bean != null) {
                            if (null != callback) {
                                callback.onResult(bean);
                            }
                        }
                    }
                });
    }

}
