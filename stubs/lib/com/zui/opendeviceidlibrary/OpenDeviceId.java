// Stand-in for the Lenovo/ZUI OpenDeviceId library (part of the vendor MSA bundle, not served by any Maven registry).
package com.zui.opendeviceidlibrary;

import android.content.Context;

/**
 * Binds the vendor id service and reports through CallBack once connected. The stand-in has no
 * service, so it never connects and never calls back.
 */
public class OpenDeviceId {

    public interface CallBack {
        void a(OpenDeviceId deviceId);
    }

    public OpenDeviceId(Context context, CallBack callBack) {
    }
}
