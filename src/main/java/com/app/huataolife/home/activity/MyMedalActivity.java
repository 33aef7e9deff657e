/*
 * Shows the signed-in user's avatar, a member-level label and a two-column grid of medals fetched
 * from the API. initData sets the title and the rule link, fills in the user header, creates the
 * adapter and then starts the request. The adapter has to exist before loadMedals runs, because
 * the success callback passes the shared medals list to it. Tapping a medal with status 1 opens a
 * share dialog for it.
 */
package com.app.huataolife.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.dialog.MedalShareDialogFragment;
import com.app.huataolife.home.adapter.MyMedalAdapter;
import com.app.huataolife.pojo.ht.MedalInfo;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.TopBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's member level and the grid of medals.
 */

public class MyMedalActivity extends BaseActivity {

    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    /**
     * Holds the latest non-empty result; the click handler indexes into it by adapter position.
     */
    private List<MedalInfo> medals = new ArrayList<>();
    private MyMedalAdapter medalAdapter;
    private int pageSize = 9;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_medal;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_medal));
        // The rule link opens only when app data and its medalUrl are both present; otherwise the
        // tap does nothing.
        topBarView.setRightText(getString(R.string.ht_card_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().medalUrl))
                    ShowWebActivity.launch(MyMedalActivity.this, AppDataModel.getAppData().medalUrl, "规则");
            }
        });
        showMemberLevel();
        initRecycler();
        loadMedals();
    }

    @SuppressLint("AutoDispose")
    private void loadMedals() {
        RequestBaseBean parm = new RequestBaseBean();
        // Runs on the IO scheduler, delivers the result on the main thread and is disposed with
        // the activity lifecycle.
        ApiClient.getInstance().getApiService().getMedalList(parm).compose(RxSchedulers.ioToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyMedalActivity.this)))
                .subscribe(new ApiObserver<List<MedalInfo>>(false) {

                    // Failures are ignored, so the grid keeps whatever it showed before.
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }

                    @Override
                    public void onSuccess(List<MedalInfo> entity) {
                        // A null or empty response leaves the existing list untouched, so it never
                        // clears the grid.
                        if (entity != null && entity.size() > 0) {
                            medals.clear();
                            medals.addAll(entity);
                            medalAdapter.setMedalList(medals);
                        }
                    }
                });
    }

    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        medalAdapter = new MyMedalAdapter(this);
        recycler.setAdapter(medalAdapter);
        medalAdapter.setOnItemClickListener(new MyMedalAdapter.MedalItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (medals != null && medals.size() > 0) {
                    MedalInfo medalInfo = medals.get(position);
                    // Only medals whose status equals 1 open the share dialog.
                    if (medalInfo.getStatus() == 1) {
                        //状态为1时，点击可分享
                        openShareDialog(medalInfo);
                    } else {
                        medalInfo.getType().intValue();
                    }
                }
            }
        });
    }

    /**
     * Levels 0 through 3 each map to a fixed label; any other level, or no user, leaves the name
     * view unchanged.
     */
    private void showMemberLevel() {
        UserInfo user = UserSession.getUserInfo(this);
        if (user != null) {
            ImageLoader.loadImage(this, userIcon, user.getHeadImage());
            if (user.getMemberLevel() == 0) {
                tvName.setText("普通合伙人");
            } else if (user.getMemberLevel() == 1) {
                tvName.setText("铜牌合伙人");
            } else if (user.getMemberLevel() == 2) {
                tvName.setText("银牌合伙人");
            } else if (user.getMemberLevel() == 3) {
                tvName.setText("金牌合伙人");
            }
        }
    }

    private void openShareDialog(MedalInfo medalInfo) {
        MedalShareDialogFragment shareDialogFragment = new MedalShareDialogFragment(medalInfo);
        // The tag lets the fragment manager identify this dialog instance.
        shareDialogFragment.show(getSupportFragmentManager(), "MedalShareDialogFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the earnings screen, this sets only the dark status bar font and leaves window
        // fitting at the library default.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        MobclickAgent.onResume(this);
    }
}
