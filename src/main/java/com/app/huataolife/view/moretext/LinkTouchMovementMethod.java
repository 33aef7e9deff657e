/*
 * Hands out one shared LinkMovementMethod subclass, created on the first getInstance() call and
 * returned to every later caller.
 */
package com.app.huataolife.view.moretext;

import android.text.method.LinkMovementMethod;

/**
 * Movement method that clicks the spans of ListMoreTextView.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    private static LinkTouchMovementMethod instance;

    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }
}
