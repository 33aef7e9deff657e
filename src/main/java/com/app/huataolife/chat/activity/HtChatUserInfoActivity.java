/*
 * Shows a chat contact's profile. initData reads the "targetId" extra and asks AppDataModel for
 * that contact. The callback stores the result in friend and, if the views are still bound, fills
 * in the name, the avatar and a level badge. Clicks toggle the chat switch's selected state, open
 * the contact's personal page built from friend, or open the complaint screen for targetId. Before
 * the callback has run, friend is null and the personal-page click does nothing.
 */
package com.app.huataolife.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.JsonUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.find.activity.ComplaintActivity;
import com.app.huataolife.find.activity.PersonalActivity;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.view.TopBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
import app.update.ActivityStack;
import app.update.ImageLoader;
import app.core.update.callback.CallbackHolder;
import com.gyf.immersionbar.ImmersionBar;
import common.base.app.util.ClickGuard;

public class HtChatUserInfoActivity extends BaseActivity {


    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.chat_switch)
    public ImageView chatSwitch;
    @BindView(R.id.friend_switch)
    public ImageView friendSwitch;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.rl_zd)
    public RelativeLayout rlZd;
    /**
     * Taken from the intent as is, so it is null when the extra is absent; it is passed unchanged
     * to both the fetch and the complaint screen.
     */
    private String targetId;
    /**
     * Null until the fetch callback has run, so every click that uses it must check for null
     * first.
     */
    private FriendsBean friend;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_userinfo;
    }

    @Override
    public void initData(@Nullable Bundle extras) {
        targetId = getIntent().getStringExtra("targetId");
        loadFriend(targetId);
    }

    private void loadFriend(String targetId) {
        AppDataModel.fetchFriend(targetId, new CallbackHolder.Callback<FriendsBean>() {
            @Override
            public void onResult(FriendsBean friendsBean) {
                friend = friendsBean;
                // The views may already be unbound when the result arrives
                if (ivType != null && tvName != null && userIcon != null) {
                    // Contacts whose service type is 1 get no badge. Member levels 0 to 3 each
                    // select a badge image; for example, level 2 shows icon_ht_partner_yp. Any
                    // other level keeps whatever image the view already has but still makes it
                    // visible.
                    if (friendsBean.getContactsCustomerServiceType() == 1) {
                        ivType.setVisibility(View.GONE);
                    } else {
                        if (friendsBean.getMemberLevel() == 0) {
                            ivType.setImageResource(R.mipmap.icon_ht_partner_new);
                        } else if (friendsBean.getMemberLevel() == 1) {
                            ivType.setImageResource(R.mipmap.icon_ht_partner_tp);
                        } else if (friendsBean.getMemberLevel() == 2) {
                            ivType.setImageResource(R.mipmap.icon_ht_partner_yp);
                        } else if (friendsBean.getMemberLevel() == 3) {
                            ivType.setImageResource(R.mipmap.icon_ht_partner_jp);
                        }
                        ivType.setVisibility(View.VISIBLE);
                    }
                    // The name and avatar are set for every contact, whatever its service type.
                    tvName.setText(friendsBean.getNickname());
                    ImageLoader.loadImage(HtChatUserInfoActivity.this, userIcon, friendsBean.getHeadImage());
                }

            }
        });

    }


    public void checkTopActivity() {
        ActivityStack.getInstance().currentActivity().equals(HtConversationActivity.class);
    }


    @OnClick({R.id.rl_ht, R.id.chat_switch, R.id.friend_switch, R.id.rl_send, R.id.rl_complaint})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.chat_switch:
                // Only flips the view's selected state; no value is stored or sent.
                chatSwitch.setSelected(!chatSwitch.isSelected());
                break;

            case R.id.rl_ht:
                if (friend != null) {
                    // Round-trips friend through JSON, so only fields whose names match
                    // DynamicInfo carry over.
                    DynamicInfo dynamicInfo = JsonUtils.parse(JsonUtils.toJson(friend), DynamicInfo.class);
                    // Long.parseLong throws NumberFormatException when the contact user id is null
                    // or not a decimal long.
                    dynamicInfo.setHtUserId(Long.parseLong(friend.getContactsHtUserId()));
                    PersonalActivity.start(HtChatUserInfoActivity.this, dynamicInfo);

                }
                break;

            case R.id.rl_send:
                UserSession.getUserInfo(HuaTaoApplication.getInstance());
                break;
            case R.id.rl_complaint:
                // The complaint screen receives type 2, the contact's targetId and an empty
                // string.
                ComplaintActivity.start(HtChatUserInfoActivity.this, 2, targetId, "");
                break;
            default:
                break;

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
        MobclickAgent.onResume(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

}
