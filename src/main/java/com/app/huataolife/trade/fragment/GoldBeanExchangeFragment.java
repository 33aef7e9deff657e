/*
 * Lets the user trade silver beans for gold beans, or gold beans for silver beans, depending on
 * beanType. A grid of preset amounts ends in a custom entry, and the tapped item sets
 * selectedIndex. Preset taps and debounced edits of the custom field both end in updateDisplay,
 * which shows the spent amount raised by the fee rate from beanInfo, next to the amount received.
 * The confirm button checks the amount and balance, gets a trade password from a dialog, and sends
 * the matching exchange request. On success it refetches the account and offers the matching
 * record screen. beanType and beanInfo are read from the arguments in onCreate, and setupViews and
 * every later step rely on them.
 */
package com.app.huataolife.trade.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.dialog.InputPasswordDialogFragment;
import com.app.huataolife.home.activity.PartnerCenterActivity;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.mine.activity.MySilverBeanRecordActivity;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.request.ExBeanRequest;
import com.app.huataolife.trade.adapter.GoldBeanMenuAdapter;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.FixRecyclerView;

import app.core.AppDataModel;
import app.core.UserSession;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.update.MessageUtils;
import app.update.NumberFormatUtils;
import app.core.update.callback.CallbackHolder;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import common.base.app.util.ClickGuard;

public class GoldBeanExchangeFragment extends BaseFragment {

