/*
 * Lets the user buy gold beans by picking a preset amount or a custom one, entering a unit price,
 * and confirming with a trade password. initData reads the price limits and contribution rate
 * passed in through start, then initViews wires up the option grid and both text fields. An edit
 * to either field restarts a one-second timer whose task checks the inputs and refreshes the total
 * and contribution preview through updatePreview. Confirm runs the same checks strictly in
 * validateAndBuy, asks for a password when none is held, and then requestBuy sends the order.
 * selectedIndex, selectedFlags and tradePassword are state that these callbacks read and write.
 */
package com.app.huataolife.trade.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.dialog.InputPasswordDialogFragment;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.pojo.ht.request.BuyBeanRequest;
import com.app.huataolife.trade.adapter.GoldBeanMenuAdapter;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.TopBarView;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.MessageUtils;
import app.update.NumberFormatUtils;
import app.common.core.util.AmountInputFilter;
import app.update.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import common.base.app.util.ClickGuard;

/**
 * 金豆购买
 */
public class GoldBeanBuyActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;

    //金豆数量
    @BindView(R.id.rv_bean)
    public FixRecyclerView rvBean;
    //编辑金豆数量
    @BindView(R.id.et_content)
    public ClearEditText etBeanNum;
    @BindView(R.id.et_price)
    public ClearEditText etPrice;

    //左值
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    //右值
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * Price limits and contribution rate from the launching intent. When null, validateAndBuy
     * skips the range check and still buys, and the timer task draws no preview.
     */
    private GoldBeanCommonInfo beanInfo;
    /**
     * Holds a password only between the password dialog and requestBuy. Empty means the next
     * confirm must ask again.
     */
    private String tradePassword;
    /**
     * The last entry is the custom option. Every check compares the index with beanNumList.size()
     * - 1 to decide whether to read etBeanNum instead of this list.
     */
    private String[] beanNumOptions = {"5", "10", "15", "25", "35", "45", "50", "65", "自定义"};
    /**
     * One flag per entry of beanNumOptions. The two arrays must keep the same length, because item
     * clicks index into this array directly.
     */
    private Boolean[] selectedFlags = {false, false, false, false, false, false, false, false, false};
    private GoldBeanMenuAdapter beanMenuAdapter;
    private List<String> beanNumList = new ArrayList<>();
    /**
     * -1 means no option is chosen. Both the timer task and validateAndBuy stop at that value.
     */
    private int selectedIndex = -1;

    private Handler handler = new Handler();
    /**
     * Debounced preview task posted by both text watchers. Unlike validateAndBuy it never reports
     * missing input: an empty custom amount or an empty price leaves the preview unchanged. For
     * example, a custom 12 gives 12 % 5 = 2 and shows an error, while 15 passes on to the price
     * check.
     */
    private Runnable delayedSubmitTask = new Runnable() {
        public void run() {
            if (selectedIndex == -1) {
                return;
            }
            String beanNum;
            if (selectedIndex == beanNumList.size() - 1) {
                beanNum = etBeanNum.getText().toString().trim();
                if (!TextUtils.isEmpty(beanNum)) {
                    //判断输入的金豆数量是否是5的倍数
                    int number = Integer.parseInt(beanNum.toString());
                    if (number % 5 != 0) {
                        MessageUtils.showError(GoldBeanBuyActivity.this, getString(R.string.ht_gold_bean_num_multiple));
                        return;
                    }
                }
            } else {
                beanNum = beanNumList.get(selectedIndex);
            }
            String price = etPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(price)) {
                //判断单价是否在范围内
                double inputPrice = Double.parseDouble(price.toString());
                // Without beanInfo there are no bounds to test, so no preview is drawn either.
                if (beanInfo != null) {
                    double min = Double.parseDouble(beanInfo.getMinTradePrice());
                    double max = Double.parseDouble(beanInfo.getMaxTradePrice());
                    // Both bounds are inclusive: with a range of 1.0 to 3.0, a price of 3.0 passes
                    // and 3.01 shows the range tip.
                    if (!(inputPrice >= min && inputPrice <= max)) {
                        MessageUtils.showTip(GoldBeanBuyActivity.this, "单价区间:" + beanInfo.getMinTradePrice() + " - " + beanInfo.getMaxTradePrice());
                        return;
                    }
                    updatePreview(beanNum, price);
                }
            }
        }
    };

    /**
     * Runs on confirm. It checks that an option is chosen, that a custom amount is non-empty and a
     * multiple of 5, and that the price is non-empty and, when beanInfo exists, within its range.
     * Each failure shows one message and stops before anything is sent.
     */
    private void validateAndBuy() {
        if (selectedIndex == -1) {
            showToast2("请选择购入金豆的数量");
            return;
        }

        String beanNum;
        if (selectedIndex == beanNumList.size() - 1) {//自定义
            beanNum = etBeanNum.getText().toString().trim();
            if (TextUtils.isEmpty(beanNum)) {
                showToast2("请输入购入金豆的数量");
                return;
            } else {
                //判断输入的金豆数量是否是5的倍数
                int number = Integer.parseInt(beanNum);
                if (number % 5 != 0) {
                    showToast2(getString(R.string.ht_gold_bean_num_multiple));
                    return;
                }
            }
        } else {
            beanNum = beanNumList.get(selectedIndex);
        }
        String price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToast2("请输入单价");
            return;
        }

        //判断单价是否在范围内
        if (beanInfo != null) {
            double min = Double.parseDouble(beanInfo.getMinTradePrice());
            double max = Double.parseDouble(beanInfo.getMaxTradePrice());
            double inputPrice = Double.parseDouble(price);
            if (!(inputPrice >= min && inputPrice <= max)) {
                MessageUtils.showTip(this, "单价区间:" + beanInfo.getMinTradePrice() + " - " + beanInfo.getMaxTradePrice());
                return;
            }
        }

        // The password serves one request only; requestBuy clears it as it sends, so each new
        // purchase asks again.
        if (TextUtils.isEmpty(tradePassword)) {
            showPasswordDialog(beanNum, price);
        } else {
            requestBuy(beanNum, price);
        }
    }

    /**
     * Must run after beanInfo is set, because the listeners it installs read it. The grid has
     * three columns, so the nine options fill three rows.
     */
    private void initViews() {
        beanNumList = new ArrayList<>(Arrays.asList(beanNumOptions));
        GridLayoutManager manager = new GridLayoutManager(GoldBeanBuyActivity.this, 3,
                LinearLayoutManager.VERTICAL, false);
        rvBean.setLayoutManager(manager);
        beanMenuAdapter = new GoldBeanMenuAdapter(this);
        rvBean.setAdapter(beanMenuAdapter);
        beanMenuAdapter.updateItems(beanNumList, selectedFlags);
        beanMenuAdapter.setOnItemClickListener(new GoldBeanMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                MessageUtils.hideKeyboard(GoldBeanBuyActivity.this);
                selectedIndex = index;

                //重置所有选中状态,然后选中点击的项
                for (int i = 0; i < selectedFlags.length; i++) {
                    selectedFlags[i] = false;
                }
                selectedFlags[index] = true;
                beanMenuAdapter.updateItems(beanNumList, selectedFlags);

                // Choosing the custom option only reveals the amount field, and the preview waits
                // for typing. A preset option hides the field and refreshes the preview at once if
                // a price is already entered.
                if (index == beanNumList.size() - 1) {
                    etBeanNum.setVisibility(View.VISIBLE);
                } else {
                    etBeanNum.setVisibility(View.GONE);
                    String price = etPrice.getText().toString().trim();
                    if (!TextUtils.isEmpty(price)) {
                        String beanNum = beanNumList.get(selectedIndex);
                        updatePreview(beanNum, price);
                    }

                }
            }
        });

        // 购买数量编辑框监听
        etBeanNum.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change cancels any pending run and posts again, so the task fires one
                // second after the last keystroke. Clearing the field resets the total and
                // contribution display to zero.
                if (!TextUtils.isEmpty((s.toString()))) {
                    if (delayedSubmitTask != null) {
                        handler.removeCallbacks(delayedSubmitTask);
                    }
                    handler.postDelayed(delayedSubmitTask, 1000);
                } else {
                    tvRight.setText("0");
                    tvValue.setText("获得贡献值:0");
                }
            }
        });

        // 单价编辑框监听
        etPrice.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same debounce as the amount field. Both watchers share one task, so an edit in
                // either field restarts the same timer.
                if (!TextUtils.isEmpty((s.toString()))) {
                    if (delayedSubmitTask != null) {
                        handler.removeCallbacks(delayedSubmitTask);
                    }
                    handler.postDelayed(delayedSubmitTask, 1000);
                } else {
                    tvRight.setText("0");
                    tvValue.setText("获得贡献值:0");
                }
            }
        });

        InputFilter[] filters = {new AmountInputFilter()};
        etPrice.setFilters(filters);
    }


    /**
     * Copies the held password into the request before clearing it. AutoDispose ties the
     * subscription to this activity's lifecycle. On success the password is cleared again and the
     * gold bean record page opens.
     */
    private void requestBuy(String beanNum, String price) {
        BuyBeanRequest request = new BuyBeanRequest();
        request.setGoldenBean(beanNum);
        request.setTradePrice(price);
        request.setTradePassword(tradePassword);
        tradePassword = "";

        ApiClient.getInstance().getApi().buyBean(request)
                .compose(RxSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        tradePassword = "";
                        // A failure code of 22222 reopens the password dialog with the same amount
                        // and price. Every failure also shows the server message.
                        if (code.equals("22222")) {
                            showPasswordDialog(beanNum, price);
                        }

                        ToastUtils.showToastShort(GoldBeanBuyActivity.this,msg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        tradePassword = "";
                        jumpToGoldBeanRecord();
                    }
                });
    }

    /**
     * Entry point to this screen. It packs the bean info under the "beanEntity" key that initData
     * reads back.
     */
    public static void start(Activity activity,GoldBeanCommonInfo beanCommonInfo) {
        Intent intent = new Intent(activity, GoldBeanBuyActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("beanEntity", beanCommonInfo);
        intent.putExtras(mBundle);
        activity.startActivity(intent);
    }

    /**
     * An empty password from the dialog is ignored. A non-empty one is stored and sent with the
     * amount and price captured when the dialog was opened. Cancel does nothing.
     */
    private void showPasswordDialog(String beanNum, String price) {
        InputPasswordDialogFragment passwordDialogFragment = new InputPasswordDialogFragment(new InputPasswordDialogFragment.PasswordListener() {
            @Override
            public void onPasswordComplete(String password) {
                if (!TextUtils.isEmpty(password)) {
                    tradePassword = password;
                    requestBuy(beanNum, price);
                }
            }

            @Override
            public void cancel() {

            }
        });

        passwordDialogFragment.show(getSupportFragmentManager(), "InputPasswordDialogFragment");
    }

    //跳转到金豆记录页面
    private void jumpToGoldBeanRecord() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        launchActivity(MyGoldBeanRecordActivity.class, bundle);
    }


    @Override
    public void initData(@Nullable Bundle bundle) {
        topBarView.setTitleText(getString(R.string.ht_gold_bean_buy));
        beanInfo = (GoldBeanCommonInfo) getIntent().getSerializableExtra("beanEntity");
        if (beanInfo != null) {
            tvLeft.setText(beanInfo.getMinTradePrice() + " - " + beanInfo.getMaxTradePrice());
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending preview task so that it cannot run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.initStatusBar(this);
        MobclickAgent.onResume(this);
    }


    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_gold_bean_buy;
    }


    /**
     * Shows total = amount × price and contribution = amount × rate / 100. For example, amount
     * "10", price "2.5" and rate "20" give a total of 25 and a contribution of 10 × 20 = 200,
     * divided by 100 = 2.0, each passed through the formatters. Returns without change if either
     * input is empty, and skips the contribution line when beanInfo is null.
     */
    public void updatePreview(String beanNum, String price) {
        if (TextUtils.isEmpty(beanNum) || TextUtils.isEmpty(price)) {
            return;
        }

        double total = NumberFormatUtils.multiply(Double.parseDouble(beanNum), Double.parseDouble(price));
        tvRight.setText(NumberFormatUtils.formatPrice(UserSession.formatAmount(total)));

        if (beanInfo != null) {
            int contributionRate = Integer.parseInt(beanInfo.getContributionRate());
            // Stored as a double so the division by 100 keeps fractions: 15 × 7 = 105 gives 1.05,
            // not 1.
            double percent = Integer.parseInt(beanNum) * contributionRate;
            tvValue.setText("获得贡献值:" + NumberFormatUtils.formatValue(percent / 100));
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_contact})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Clicks that ClickGuard reports as too fast for this view id are dropped before dispatch.
        // Only confirm has a case below.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm:
                validateAndBuy();
                break;
        }
    }
}
