/*
 * Receives the user info that fetchUserHeartbeat returns after a confirmed payment. onResult takes
 * no action on it, so the refreshed data is not applied here.
 */
package com.app.huataolife.home.activity;

import com.app.huataolife.pojo.ht.UserInfo;

import app.core.update.callback.CallbackHolder;

class UserInfoCallback extends CallbackHolder.Callback<UserInfo> {
    private final PayResultObserver payResultObserver;

    UserInfoCallback(PayResultObserver payResultObserver) {
        this.payResultObserver = payResultObserver;
    }

    @Override
    public void onResult(UserInfo userInfo) {
    }
}