    //兑换金豆/银豆
    @BindView(R.id.rv_bean)
    public FixRecyclerView rvBean;
    @BindView(R.id.et_content)
    public ClearEditText etBeanNum;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_left_num)
    public TextView tvLeftNum;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_right_num)
    public TextView tvRightNum;
    @BindView(R.id.iv_fei)
    public ImageView ivFei;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_rate)
    public TextView tvRate;
    @BindView(R.id.tv_contact)
    public TextView tvContact;

    /**
     * Rate source for both directions; when it is null, updateDisplay shows nothing and setupViews
     * leaves the rate line unset.
     */
    private GoldBeanCommonInfo beanInfo;
    /**
     * Receives the same items list and selectedStates array on every refresh, so it always
     * reflects the single selection.
     */
    private GoldBeanMenuAdapter menuAdapter;
    /**
     * Set only when a password is entered in the dialog, and cleared again once a request carries
     * it and after every response, success or failure.
     */
    private String tradePassword;

    //默认展示的菜单项
    private String[] defaultItems = {"5", "10", "15", "25", "35", "45", "50", "65", "自定义"};

    // 选中状态数组（初始全为false，确保只有一个为true点击时更新）
    private Boolean[] selectedStates = {false, false, false, false, false, false, false, false, false};

    // 保存展示的数据
    private List<String> items = new ArrayList<>();

    // 记录当前选中的项
    private int selectedIndex = -1; // -1表示未选中任何项

    /**
     * 0 selects silver-to-gold; any other value selects gold-to-silver. It is read from the
     * "position" argument.
     */
    private int beanType;

    /**
     * Created with the no-argument constructor, so posted runnables run on the looper of the
     * thread that built the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Runs 100 ms after the last non-empty edit, and when the custom entry is tapped. The preset
     * items update the display directly when tapped.
     */
    private Runnable inputRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing is selected yet, so there is no amount to show.
            if (selectedIndex == -1){
                return;
            }
            String num;
            // The last item is the custom entry, so its amount comes from the text field instead
            // of the item label.
            if (selectedIndex == items.size() - 1){
                //自定义输入类型
                num = etBeanNum.getText().toString().trim();
                // Empty text skips the multiple check; updateDisplay then returns at once on the
                // empty string.
                if (!TextUtils.isEmpty(num)){
                    // For example, 12 shows the multiple message and leaves the totals as they
                    // were, while 15 passes through.
                    if (Integer.parseInt(num.toString()) % 5 != 0) {
                        MessageUtils.showMessage(getActivity(), getString(R.string.ht_gold_bean_num_multiple));
                        return;
                    }
                }
            }else {
                // A preset label such as "25" is used as the amount directly.
                num = items.get(selectedIndex);
            }

            updateDisplay(num);
        }
    };

    @OnClick({R.id.iv_fei, R.id.tv_confirm, R.id.tv_contact})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // ClickGuard keys repeat taps by view id and drops one that comes too soon after the last.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_fei:
                launchActivity(PartnerCenterActivity.class, null);
                break;
            case R.id.tv_confirm:
                submitExchange();
                break;
        }
    }

    /**
     * Repeats the checks made by inputRunnable but reports problems as toasts. It then either
     * prompts for a password or sends the request with the one already held.
     */
    private void submitExchange() {
        if (selectedIndex == -1){
            if (beanType == 0){
                showToast("请选择兑换金豆的数量");
            }else {
                showToast("请选择兑换银豆的数量");
            }
            return;
        }
        String num;
        // The custom entry must be non-empty and a multiple of 5 before any balance check.
        if (selectedIndex == items.size() - 1){
            //自定义输入类型
            num = etBeanNum.getText().toString().trim();
            if (TextUtils.isEmpty(num)){
                if (beanType == 0){
                    showToast("请输入兑换金豆的数量");
                }else {
                    showToast("请输入兑换银豆的数量");
                }
                return;
            }
            if (Integer.parseInt(num) % 5 != 0) {
                showToast(getString(R.string.ht_gold_bean_num_multiple));
                return;
            }
        }else {
            num = items.get(selectedIndex);
        }
        // With no cached account, confirm does nothing and shows no message.
        if (UserSession.getUserAccount() != null) {
            if (beanType == 0) {
                //银豆兑金豆
                double account = Double.parseDouble(UserSession.getUserAccount().getCanExchangeSilverBean());
                String leftVal = tvLeftNum.getText().toString();
                if (!TextUtils.isEmpty(leftVal)){
                    if (Double.parseDouble(leftVal) > account) {
                        showToast("银豆不足");
                        return;
                    }
                }
                //兑换金豆
                if (TextUtils.isEmpty(tradePassword)) {
                    showPasswordDialog(num);
                } else {
                    exchangeGold(num);
                }
            } else {
                //金豆兑银豆
                double account = Double.parseDouble(UserSession.getUserAccount().getGoldenBean());
                // For gold-to-silver, num (the silver amount to receive) is compared against the
                // gold balance.
                if (Double.parseDouble(num) > account) {
                    showToast("金豆不足");
                    return;
                }
                //兑换银豆
                if (TextUtils.isEmpty(tradePassword)) {
                    showPasswordDialog(num);
                } else {
                    exchangeSilver(num);
                }
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void exchangeGold(String val) {
        ExBeanRequest request = new ExBeanRequest();
        request.setGoldenBean(val);
        request.setTradePassword(tradePassword);
        // The password is cleared as soon as it is copied into the request, so the fragment does
        // not keep it while the call runs.
        tradePassword = "";
        ApiClient.getInstance().getApiService().exchangeBean(request).compose(RxSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String message, String errorCode) {
                tradePassword = "";
                // Error code "22222" reopens the password dialog for the same amount. The server
                // message is shown as a toast either way.
                if (errorCode.equals("22222")) {
                    showPasswordDialog(val);
                }
                showToast(message);
            }

            @Override
            public void onSuccess(Object result) {
                tradePassword = "";
                // Refetches the account so balances are current for the next check; the fetched
                // result itself is not read here.
                AppDataModel.fetchUserAccount(new CallbackHolder.Callback<UserAccountBean>() {
                    @Override
                    public void onResult(UserAccountBean result) {
                        // Either guard ends the callback silently, for example once the views have
                        // been unbound and tvLeftNum is null.
                        if (beanInfo == null) {
                            return;
                        }
                        if (tvLeftNum == null){
                            return;
                        }
                        // Reads the spend last written by updateDisplay, at the moment the
                        // callback runs.
                        String silverNum = tvLeftNum.getText().toString();
                        // Kind 1 makes the dialog's confirm open the gold bean record screen.
                        showSuccessDialog(1, "此次兑换消耗了" + silverNum + "个银豆，兑换费率为" + beanInfo.getExchangeGoldenBean() + "%");
                    }
                });
            }
        });
    }

    @SuppressLint("AutoDispose")
    private void exchangeSilver(String val) {
        ExBeanRequest request = new ExBeanRequest();
        request.setSilverBean(val);
        request.setTradePassword(tradePassword);
        tradePassword = "";
        ApiClient.getInstance().getApiService().exchangeSilverBean(request).compose(RxSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String message, String errorCode) {
                tradePassword = "";
                // Same retry rule as the gold direction: code "22222" asks for the password again
                // with the same amount.
                if (errorCode.equals("22222")) {
                    showPasswordDialog(val);
                }
                showToast(message);
            }

            @Override
            public void onSuccess(Object result) {
                tradePassword = "";
                AppDataModel.fetchUserAccount(new CallbackHolder.Callback<UserAccountBean>() {
                    @Override
                    public void onResult(UserAccountBean result) {
                        if (beanInfo == null) {
                            return;
                        }
                        if (tvLeftNum == null){
                            return;
                        }
                        String goldenBean = tvLeftNum.getText().toString();
                        // In this direction tvLeftNum shows the spent gold.
                        showSuccessDialog(2, "此次兑换消耗了" + goldenBean + "个金豆");
                    }
                });
            }
        });
    }

    /**
     * Navigates only when the dialog reports type 1. A value of 1 for a opens the gold record, and
     * any other value opens the silver record.
     */
    private void showSuccessDialog(int a, String content) {
        new DialogFactory().showCommonTipsDialog(getActivity(), "兑换成功", content,
                new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm(int type) {
                        if (type == 1) {
                            if (a == 1) {
                                //银豆兑金豆
                                launchActivity(MyGoldBeanRecordActivity.class, null);
                            } else {
                                //金豆兑银豆
                                launchActivity(MySilverBeanRecordActivity.class, null);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the grid from defaultItems and wires single selection. It also wires the custom
     * field, whose edits are debounced through handler.
     */
    private void setupMenu() {

        //初始化数据集合
        items = new ArrayList<>(Arrays.asList(defaultItems));

        // 创建3列的GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvBean.setLayoutManager(manager);
        // 创建适配器
        menuAdapter = new GoldBeanMenuAdapter(getActivity());
        rvBean.setAdapter(menuAdapter);
        // 初始化数据和选中状态
        menuAdapter.updateItems(items, selectedStates);

        // 设置点击监听器
        menuAdapter.setOnItemClickListener(position -> {
            // Hides the keyboard so it does not stay open after switching away from the custom
            // field.
            MessageUtils.hideKeyboard(getActivity());
            // 更新选中状态：只保留当前点击的为true，其他均为false
            selectedIndex = position;
            // Clearing every flag first leaves exactly one true entry, at the tapped position.
            for (int i = 0; i < selectedStates.length; i++) {
                selectedStates[i] = false;
            }
            selectedStates[position] = true;

            // 更新适配器，刷新界面
            menuAdapter.updateItems(items, selectedStates);
            // The custom entry shows the input field and updates from its text. Presets hide it
            // and update the totals at once.
            if (position == items.size() - 1) {
                etBeanNum.setVisibility(View.VISIBLE);
                // Posting rather than calling directly runs the update on the next loop pass. It
                // uses text already in the field, so reselecting the custom entry restores the
                // totals for earlier input.
                handler.post(inputRunnable);
            } else {
                etBeanNum.setVisibility(View.GONE);
                String selectedItem = items.get(selectedIndex);
                // Presets bypass the multiple-of-5 check, because all of them are multiples of 5.
                updateDisplay(selectedItem);
            }
        });

        etBeanNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves the last totals in place and does not cancel a pending
                // update.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (inputRunnable != null) {
                        // Cancelling before reposting means only the last edit within 100 ms runs
                        // the update. Typing "1" then "15" quickly gives one update, for 15.
                        handler.removeCallbacks(inputRunnable);
                    }
                    // 延迟执行更新
                    handler.postDelayed(inputRunnable, 100);
                }
            }
        });
    }

    /**
     * position becomes beanType (0 for silver-to-gold), and beanInfo travels as a Serializable
     * argument.
     */
    public static GoldBeanExchangeFragment newInstance(int position, GoldBeanCommonInfo beanInfo) {
        GoldBeanExchangeFragment fragment = new GoldBeanExchangeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("beanEntity", beanInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * val is captured, so a later submit or retry sends the same amount. Cancelling does nothing.
     */
    private void showPasswordDialog(String val) {
        InputPasswordDialogFragment passwordDialogFragment = new InputPasswordDialogFragment(new InputPasswordDialogFragment.PasswordListener() {
            @Override
            public void onPasswordComplete(String pwd) {
                // An empty password sends nothing and leaves the dialog result ignored.
                if (!TextUtils.isEmpty(pwd)) {
                    tradePassword = pwd;
                    if (beanType == 0) {
                        //银豆兑换金豆
                        exchangeGold(val);
                    } else {
                        //金豆兑换银豆
                        exchangeSilver(val);
                    }
                }
            }

            @Override
            public void cancel() {

            }
        });
        // Uses the child fragment manager, so the dialog belongs to this fragment.
        passwordDialogFragment.show(getChildFragmentManager(), "InputPasswordDialogFragment");
    }

    /**
     * In both directions, newText is the amount received and is shown unchanged on the right. The
     * left side shows it divided by (1 - rate/100). For example, 45 silver at a rate of 10 gives
     * 45 / 0.9 = 50 gold.
     */
    public void updateDisplay(String newText) {
        if (TextUtils.isEmpty(newText)){
            return;
        }
        if (beanInfo == null) {
            return;
        }
        // Despite its name, this holds the received amount in either direction; the rate strings
        // must also parse as whole numbers.
        int silverNum = Integer.parseInt(newText);
        if (beanType == 0) {
            //银豆兑金豆
            int golden = Integer.parseInt(beanInfo.getExchangeGoldenBean());//百分比的值
            // Cost is grossed up by the fee percentage. With 50 gold at a rate of 20, the cost is
            // 50 / 0.8 = 62.5 silver before formatAmount and formatting. A rate of 100 makes the
            // divisor 0 and the double result Infinity.
            double silver = silverNum / (1 - ((double) golden / 100));
            tvLeftNum.setText("" + NumberFormatUtils.format(UserSession.formatAmount(silver)));
            tvRightNum.setText("" + newText);
        } else {
            //金豆兑银豆
            int rate = Integer.parseInt(beanInfo.getExchangeSilverBean());
            // Spent gold is grossed up by the fee percentage, as the server charges it: 10 silver
            // at a rate of 0 costs 10 gold.
            double gold = silverNum / (1 - ((double) rate / 100));
            tvLeftNum.setText("" + NumberFormatUtils.format(UserSession.formatAmount(gold)));
            tvRightNum.setText("" + newText);
        }
    }

    /**
     * Only rewrites an existing bundle. beanType and beanInfo are not reread until onCreate runs
     * again, so the current screen keeps the old values.
     */
    public void updateArguments(int position, GoldBeanCommonInfo beanInfo) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("position", position); // 更新最新值
            args.putSerializable("beanEntity", beanInfo);
        }
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        if (beanType == 0) {
            ivFei.setVisibility(View.GONE);
            if (beanInfo != null) {
                tvRate.setText("2、当前费率为：" + beanInfo.getExchangeGoldenBean() + "%");
            }
            tvLeft.setText("支出银豆: ");
            tvRight.setText("到账金豆: ");
        } else {
            ivFei.setVisibility(View.GONE);
            if (beanInfo != null) {
                tvRate.setText("2、当前费率为：" + beanInfo.getExchangeSilverBean() + "%");
            }
            tvLeft.setText("支出金豆: ");
            tvRight.setText("到账银豆: ");
        }
        // Must run after the labels are set, because it needs the bound views that setupViews also
        // uses.
        setupMenu();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the framework adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_gold_bean_dui, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending display update so it cannot run once the fragment is gone.
        handler.removeCallbacks(inputRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "position" defaults to 0, which means silver-to-gold; no arguments at all
            // leaves beanInfo null.
            beanType = getArguments().getInt("position", 0);
            beanInfo = (GoldBeanCommonInfo) getArguments().getSerializable("beanEntity");
        }
    }

}
