package app.sdk.boot;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SdkBootstrap {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Registers the app with WeChat, which WeChat pay and share need before their first request.
     */
    public static void initSdk(Application application) {
        WXAPIFactory.createWXAPI(application, WX_APP_ID, true).registerApp(WX_APP_ID);
    }
}
