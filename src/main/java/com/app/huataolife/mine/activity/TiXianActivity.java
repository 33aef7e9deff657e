/*
 * Lets the user enter an amount to withdraw and shows the account balance. initData installs a
 * text watcher and an input filter on the amount field and loads the balance through
 * refreshBalance. A click on the submit view runs submitWithdraw, which re-reads the field and,
 * because initData sets MODE_REQUEST, sends a withdrawal request. On success the balance is
 * fetched again; on failure the server message or a fallback text is toasted.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.old.request.user.UserWithdrawalRequest;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.TopBarView;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.net.ApiClient;
import app.core.update.callback.CallbackHolder;
import app.update.NumberFormatUtils;
import com.app.huataolife.pojo.ht.UserAccountBean;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.common.core.util.AmountInputFilter;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;
import common.base.app.util.ClickGuard;

/***
 * 提现
 */
public class TiXianActivity extends BaseActivity {
    /**
     * Selects the submit path: MODE_DIRECT calls withdrawDirect, and any other value sends a
     * request.
     */
    public static final int MODE_DIRECT = 0;
    public static final int MODE_REQUEST = 1;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.et_money)
    public ClearEditText etMoney;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.rl_binding)
    public RelativeLayout rlBinding;
    @BindView(R.id.tv_binding)
    public TextView tvBinding;
    /**
     * Trimmed text of the amount field; the watcher keeps it current, and submitWithdraw
     * overwrites it before use.
     */
    private String amount = "";
    /**
     * Set only in initData; no other shown code writes it.
     */
    private int withdrawMode;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ti_xian;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.set_ti_xian));
        etMoney.addTextChangedListener(new AmountTextWatcher());
        withdrawMode = MODE_REQUEST;
        // setFilters replaces any filters that came from the layout with this single one.
        InputFilter[] filters = {new AmountInputFilter()};
        etMoney.setFilters(filters);
        // Runs when the screen opens, so the balance is shown before any withdrawal.
        refreshBalance();
    }

    @OnClick({R.id.tv_all, R.id.tv_tixian, R.id.tv_record})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // Fast repeat clicks on the same id are ignored.
        if (ClickGuard.isFastClick(id))
            return;
        if (id == R.id.tv_tixian) {
            submitWithdraw();
        } else if (id == R.id.tv_record) {
            // Opens the record list with no extras.
            launchActivity(TiXianRecordActivity.class, null);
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
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        MobclickAgent.onResume(this);
    }

    /**
     * Copies the field's trimmed text into amount on each change, so " 12.5 " becomes "12.5".
     */
    public class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            amount = s.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Applies the size to the whole hint text in one span, so setHintSize(14) shows the full hint
     * at 14 dp; the span is frozen into a SpannedString before it is set.
     */
    private void setHintSize(int size) {
        CharSequence hint = getResources().getString(R.string.set_ti_xian_money);
        SpannableString spannableString = new SpannableString(hint);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true); // true表示dip单位
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        etMoney.setHint(spannedString);
    }


    private void submitWithdraw() {
        // Reads the field directly rather than relying on the watcher's copy, so the submitted
        // value matches what is on screen.
        amount = etMoney.getText().toString().trim();
        // An empty or whitespace-only field stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToastShort(getApplicationContext(), "请输入要提现的金额");
            return;
        }
        if (withdrawMode == MODE_DIRECT) {
            withdrawDirect();
        } else {
            requestWithdraw();
        }
    }

    private void withdrawDirect() {
    }

    private void refreshBalance() {
        // The callback may arrive after the screen is gone, so it checks tvBalance, which unbind
        // sets to null.
        AppDataModel.fetchUserAccount(new CallbackHolder.Callback<UserAccountBean>() {
            @Override
            public void onResult(UserAccountBean account) {
                if (account != null && tvBalance != null) {
                    tvBalance.setText(NumberFormatUtils.formatAmount(account.getTotalAmount()));
                }
            }
        });
    }

    private void requestWithdraw() {
        // The amount goes to the server as the trimmed string, not as a number.
        UserWithdrawalRequest request = new UserWithdrawalRequest();
        request.setAmount(amount);
        request.setMethod(1);
        ApiClient.getInstance()
                .getUserApi().withdraw(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        // No toast is shown once the activity is finishing; the error is still
                        // logged above.
                        if (isFinishing()) {
                            return;
                        }
                        // Uses the server message when there is one, otherwise a generic failure
                        // text.
                        ToastUtils.showToastShort(TiXianActivity.this.getApplicationContext(),
                                TextUtils.isEmpty(errorMsg) ? "提现失败" : errorMsg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Success only reloads the balance; the amount field keeps its text.
                        refreshBalance();
                    }
                });
    }


}
