/*
 * Shows the card bags that can be exchanged, fetched in a single server request, and lets the user
 * exchange one after confirming in a dialog. initData sets the title and the rules link, creates
 * the adapter, and then calls setupList, which wires the listeners and starts the first load. The
 * load result goes to updateCardBagList on success or to showEmptyState on failure, and
 * stopRefreshing runs when the request ends either way. Item clicks index into cardBagList, which
 * is the same list given to the adapter. After a successful exchange, a CardBagUpdateEvent is
 * posted on EventBus before the success dialog is shown.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import app.core.AppDataModel;
import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import com.app.huataolife.event.CardBagUpdateEvent;
import com.app.huataolife.mine.adapter.CardPackageDuiListAdapter;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.app.huataolife.pojo.ht.DuiCardBagInfo;
import com.app.huataolife.pojo.ht.request.card.DuiCardRequest;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：集卡兑换界面
 */
public class DuiCardPackageActivity extends BaseActivity {
    /**
     * Bound fields must stay non-private because the binding class assigns them directly.
     */
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.card_bag)
    public ImageView ivCardCag;

    private CardPackageDuiListAdapter adapter;
    /**
     * page only ever holds 1 in this class and is not sent with the request; it is read solely by
     * the empty-view logic.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Nothing in this class sets refreshing to false, so every load replaces the list instead of
     * appending to it.
     */
    public boolean refreshing = true;
    /**
     * Also handed to the adapter, so item positions from clicks map straight onto this list.
     */
    private ArrayList<DuiCardBagInfo> cardBagList = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dui_card_package;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_card_bag));
        topBarView.setRightText(getString(R.string.ht_card_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no app data or an empty rules URL, tapping the rules text does nothing.
                if (AppDataModel.getAppData() == null || TextUtils.isEmpty(AppDataModel.getAppData().cardPackRuleUrl))
                    return;
                ShowWebActivity.launch(DuiCardPackageActivity.this,
                        AppDataModel.getAppData().cardPackRuleUrl, "规则");
            }
        });
        adapter = new CardPackageDuiListAdapter(this);
        setupList();
        // The card-bag icon opens the user's own card package screen.
        ivCardCag.setOnClickListener(v -> openMyCardPackage(v));
    }

    private void openMyCardPackage(View v) {
        launchActivity(MyCardPackageActivity.class, null);
    }

    private void setupList() {
        mReUseListView.setShowStick(false);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh2();
            }
        });
        mReUseListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CardPackageDuiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a click arriving while the list is empty; position is used
                // unchecked otherwise.
                if (cardBagList != null && cardBagList.size() > 0) {
                    DuiCardBagInfo duiCardBagInfo = cardBagList.get(position);
                    // The type is what the exchange request sends, and the name is used only in
                    // the confirm and success dialogs.
                    showConfirmDialog(duiCardBagInfo.getCardPackageType(), duiCardBagInfo.getCardName());
                }
            }
        });
        mReUseListView.getSwipeList().setRefreshEnabled(false);
        // The first load happens here, after the adapter and listeners are in place.
        loadCardBagList();
    }


    public void onRefresh2() {
        mReUseListView.getListView().setNoMore(false);
        // Shows the spinner from code, because this path is not started by the swipe gesture.
        mReUseListView.getSwipeList().setRefreshing(true);
        refreshing = true;
        page = 1;
        loadCardBagList();
    }

    @SuppressLint("AutoDispose")
    private void loadCardBagList() {
        // The request carries no page or page size; the server returns the whole list in one
        // response.
        RequestBaseBean requestBaseBean = new RequestBaseBean();
        ApiClient.getInstance().getApiService()
                .getCardPackageList(requestBaseBean)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        stopRefreshing();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<DuiCardBagInfo>>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showEmptyState();
                    }

                    @Override
                    public void onSuccess(List<DuiCardBagInfo> cardBagInfoList) {
                        if (mReUseListView != null) {
                            // Because the whole list arrives at once, load-more is marked finished
                            // on every success.
                            mReUseListView.getSwipeList().finishLoad();
                            mReUseListView.getListView().setNoMore(true);
                        }
                        // The view null check above does not cover this call; updateCardBagList
                        // does its own null checks.
                        updateCardBagList(cardBagInfoList);
                    }
                });
    }

    public void stopRefreshing() {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateCardBagList(List<DuiCardBagInfo> resultList) {
        // Because refreshing is always true here, the previous items are dropped before the new
        // ones are added.
        if (refreshing) {
            cardBagList.clear();
        }
        // A null or empty result leaves the list empty and marks load-more as finished.
        if (resultList != null && resultList.size() > 0) {
            cardBagList.addAll(resultList);
        } else {
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }
        }
        if (adapter != null) {
            adapter.setData(cardBagList);
        }
        if (rlEmpty != null) {
            // With an empty list, the adapter count is 0, or else page is 1, so the empty view is
            // shown. The GONE branch needs page above 1, which this class never sets.
            if (cardBagList == null || cardBagList.isEmpty()) {
                if (adapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else if (page == 1) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
            } else {
                rlEmpty.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showEmptyState() {
        // On a failed load, the list is cleared and the empty view is shown only while refreshing
        // and only if the view is still bound.
        if (refreshing && rlEmpty != null) {
            cardBagList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void showConfirmDialog(int cardPackageType, String cardName) {
        // The prompt text is built from the card name, for example a card named X gives "确认兑换X?".
        new ConfirmDialog().show(this, "确认兑换" + cardName + "?", "确认兑换", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onResult(int i) {
                // Only a result of 1 from the dialog starts the exchange; any other value is
                // treated as cancel.
                if (i == 1) {
                    requestExchange(cardPackageType, cardName);
                }
            }
        });
    }

    @SuppressLint("AutoDispose")
    private void requestExchange(int cardPackageType, String cardName) {
        DuiCardRequest requestBean = new DuiCardRequest();
        requestBean.setCardPackageType(cardPackageType);
        ApiClient.getInstance().getApiService()
                .buyCard(requestBean)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        // Skips the failure dialog once the activity is finishing, since it could
                        // not be shown anyway.
                        if (isFinishing()) {
                            return;
                        }
                        showFailureDialog(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The event is posted before the finishing check, so listeners learn about
                        // the exchange even if this screen is closing.
                        EventBus.getDefault().post(new CardBagUpdateEvent());

                        if (isFinishing()) {
                            return;
                        }
                        showSuccessDialog(cardName);
                    }

                });
    }

    private void showFailureDialog(String errorMsg) {
        new DialogFactory().showCommonTipsDialog(this, "兑换失败", errorMsg, null);
    }

    private void showSuccessDialog(String cardName) {
        new DialogFactory().showCardSuccessDialog(this, cardName, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call for Umeng page and session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for dark status-bar icons and does not fit the content to the system windows, so
        // the layout draws under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
        MobclickAgent.onResume(this);
    }
}
