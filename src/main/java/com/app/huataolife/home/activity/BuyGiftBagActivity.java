/*
 * Shows a purchase screen for one of three gift bag tiers and sends the buyer on to the partner
 * center with that tier. launch puts the tier into the intent under the "position" key. initData
 * reads it back and picks the title, description and medal image to show. The submit click passes
 * the same value to PartnerCenterActivity. onResume and onPause pair the status bar setup with
 * MobclickAgent session tracking.
 */
package com.app.huataolife.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import app.update.DeviceBrand;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 描述：购买礼包
 */
public class BuyGiftBagActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.imgBtn_back)
    public ImageView imgBtnBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * Read from the intent in initData. A value other than 1, 2 or 3 leaves the layout's default
     * text and image as they are, but it is still passed on when the user submits.
     */
    private int position;//礼包类型：1 铜牌，2 银牌，3 金牌

    public static void launch(Activity activity, int position) {
        Intent intent = new Intent(activity, BuyGiftBagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_gift_bag;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Resizes the back button to 44 by 50 dp, converted to pixels for this screen's density,
        // before the tier content is filled in.
        DeviceBrand.setViewSize(imgBtnBack,
                DeviceBrand.dp2px(this, 44.0F), DeviceBrand.dp2px(this, 50.0F));
        // Defaults to 0 when the intent has no "position" extra, and 0 matches none of the
        // branches below.
        position = getIntent().getIntExtra("position", 0);
        if (position == 1) {
            tvTitle.setText("购买铜牌礼包");
            tvContent.setText("下单购买铜牌大礼包");
            ivType.setImageResource(R.mipmap.icon_medal_bg_tp);
        } else if (position == 2) {
            tvTitle.setText("购买银牌礼包");
            tvContent.setText("下单购买银牌大礼包");
            ivType.setImageResource(R.mipmap.icon_medal_bg_yp);
        } else if (position == 3) {
            tvTitle.setText("购买金牌礼包");
            tvContent.setText("下单购买金牌大礼包");
            ivType.setImageResource(R.mipmap.icon_medal_bg_jp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //状态栏设置
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2F)
                .titleBar(statusBar)
                .init();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.imgBtn_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Clicks that clickFilter.onDoubleJumpClick flags for this view id are dropped before
        // either action runs.
        if (clickFilter.onDoubleJumpClick(viewId)) {
            return;
        }
        if (viewId == R.id.imgBtn_back) {
            finish();
        } else if (viewId == R.id.tv_submit) {
            // Forwards the tier unchanged, so the partner center gets the same 1, 2 or 3 that
            // chose the content above.
            PartnerCenterActivity.start(this, position);
        }
    }
}
