/*
 * Keeps the signed-in user's session in static fields and mirrors the user, account, amount and
 * token into two stores: LocalStore holds JSON strings and the application's storage instance
 * holds objects. Getters try memory first, then LocalStore JSON, then the storage object, and
 * cache what they find. saveUserInfo and updateUserInfo also reload the avatar in the background,
 * framed with a drawable. clearSession wipes both stores and the fields; logout posts a
 * LogoutEvent and starts a server logout before wiping.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.event.LogoutEvent;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.HeartEvent;
import com.app.huataolife.pojo.old.pt.AmountEntity;

import app.net.service.AccountService;
import app.core.event.MessageEvent;
import app.core.event.TaskEventType;
import app.core.net.BitmapObserver;
import app.update.BusManager;
import app.update.GsonUtils;
import app.update.ImageLoader;
import app.update.LocalStore;

import org.greenrobot.eventbus.EventBus;

public class UserSession {
    /**
     * Process-wide static state; the getters below fill these fields lazily from storage while
     * they are empty.
     */
    public static UserInfo userInfo;
    public static String userPhone = "";
    public static String token = "";
    public static String headImageUrl = "";
    /**
     * Framed avatar, set asynchronously after a save or update, so it can stay null for a while;
     * getAvatar falls back to the default icon meanwhile.
     */
    public static Bitmap avatar;
    public static final String PUSH_TAG = "PushManager";
    public static UserAccountBean userAccount;
    public static AmountEntity amountEntity;

    /**
     * Truncates toward zero to two decimals instead of rounding, and toPlainString avoids exponent
     * notation. Example: 12.349 gives "12.34", 5.0 gives "5.00", -1.239 gives "-1.23". NaN and
     * infinities come back as "NaN", "Infinity" or "-Infinity", because BigDecimal cannot hold
     * them.
     */
    public static String formatAmount(double amount) {
        String totalTemp = Double.isNaN(amount) || Double.isInfinite(amount) ? String.valueOf(amount)
                : BigDecimal.valueOf(amount).setScale(2, RoundingMode.DOWN).toPlainString();
        if (totalTemp.contains(".")) {
            totalTemp = totalTemp + "0000";
            totalTemp = totalTemp.substring(0, totalTemp.indexOf(".") + 3);
        }
        return totalTemp;
    }

    /**
     * Works on the text without parsing, so it truncates and never rounds. Example: "3.1" becomes
     * "3.10", "3.456" becomes "3.45", and "7" stays "7" because only strings with a point are
     * padded. A null input comes back as the text "null".
     */
    public static String formatAmountText(String amount) {
        String totalTemp = String.valueOf(amount);
        if (totalTemp.contains(".")) {
            totalTemp = amount + "0000";
            totalTemp = totalTemp.substring(0, totalTemp.indexOf(".") + 3);
        }
        return totalTemp;
    }

    //保存用户信息
    public static void saveUserInfo(Activity context, UserInfo user) {

        // A null user clears only the avatar fields; token, userInfo and stored data are left in
        // place.
        if (user == null) {
            avatar = null;
            headImageUrl = "";
            return;
        }

        try {
            // The user goes to both stores under the same key, and getUserInfo reads them back in
            // this order.
            String userJson = GsonUtils.toJson(user);
            if (!TextUtils.isEmpty(userJson)) {
                LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sUserInfo", userJson);
            }
            HuaTaoApplication.getStorageInstance().putObject("qutao_sUserInfo", user);
            UserSession.userInfo = user;
            // setToken ignores an empty token, so a user without one keeps the previous token.
            setToken(user.getToken());
            userPhone = user.getPhone();

            // Reloads only when no avatar is held or the picture address changed, so an unchanged
            // picture is not loaded again.
            if (avatar == null || !headImageUrl.equals(user.getHeadImage())) {
                headImageUrl = user.getHeadImage();
                // The frame is decoded up front so that both the success and the error path can
                // merge into it.
                final Bitmap target = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_erweimakuang);
                ImageLoader.loadBitmap(HuaTaoApplication.getContext(), headImageUrl)
                        .subscribe(new BitmapObserver<Bitmap>() {

                            @Override
                            public void onNext(Bitmap bitmap) {
                                super.onNext(bitmap);
                                avatar = ImageLoader.mergeBitmap(bitmap, target);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a load failure the default user icon is framed instead, so
                                // avatar is still set.
                                Bitmap headImage = BitmapFactory.decodeResource(HuaTaoApplication.getContext().getResources(), R.mipmap.icon_user_default);
                                avatar = ImageLoader.mergeBitmap(headImage, target);
                            }
                        });
            }
        } catch (Exception e) {
            // A failure is only printed; writes already made stay, so the two stores and the
            // fields can differ afterwards.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveUserInfo, using the application context instead of an Activity, plus a
     * HeartEvent on the bus; AppDataModel's heartbeat calls it.
     */
    public static void updateUserInfo(UserInfo user) {
        if (user == null) {
            avatar = null;
            headImageUrl = "";
            return;
        }
        try {
            String userJson = GsonUtils.toJson(user);
            if (!TextUtils.isEmpty(userJson)) {
                LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sUserInfo", userJson);
            }
            HuaTaoApplication.getStorageInstance().putObject("qutao_sUserInfo", user);
            UserSession.userInfo = user;
            setToken(user.getToken());
            userPhone = user.getPhone();
            // Posted after the fields change, so listeners read the new user, but before the
            // avatar finishes loading.
            BusManager.getInstance().post(new HeartEvent());

            if (avatar == null || !headImageUrl.equals(user.getHeadImage())) {
                headImageUrl = user.getHeadImage();
                final Bitmap target = BitmapFactory.decodeResource(HuaTaoApplication.getContext().getResources(), R.drawable.image_erweimakuang);
                ImageLoader.loadBitmap(HuaTaoApplication.getContext(), headImageUrl)
                        .subscribe(new BitmapObserver<Bitmap>() {

                            @Override
                            public void onNext(Bitmap bitmap) {
                                super.onNext(bitmap);
                                avatar = ImageLoader.mergeBitmap(bitmap, target);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Bitmap headImage = BitmapFactory.decodeResource(HuaTaoApplication.getContext().getResources(), R.mipmap.icon_user_default);
                                avatar = ImageLoader.mergeBitmap(headImage, target);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清除session
    public static void clearSession() {
        // Both stores are blanked key by key; userPhone is not reset here.
        avatar = null;
        headImageUrl = "";
        HuaTaoApplication.getStorageInstance().putString("qutao_token", "");
        HuaTaoApplication.getStorageInstance().putString("qutao_sUserInfo", "");
        HuaTaoApplication.getStorageInstance().putString("qutao_sUserAccount", "");
        HuaTaoApplication.getStorageInstance().putString("qutao_sAmountEntity", "");
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_token", "");
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sUserInfo", "");
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sUserAccount", "");
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sAmountEntity", "");
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_rongyun_contact", "");
        // This key is cleared by storing null rather than an empty string.
        LocalStore.getInstance(HuaTaoApplication.getContext()).putValue("qutao_find_user_id", null);

        token = "";
        userInfo = null;
        userAccount = null;
        amountEntity = null;
    }

    public static void logout() {
        logoutSession(false);
    }

    /**
     * LogoutEvent listeners still see the filled session, because clearSession runs last. The
     * server logout is started with no result handling. An exception in either earlier step skips
     * clearSession.
     */
    public static void logoutSession(boolean showToast) {
        try {
            LogoutEvent event = new LogoutEvent();
            EventBus.getDefault().post(event);
            AccountService.getInstance().logout().subscribe();
            clearSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks in memory, then LocalStore JSON, then the storage object, and caches the value it
     * finds. Returns null when nothing is stored or when reading throws.
     */
    public static UserAccountBean getUserAccount() {
        if (userAccount != null) {
            return userAccount;
        }

        try {
            String data = LocalStore.getInstance(HuaTaoApplication.getContext()).getString("qutao_sUserAccount");
            if (data != null && !"".equals(data) && !TextUtils.isEmpty(data)) {
                userAccount = GsonUtils.fromJson(data,
                        UserAccountBean.class);
            }

            if (userAccount == null) {
                userAccount = (UserAccountBean) HuaTaoApplication.getStorageInstance().getObject("qutao_sUserAccount");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return userAccount;
    }

    /**
     * Null is ignored rather than clearing the account; clearSession is what empties it.
     */
    public static void setUserAccount(UserAccountBean account) {
        if (account == null) {
            return;
        }

        try {
            String data = GsonUtils.toJson(account);
            if (!TextUtils.isEmpty(data)) {
                LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sUserAccount", data);
            }
            HuaTaoApplication.getStorageInstance().putObject("qutao_sUserAccount", account);
            userAccount = account;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup order and error handling as getUserAccount, applied to the amount entity.
     */
    public static AmountEntity getAmountEntity() {
        if (amountEntity != null) {
            return amountEntity;
        }

        try {
            String data = LocalStore.getInstance(HuaTaoApplication.getContext()).getString("qutao_sAmountEntity");
            if (data != null && !"".equals(data) && !TextUtils.isEmpty(data)) {
                amountEntity = GsonUtils.fromJson(data,
                        AmountEntity.class);
            }

            if (amountEntity == null) {
                amountEntity = (AmountEntity) HuaTaoApplication.getStorageInstance().getObject("qutao_sAmountEntity");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return amountEntity;
    }


    public static void setAmountEntity(AmountEntity entity) {
        if (entity == null) {
            return;
        }

        try {
            String data = GsonUtils.toJson(entity);
            if (!TextUtils.isEmpty(data)) {
                LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sAmountEntity", data);
            }
            HuaTaoApplication.getStorageInstance().putObject("qutao_sAmountEntity", entity);
            amountEntity = entity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads storage only while the in-memory token is empty, trying LocalStore before the storage
     * instance; when nothing is stored, each call reads again.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = LocalStore.getInstance(HuaTaoApplication.getContext()).getString("qutao_token");
            if (TextUtils.isEmpty(token)) {
                token = HuaTaoApplication.getStorageInstance().getString("qutao_token");
            }
        }
        return token;
    }

    /**
     * Empty tokens are dropped, so this method cannot blank the token; only clearSession does.
     */
    public static void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        UserSession.token = token;
        HuaTaoApplication.getStorageInstance().putString("qutao_token", token);
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_token", token);
    }

    /**
     * Unlike getUserAccount, a read failure returns a new empty UserInfo, not null, and that
     * object is not cached.
     */
    public static UserInfo getUserInfo(Context context) {
        if (userInfo != null) {
            return userInfo;
        }

        try {
            String data = LocalStore.getInstance(context).getString("qutao_sUserInfo");
            if (data != null && !"".equals(data) && !TextUtils.isEmpty(data)) {
                userInfo = GsonUtils.fromJson(data,
                        UserInfo.class);
            }
            if (userInfo == null) {
                userInfo = (UserInfo) HuaTaoApplication.getStorageInstance().getObject("qutao_sUserInfo");

            }
        } catch (Exception e) {
            e.printStackTrace();
            return new UserInfo();
        }
        return userInfo;
    }

    /**
     * Until the avatar is ready, each call decodes the default icon again, without the frame.
     */
    public static Bitmap getAvatar() {
        if (avatar != null) {
            return avatar;
        }
        return BitmapFactory.decodeResource(HuaTaoApplication.getContext().getResources(), R.mipmap.icon_user_default);
    }

    /**
     * The LOGIN_SUCCESS MessageEvent is posted 300 ms after the save, through
     * HuaTaoApplication.mainHelper, whether or not the avatar has finished loading.
     */
    public static void onLoginSuccess(UserInfo user, Activity context, boolean showToast) {
        saveUserInfo(context, user);
        if (showToast) {
            HuaTaoApplication.mainHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setType(TaskEventType.LOGIN_SUCCESS).setMessage("登录成功");
                    EventBus.getDefault().post(messageEvent);
                }
            }, 300);
        }
    }

}
