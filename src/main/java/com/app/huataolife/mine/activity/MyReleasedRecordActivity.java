/*
 * Shows the details of one card package and the list of its release records. The caller passes the
 * package through start, which stores it in the intent. initData reads it back, fills the header
 * in bindCardInfo and requests the records in loadRecords, whose result reaches the list through
 * showRecords. The adapter is built with the records list and is handed that list again after each
 * update. Umeng page statistics are paired in onPause and onResume.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.MyReleasedRecordListAdapter;
import com.app.huataolife.pojo.ht.CardBagInfo;
import com.app.huataolife.pojo.ht.CardBagResponse;
import com.app.huataolife.pojo.ht.request.card.ReleaseCardRequest;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.XLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.AppVersion;
import app.update.NumberFormatUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MyReleasedRecordActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.iv_parallax)
    public ImageView ivParallax;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.tv_begin)
    public TextView tvBegin;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.ll_grade)
    public LinearLayout llGrade;
    @BindView(R.id.iv_type2)
    public ImageView ivType2;
    @BindView(R.id.tv_dui_num)
    public TextView tvDuiNum;
    @BindView(R.id.tv_pv)
    public TextView tvPv;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_cycle)
    public TextView tvCycle;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_dai)
    public TextView tvDai;
    @BindView(R.id.tv_yi)
    public TextView tvYi;
    @BindView(R.id.rv_record)
    public FixRecyclerView rvRecord;
    private MyReleasedRecordListAdapter adapter;
    /**
     * Paging values sent with every request: page 1 with up to 100 records.
     */
    public int pageNum = 1;
    public int pageSize = 100;
    /**
     * While this is true, which is its initial value, showRecords replaces the list instead of
     * appending to it.
     */
    public boolean refreshing = true;
    /**
     * Card package received from the intent; when it is null the header stays unfilled and no
     * request is sent.
     */
    private CardBagInfo cardInfo;
    /**
     * Records handed to the adapter; showRecords clears and refills this list.
     */
    private ArrayList<CardBagInfo> records = new ArrayList<>();

    @SuppressLint("AutoDispose")
    private void loadRecords() {
        ReleaseCardRequest base = new ReleaseCardRequest();
        base.pageNum = pageNum;
        base.pageSize = pageSize;
        // Records are requested for the package's id, so cardInfo must be set before this method
        // runs.
        base.setUserCardPackageId(cardInfo.getId());
        ApiClient.getInstance().getApiService()
                .getReleaseRecords(base)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<CardBagResponse>(false) {
                    @Override
                    public void onSuccess(CardBagResponse response) {
                        if (response != null) {
                            showRecords(response.getList());
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errCode) {
                        // Errors are only logged; the list keeps whatever it showed before.
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }
                });
    }

    private void setupRecyclerView() {
        XLinearLayoutManager manager = new XLinearLayoutManager(this);
        rvRecord.setLayoutManager(manager);
        rvRecord.setNestedScrollingEnabled(true);
        rvRecord.setAdapter(adapter);
    }

    private void bindCardInfo() {
        // The header and grade images depend on cardPackageType 0 to 3; any other value leaves the
        // images from the layout unchanged.
        if (cardInfo.getCardPackageType() == 0) {
            ivParallax.setImageResource(R.mipmap.icon_ht_card_bag_new);
            ivType2.setImageResource(R.mipmap.icon_ht_card_new_grade);
        } else if (cardInfo.getCardPackageType() == 1) {
            ivParallax.setImageResource(R.mipmap.icon_ht_card_bag_tong);
            ivType2.setImageResource(R.mipmap.icon_ht_card_tong_grade);
        } else if (cardInfo.getCardPackageType() == 2) {
            ivParallax.setImageResource(R.mipmap.icon_ht_card_bag_yin);
            ivType2.setImageResource(R.mipmap.icon_ht_card_yin_grade);
        } else if (cardInfo.getCardPackageType() == 3) {
            ivParallax.setImageResource(R.mipmap.icon_ht_card_bag_jin);
            ivType2.setImageResource(R.mipmap.icon_ht_card_jin_grade);
        }
        tvGrade.setText(cardInfo.getCardName());
        // Dates are formatted by AppVersion.formatDate and prefixed with start date and end date
        // labels.
        tvBegin.setText("开始日期:" + AppVersion.formatDate(cardInfo.getBeginEfficacyTime()));
        tvEnd.setText("结束日期:" + AppVersion.formatDate(cardInfo.getEndEfficacyTime()));
        // Bean amounts and the contribution value pass through NumberFormatUtils, while the period
        // below is turned into text by string concatenation.
        tvDuiNum.setText(NumberFormatUtils.formatNumber(cardInfo.getBaseSilverBean()));
        tvPv.setText(NumberFormatUtils.formatNumber(cardInfo.getPvSilverBean()));
        tvTotal.setText(NumberFormatUtils.formatNumber(cardInfo.getTotalSilverBean()));
        tvCycle.setText(cardInfo.getPeriodDay() + "");
        tvValue.setText(NumberFormatUtils.formatNumber(cardInfo.getContributionValue()));
        tvDai.setText(NumberFormatUtils.formatNumber(cardInfo.getWaitReleaseSilverBean()));
        tvYi.setText(NumberFormatUtils.formatNumber(cardInfo.getEffectiveSilverBean()));
    }

    /**
     * Entry point for this screen: the package travels as a Serializable extra under "cardInfo",
     * the key that initData reads back.
     */
    public static void start(Context context, CardBagInfo cardInfo) {
        Intent intent = new Intent(context, MyReleasedRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", cardInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void showRecords(List<CardBagInfo> data) {
        // Example: with refreshing true and a response of 3 records, the list is cleared and ends
        // with those 3; a null or empty response leaves it empty.
        if (refreshing) {
            records.clear();
        }
        if (data != null && data.size() > 0) {
            records.addAll(data);
        }
        // The adapter is given the records list after every call, including when the list was just
        // emptied.
        adapter.setCardBags(records);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_released_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_my_released_record));
        // The adapter must exist before setupRecyclerView attaches it to the list.
        adapter = new MyReleasedRecordListAdapter(this, records);
        setupRecyclerView();
        // The card package comes from the extras written by start; when it is null, both the
        // header and the request are skipped.
        cardInfo = (CardBagInfo) getIntent().getExtras().getSerializable("cardInfo");
        if (cardInfo != null) {
            bindCardInfo();
            loadRecords();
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
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);
    }
}
