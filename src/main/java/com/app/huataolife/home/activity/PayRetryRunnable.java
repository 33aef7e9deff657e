/*
 * Re-sends the payment query for the same order number through the observer's activity.
 * queryPayResult builds a fresh observer, so the retry count stays on the activity.
 */
package com.app.huataolife.home.activity;

//轮询支付结果
class PayRetryRunnable implements Runnable {
    private final PayResultObserver payResultObserver;

    PayRetryRunnable(PayResultObserver payResultObserver) {
        this.payResultObserver = payResultObserver;
    }

    @Override
    public void run() {
        PayResultObserver payResultObserver = this.payResultObserver;
        payResultObserver.activity.queryPayResult(payResultObserver.orderNo);
    }
}
