/*
 * Hosts one fragment, created by the subclass, in R.id.root_container under the tag "single_pane",
 * and passes the intent's extras to it as arguments. The status bar style and the title also come
 * from the intent. After state restoration it looks the fragment up by tag instead of creating it
 * again.
 */
package com.app.huataolife.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.huataolife.R;

import app.common.core.update.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class SimpleSinglePaneActivity extends SwipeBaseActivity {
    private Fragment fragment;

    /**
     * Called only on a fresh start; the returned fragment receives
     * toFragmentArguments(getIntent()) as its arguments.
     */
    public abstract Fragment createFragment();

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the no-argument getLayoutId below; a subclass overriding it must still provide
        // R.id.root_container.
        setContentView(getLayoutId());
        /*✿✿ヽ(°▽°)ノ✿ 设置状态栏相关属性 ✿✿ヽ(°▽°)ノ✿*/
        if (getIntent().hasExtra("openFragment_isSysBar"))
            //是否支持沉浸状态栏
            if (getIntent().getBooleanExtra("openFragment_isSysBar", false))
                ActivityUtils.setImmersiveStatusBar(this);
            else {
            }
        else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(false)
                    .init();
        }

        //✿✿ヽ(°▽°)ノ✿ 设置标题 ✿✿ヽ(°▽°)ノ✿
        if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        }
        //✿✿ヽ(°▽°)ノ✿ end ✿✿ヽ(°▽°)ノ✿
        //✿✿ヽ(°▽°)ノ✿ 加载Fragment ✿✿ヽ(°▽°)ノ✿
        CharSequence title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        // Falls back to the activity's current title when the intent carries none.
        title = title == null ? getTitle() : title;
        setTitle(title);
        if (savedInstanceState == null) {
            fragment = createFragment();
            fragment.setArguments(toFragmentArguments(getIntent()));
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, fragment, "single_pane").commit();
        } else {
            //if a fragment already add
            fragment = getSupportFragmentManager().findFragmentByTag("single_pane");
        }
        //✿✿ヽ(°▽°)ノ✿ end ✿✿ヽ(°▽°)ノ✿
    }

    public int getLayoutId() {
        return R.layout.activity_singlepane_empty;
    }

}
