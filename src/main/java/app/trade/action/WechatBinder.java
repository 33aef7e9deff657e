package app.trade.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.event.BindEvent;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.BindRequest;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.UserSession;
import app.update.ContextProvider;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*绑定微信*/
public class WechatBinder {

    private static WechatBinder instance;
    private UMShareAPI shareApi;
    private Activity activity;
    private SHARE_MEDIA platform;
    private UMAuthListener toastAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("tag", "授权成功");
            Log.e("888888", "share_media ++++++++ = " + new Gson().toJson(share_media) + "i = " + i);

            if (shareApi != null) {
                // 授权成功后获取用户信息
                shareApi.getPlatformInfo(activity, platform, openIdAuthListener);
            }
            activity = null;
        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            activity = null;
            ToastUtils.showToastShort(ContextProvider.getContext(), "授权失败");
        }

        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            activity = null;
            ToastUtils.showToastShort(ContextProvider.getContext(), "取消授权");
        }


    };
    private int loginType = -1;

    //新浪微博获取token成功后，在allInfos里map的为uid，其他平台的为openid；
    private UMAuthListener openIdAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        //获取用户信息成功的回调
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> allInfos) {
            String openId = "", unionId = "", name = "", profile_image_url = "";

            Log.e(getClass().getSimpleName(), "share_media = " + new Gson().toJson(share_media) + "i = " + i);

            if (share_media.toString().equalsIgnoreCase("QQ")) {
                loginType = 1;
                if (!TextUtils.isEmpty(allInfos.get("openid"))) {
                    openId = allInfos.get("openid");
                }

                if (!TextUtils.isEmpty(allInfos.get("screen_name"))) {
                    name = allInfos.get("screen_name");//昵称
                }
                if (!TextUtils.isEmpty(allInfos.get("profile_image_url"))) {
                    profile_image_url = allInfos.get("profile_image_url");//用户头像地址
                }
            } else if (share_media.toString().equalsIgnoreCase("WEIXIN")) {
                if (!TextUtils.isEmpty(allInfos.get("openid"))) {
                    openId = allInfos.get("openid");
                }

                if (!TextUtils.isEmpty(allInfos.get("unionid"))) {
                    unionId = allInfos.get("unionid");
                }

                if (!TextUtils.isEmpty(allInfos.get("screen_name"))) {
                    name = allInfos.get("screen_name");//昵称
                }
                if (!TextUtils.isEmpty(allInfos.get("profile_image_url"))) {
                    profile_image_url = allInfos.get("profile_image_url");//用户头像地址
                }
                loginType = 2;
            } else if (share_media.toString().equalsIgnoreCase("SINA")) {
                if (!TextUtils.isEmpty(allInfos.get("uid"))) {
                    openId = allInfos.get("uid");
                }
                if (!TextUtils.isEmpty(allInfos.get("screen_name"))) {
                    name = allInfos.get("screen_name");//昵称
                }
                if (!TextUtils.isEmpty(allInfos.get("profile_image_url"))) {
                    profile_image_url = allInfos.get("profile_image_url");//用户头像地址
                }
                loginType = 3;
            }
            bindWechat(0, openId);
        }

        //获取用户信息失败的回调
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        //获取用户信息取消的回调
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    public static WechatBinder getInstance() {
        if (instance == null) {
            instance = new WechatBinder();
        }
        return instance;
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void bindWechat(int type, String wxOpenId) {
        BindRequest request = new BindRequest();
        request.type = type;
        request.wxOpenId = wxOpenId;
        ApiClient.getInstance().getApi().bindAccount(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtils.showToastShort(ContextProvider.getContext(), msg);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        UserInfo userInfo = UserSession.getUserInfo(ContextProvider.getContext());
                        if (userInfo != null) {
                            userInfo.setWechatBindStatus(1);
                            UserSession.saveUserInfo(ContextProvider.getContext(), userInfo);
                            EventBus.getDefault().post(new BindEvent());
                        }
                    }
                });
    }

    /*绑定微信*/
    public void login(Activity activity) {
        this.activity = activity;
        //实例化授权
        shareApi = UMShareAPI.get(activity);
        platform = SHARE_MEDIA.WEIXIN;
        shareApi.doOauthVerify(activity, platform, toastAuthListener);
    }

    public void release() {
        if (shareApi != null) {
            shareApi.release();
        }
        activity = null;
    }
}
