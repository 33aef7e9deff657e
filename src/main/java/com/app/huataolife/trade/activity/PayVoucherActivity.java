/*
 * Shows the payment voucher image for a record passed in through the launching intent, and for
 * records of type 1 lets the user confirm the payment. start packs the record into the intent
 * under the key "RecordDetailInfo", and initData reads it back from the same key, so the two must
 * stay in step. initData picks the title and submit-bar visibility from the type, then loads the
 * trade image asynchronously. For type 1, a missing image or a failed load swaps in the empty view
 * and hides the submit bar. Confirming sends the record id to the server, then posts GoldBeanEvent
 * and closes the screen on success.
 */
package com.app.huataolife.trade.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.GoldBeanEvent;
import app.core.net.ApiClient;
import app.core.net.BitmapObserver;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.request.PayCodeRequest;
import app.update.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import common.base.app.util.ClickGuard;

public class PayVoucherActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.ll_submit)
    public LinearLayout llSubmit;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    /**
     * Record read from the intent in initData. It is null when the extra is absent; then no views
     * are changed, and a confirm request goes out without an id.
     */
    private RecordDetailInfo recordDetail;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_voucher;
    }

    /**
     * The record must be Serializable because it travels as an intent extra, and the key must
     * match the one read in initData.
     */
    public static void start(Activity activity, RecordDetailInfo recordDetail) {
        Intent intent = new Intent(activity, PayVoucherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RecordDetailInfo", recordDetail);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @SuppressLint("AutoDispose")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The cast assumes that whatever sits under this key is a RecordDetailInfo; start is the
        // only shown code that puts it there.
        recordDetail = (RecordDetailInfo) intent.getSerializableExtra("RecordDetailInfo");
        if (recordDetail != null) {
            // Type 1 shows the submit bar and gets the first title; every other type hides the bar
            // and gets the second title.
            if (recordDetail.getType() == 1) {
                llSubmit.setVisibility(View.VISIBLE);
                tvTitle.setText("核验凭证");
            } else {
                llSubmit.setVisibility(View.GONE);
                tvTitle.setText("查看凭证");
            }
            // An empty or null URL changes views only for type 1: the empty placeholder replaces
            // the image and the submit bar is hidden. Other types keep the layout's default
            // visibility.
            if (TextUtils.isEmpty(recordDetail.getTradeImageUrl())) {
                if (recordDetail.getType() == 1) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.GONE);
                    llSubmit.setVisibility(View.GONE);
                }
            } else {
                // On success the bitmap is shown and the empty placeholder hidden, whatever the
                // type.
                ImageLoader.loadBitmap(this, recordDetail.getTradeImageUrl()).subscribe(new BitmapObserver<Bitmap>() {
                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        ivIcon.setImageBitmap(bitmap);
                        ivIcon.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (recordDetail.getType() == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            ivIcon.setVisibility(View.GONE);
                            llSubmit.setVisibility(View.GONE);
                        }
                    }
                });
            }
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
        // Status bar styling is reapplied on every resume, with dark icons and statusBar as the
        // spacer view.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(false).
                statusBarView(statusBar).
                init();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // When ClickGuard reports a fast click for this view id, the tap is dropped before any
        // action runs.
        if (ClickGuard.isFastClick(id)) {
            return;
        }
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            requestPayCode();
        }
    }

    /**
     * Sends the confirm request for the record id; if recordDetail is null, the request goes out
     * with no id set.
     */
    private void requestPayCode() {
        PayCodeRequest payCodeRequest = new PayCodeRequest();
        if (recordDetail != null) {
            payCodeRequest.setId(recordDetail.getId());
        }
        // The call runs on an IO thread and delivers on the main thread. It is disposed with the
        // activity lifecycle, so callbacks don't reach a finished screen.
        ApiClient.getInstance().getApiService().confirmPayment(payCodeRequest)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    // Failures are ignored: no message is shown and the screen stays open.
                    @Override
                    public void onFailure(String errorMsg, String errCode) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        // GoldBeanEvent is posted before finish so that EventBus subscribers learn
                        // of the confirmation.
                        EventBus.getDefault().post(new GoldBeanEvent());
                        finish();
                    }
                });
    }
}
