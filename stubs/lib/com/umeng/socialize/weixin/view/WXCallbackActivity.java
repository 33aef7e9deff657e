// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core/share-wx/share-board, not served by any Maven registry).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Entry activity WeChat calls back into. The stand-in share has no WeChat round trip to finish, so
 * it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
