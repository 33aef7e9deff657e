/*
 * Shows a one-field edit screen whose title and description depend on an integer "type" carried in
 * the launching Intent: 1 means renaming a group, 2 means the user's own nickname inside a group.
 * start packs the type into the extras, and initData reads it back and fills the two labels.
 * Clicks on the back and confirm views arrive in onViewClicked through ButterKnife, and
 * onResume/onPause report each visit to the Umeng analytics agent.
 */
package com.app.huataolife.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import common.base.app.util.ClickGuard;

public class ModifyGroupNameActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.et_name)
    public ClearEditText etName;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.status_bar)
    public View statusBar;
    /**
     * 1 for group name, 2 for in-group nickname; any other value, including the 0 used when the
     * extra is absent, leaves the layout's own title and description text in place.
     */
    private int editType;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ModifyGroupNameActivity.class);
        Bundle bundle = new Bundle();
        // The key "type" must match the key read back in initData.
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A launch without the extra yields 0, so neither branch below runs.
        editType = getIntent().getIntExtra("type", 0);
        if (editType == 1) {
            txtTitle.setText("修改群组名称");
            tvDesc.setText("修改群名称后，将在群内通知其他成员。");
        } else if (editType == 2) {
            txtTitle.setText("我的群里的昵称");
            tvDesc.setText("昵称修改后，只会在此群内显示，群内成员都可以看见");
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modity_group;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Applied on every resume so the dark status-bar text and the statusBar placeholder view
        // are restored after returning from another screen.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarView(statusBar).init();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // A repeat tap on the same view id that ClickGuard reports as too fast is dropped before
        // any action runs.
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                break;
        }
    }
}
