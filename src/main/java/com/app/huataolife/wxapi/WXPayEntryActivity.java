/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the delivering intent to the
 * WeChat API, which calls back onResp. For a pay response, onResp reads the trade number saved in
 * LocalStore under "qutao_tradeNo". On success it posts that number on EventBus; on failure or
 * cancel it shows a toast instead. In each handled case it clears the stored number before
 * finishing.
 */
package com.app.huataolife.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import app.core.event.MallPayResultEvent;
import app.update.LocalStore;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    private int payStatus;//set to 6 when the payment failed or was cancelled
    private LocalStore prefs;

    @SuppressLint("AutoDispose")
    public void onTradeNoChanged(String tradeNo) {
    }

    private void clearTradeNo() {
        // Writes an empty string rather than removing the key, so onResp's TextUtils.isEmpty check
        // treats the number as absent on a later response.
        prefs.putString("qutao_tradeNo", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // prefs must be set before handleIntent runs, because onResp reads and clears the trade
        // number through it.
        prefs = LocalStore.getInstance(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when WeChat reopens this
        // existing activity with a fresh result.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayResp payResp = (PayResp) resp;
        // Only pay responses are handled; any other response type does nothing and leaves the
        // activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String lastTradeNO = prefs.getString("qutao_tradeNo");
            if (resp.errCode == 0) {//支付成功
                // On success the stored trade number goes to the order screens, which query the
                // order, and the activity finishes; if none was stored, it stays open.
                if (!TextUtils.isEmpty(lastTradeNO)) {
                    MallPayResultEvent event = new MallPayResultEvent();
                    // Both fields get the same value because only one number is stored.
                    event.orderNo = event.tradeNo = lastTradeNO;
                    EventBus.getDefault().post(event);
                    clearTradeNo();
                    finish();
                }
            } else if (resp.errCode == -1) {//微信检测无法支付。
                // Clearing here means no success event can be posted later for this abandoned
                // order.
                clearTradeNo();
                ToastUtils.showToastShort(HuaTaoApplication.getContext(), "支付失败请重试");
                payStatus = 6;
                finish();
            } else if (resp.errCode == -2) {//用户点击取消并返回。
                clearTradeNo();
                ToastUtils.showToastShort(HuaTaoApplication.getContext(), "支付未完成，请重新支付");
                payStatus = 6;
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
