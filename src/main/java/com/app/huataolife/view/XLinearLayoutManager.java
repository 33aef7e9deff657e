/*
 * LinearLayoutManager subclass whose one constructor passes the context straight to its parent.
 */
package com.app.huataolife.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }
}
