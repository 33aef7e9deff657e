/*
 * Handles the answer to one gift-order payment query. On success it confirms payment and refreshes
 * user data. On failure it schedules another query a second later until the activity's retry
 * counter reaches 6, and after that it shows the server message.
 */
package com.app.huataolife.home.activity;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;

import app.core.AppDataModel;
import app.core.net.observer.ApiObserver;

//支付结果
public class PayResultObserver extends ApiObserver<Object> {
    final GiftOrderConfirmActivity activity;
    final String orderNo;


    public PayResultObserver(GiftOrderConfirmActivity activity, boolean showLoading, String orderNo) {
        super(showLoading);
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onFailure(String errMsg, String meCode) {
        // Checked before incrementing: counts 0 to 5 each schedule a retry, so one event leads to
        // at most seven queries, and the failure at count 6 shows the toast.
        if (GiftOrderConfirmActivity.getRetryCount(activity) < 6) {
            HuaTaoApplication.mainHelper.postDelayed(new PayRetryRunnable(this), 1000L);
        } else {
            ToastUtils.showToastShort(HuaTaoApplication.getContext(), errMsg);
        }
        GiftOrderConfirmActivity.incrementRetryCount(activity);
    }

    @Override
    public void onSuccess(Object obj) {
        ToastUtils.showToastShort(HuaTaoApplication.getContext(), "支付成功");
        AppDataModel.fetchUserHeartbeat(new UserInfoCallback(this));
    }

}
