// Stand-in for the Alipay/Aliyun face verification SDK (ZIM, vendor AAR, not served by any Maven registry).
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
