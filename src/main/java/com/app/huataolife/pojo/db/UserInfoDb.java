/*
 * Stores the current user's profile as Gson JSON under USER_INFO and the auth token under a
 * separate key, both through LocalStore. deleteAll overwrites the profile with an empty string,
 * which findUserInfo then reports as null.
 */
package com.app.huataolife.pojo.db;

import android.text.TextUtils;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.pojo.ht.UserInfo;
import com.google.gson.Gson;

import app.update.LocalStore;

/**
 * Describe:User of DB
 */
public class UserInfoDb {

    /**
     * Changing this key leaves profiles saved under the old key unreadable through these methods.
     */
    public static String USER_INFO = "User_Info";

    public static String getToken() {
        return LocalStore.getInstance(HuaTaoApplication.getContext()).getString("qutao_token");
    }

    public static void setToken(String token) {
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_token", token);
    }


    public UserInfoDb() {
    }

    //删除用户数据
    public void deleteAll() {
        // Clears only the profile; the token key stays set.
        try {
            LocalStore.getInstance(HuaTaoApplication.getContext()).putString(USER_INFO, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询用户信息
    public UserInfo findUserInfo() {
        String user = LocalStore.getInstance(HuaTaoApplication.getContext()).getString(USER_INFO);
        if (!TextUtils.isEmpty(user)) {
            return new Gson().fromJson(user, UserInfo.class);
        } else {
            return null;
        }
    }

    //保存用户信息
    public void saveUserInfo(UserInfo userInfo) {
        // A null argument is ignored, leaving any saved profile in place.
        if (userInfo != null) {
            LocalStore.getInstance(HuaTaoApplication.getContext()).putString(USER_INFO, new Gson().toJson(userInfo));
        }
    }
}
