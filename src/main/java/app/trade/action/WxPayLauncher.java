/*
 * Builds a WeChat Pay request from an order-creation response and sends it through an SDK instance
 * created on the top activity of ActivityStack.
 */
package app.trade.action;

import android.annotation.SuppressLint;

import com.app.huataolife.pojo.old.pt.PtOrderCreateResponse;
import com.app.huataolife.pojo.old.pt.PtPriceInfo;
import com.app.huataolife.pojo.old.response.pintuan.WxPayInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.update.ActivityStack;

public class WxPayLauncher {

    private static WxPayLauncher instance;

    /**
     * Creates one shared instance on the first call and returns it afterwards.
     */
    public static WxPayLauncher getInstance() {
        if(instance == null) {
            instance = new WxPayLauncher();
        }
        return instance;
    }

    /**
     * Copies every field of wxPayInfo into the PayReq. The trade number goes into extData instead
     * of being saved in LocalStore as OrderDialogs.payWithWeChatAndSave does.
     */
    public void payWithWeChat(PtOrderCreateResponse ptOrderCreateResponse) {
        IWXAPI api = WXAPIFactory.createWXAPI(ActivityStack.getInstance().getCurrentActivity(), "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        WxPayInfoBean wxPayInfoBean = ptOrderCreateResponse.wxPayInfo;
        req.appId = wxPayInfoBean.appId;
        req.partnerId = wxPayInfoBean.partnerId;
        req.prepayId = wxPayInfoBean.prepayId;
        req.packageValue = wxPayInfoBean.packageValue;
        req.nonceStr = wxPayInfoBean.nonceStr;
        req.timeStamp = wxPayInfoBean.timeStamp;
        req.sign = wxPayInfoBean.sign;
        req.extData = ptOrderCreateResponse.tradeNo;
        api.sendReq(req);
    }

    @SuppressLint("AutoDispose")
    public void onPaySuccess(String tradeNo) {
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void showPriceInfo(PtPriceInfo priceInfo) {
    }
}
