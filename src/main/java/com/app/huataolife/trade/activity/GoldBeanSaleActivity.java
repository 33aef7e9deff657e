/*
 * Sells gold beans. The user picks an amount from a fixed menu or types a custom multiple of five,
 * and the screen shows the contribution cost, the payout and the bean count. A sale is submitted
 * after a trade-password dialog. At start the screen asks the server for saved payment codes: if
 * some come back, the grid lists them for choosing one; otherwise it becomes an image picker whose
 * chosen QR photo is uploaded at once. Confirming checks the cached account balances, then either
 * sends the sale with the chosen code's image URL or saves the uploaded image as a payment code
 * and sends the sale alongside it. The trade password lives in one field that each sale request
 * reads once and clears, and a success refreshes the account and opens the bean record list.
 */
package com.app.huataolife.trade.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.JsonUtils;
import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.utils.GlideEngine;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.dialog.InputPasswordDialogFragment;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.mine.adapter.GridImageAdapter;
import com.app.huataolife.mine.adapter.GridImageAdapter2;
import com.app.huataolife.network.BaseResponse;
import com.app.huataolife.pojo.ht.CodeInfo;
import com.app.huataolife.pojo.ht.GoldBeanCommonInfo;
import com.app.huataolife.pojo.ht.PayCodeInfo;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.request.PayCodeRequest;
import com.app.huataolife.pojo.ht.request.SaleBeanRequest;
import com.app.huataolife.pojo.old.PhotoBean;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.trade.adapter.GoldBeanMenuAdapter;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.FullyGridLayoutManager;
import com.app.huataolife.view.TopBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.MainHandler;
import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.BitmapObserver;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.GsonUtils;
import app.update.MessageUtils;
import app.update.NumberFormatUtils;
import app.update.StatusBarUtils;
import app.core.update.callback.CallbackHolder;
import app.core.base.util.permission.PermissionRequester;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import common.base.app.util.ClickGuard;

//出售金豆
public class GoldBeanSaleActivity extends BaseActivity implements GridImageAdapter.OnItemDeleteListener {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.rv_bean)
    public FixRecyclerView rvBean;
    @BindView(R.id.et_content)
    public ClearEditText etBeanNum;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.qr_title)
    public TextView qrTitle;

    /**
     * Pricing data passed in by startSaleActivity under "beanEntity". Its sale contribution rate
     * and open price drive both the displayed summary and the contribution check, and a null value
     * leaves the summary untouched.
     */
    private GoldBeanCommonInfo commonInfo;
    /**
     * Password typed in the dialog. Empty means the dialog must be shown before a sale, and it is
     * cleared after every request, so a retry asks again.
     */
    private String tradePassword;

    /**
     * Menu labels. All but the last are bean amounts parsed as integers; the last entry reveals
     * the free-entry field instead of being a number.
     */
    private String[] menuItems = { "5", "10", "15", "25", "35", "45", "50", "65", "自定义"};

    /**
     * One flag per menu label, in the same order. The click handler keeps at most one flag TRUE
     * and hands the array to the adapter for highlighting.
     */
    private Boolean[] menuSelectedFlags = { Boolean.FALSE,  Boolean.FALSE,  Boolean.FALSE,  Boolean.FALSE,  Boolean.FALSE,  Boolean.FALSE,  Boolean.FALSE,  Boolean.FALSE,  Boolean.FALSE };

    private List<String> menuList= new ArrayList<>();

    private GoldBeanMenuAdapter menuAdapter;

    /**
     * Index into menuList of the chosen entry, -1 until the first click. The last index means the
     * amount comes from etBeanNum.
     */
    private int selectedIndex=-1;
    // 选择的图片
    private GridImageAdapter imageAdapter;
    /**
     * Images returned by the picker. They are passed back to the picker so earlier choices stay
     * selected, and they are compared against a snapshot to drop stale upload results.
     */
    private List<LocalMedia> selectedMedia=new ArrayList<>();
    /**
     * Counter bumped by each upload, so only the response to the newest upload is stored.
     */
    private int uploadGeneration;
    // 可选最大数量
    private int maxSelectNum=1;
    // 服务器的图片地址
    private ArrayList<PhotoBean> uploadedPhotos = new ArrayList<>();
    // 本地的图片路径
    private ArrayList<String> localPaths = new ArrayList<>();
    // 收款码
    private GridImageAdapter2 payCodeAdapter;
    /**
     * Saved payment codes from the server. A non-empty list means sales use paymentImageUrl rather
     * than an uploaded photo.
     */
    private List<PayCodeInfo> payCodes=new ArrayList<>();
    /**
     * Trimmed image URL of the payment code currently marked selected. It is set to the first code
     * on load and changed by taps in the code grid.
     */
    private String paymentImageUrl;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gold_bean_sale;
    }

    /**
     * Order matters: commonInfo must be read before the menu can show a summary. initImageList
     * sets up the grid first so it is usable while loadPayCodes waits, and a non-empty reply then
     * swaps the grid to the code list.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        topBarView.setTitle(getString(R.string.ht_gold_bean_sale));
        commonInfo =(GoldBeanCommonInfo) getIntent().getSerializableExtra("beanEntity");
        initMenu();
        initImageList();
        loadPayCodes();
    }

    /**
     * Removes every uploaded entry whose stored position equals the deleted grid position. i steps
     * back after each removal so the element shifted into slot i is also checked.
     */
    @Override
    public void onDelete(int position) {
        if(uploadedPhotos!=null&&uploadedPhotos.size()>0) {
            for(int i=0;i<uploadedPhotos.size();i++) {
                if(uploadedPhotos.get(i).getPosition()==position) {
                    uploadedPhotos.remove(i);
                    i--;
                }
            }
        }
    }

    // 图片选择监听
    private GridImageAdapter.OnAddClickListener onAddPicClickListener =new GridImageAdapter.OnAddClickListener() {
        // Asks for storage write permission first. Only a granted result opens the picker, a
        // refusal shows a toast, and errors are ignored.
        @Override
        public void onAddClick() {
            PermissionRequester requester = new PermissionRequester(GoldBeanSaleActivity.this);
            requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // Opens the gallery for images only, capped at maxSelectNum, with
                        // compression on. Request code 188 ties the result to onActivityResult.
                        PictureSelector.create(GoldBeanSaleActivity.this)
                                .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(maxSelectNum)
                                .imageSpanCount(3)
                                .selectionMode(2)
                                .isCamera(false)
                                .previewImage(true)
                                .imageFormat(".png")
                                .enableCrop(false)
                                .compress(true)
                                .minimumCompressSize(100)
                                .rotateEnabled(false)
                                .isGif(true)
                                .selectionMedia(selectedMedia)
                                .forResult(188);
                    } else {
                        Toast.makeText(GoldBeanSaleActivity.this,
                                getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    };
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // A picker result replaces the whole selection, refreshes the grid and starts an
                // upload immediately, so the photo is on the server before confirm is pressed. A
                // cancelled pick leaves everything as it was.
                if(resultCode== Activity.RESULT_OK){
                    // 图片选择回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setMedia(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    uploadImages();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the shared RecyclerView into a three-column picker grid backed by selectedMedia,
     * limited to maxSelectNum and reporting deletes to onDelete.
     */
    private void initImageList() {
        qrTitle.setText("上传收款二维码");
        recyclerView.setVisibility(View.VISIBLE);
        FullyGridLayoutManager manager= new FullyGridLayoutManager(this,3,1,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        imageAdapter =new GridImageAdapter(this, onAddPicClickListener);
        imageAdapter.setMedia(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        imageAdapter.setDeleteListener(this);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Reuses the same RecyclerView for the saved codes, replacing its layout manager and adapter.
     */
    private void initPayCodeList() {
        qrTitle.setText("选择交易方式");
        recyclerView.setVisibility(View.VISIBLE);
        FullyGridLayoutManager manager= new FullyGridLayoutManager(this,3,1,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        payCodeAdapter =new GridImageAdapter2(this);
        recyclerView.setAdapter(payCodeAdapter);
        payCodeAdapter.setPayCodes(payCodes);
        payCodeAdapter.setDeleteListener(new GridImageAdapter2.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                if(payCodes.size()>0) {
                    for(int i=0;i<payCodes.size();i++) {
                        payCodes.get(i).setSelect(Boolean.FALSE);
                    }
                    payCodes.get(position).setSelect(Boolean.TRUE);
                    payCodeAdapter.setPayCodes(payCodes);
                    paymentImageUrl=payCodes.get(position).getPaymentImageUrl().trim();
                }
            }
        });
    }

    /**
     * Entry point for other screens. The entity goes in as a Serializable extra under the key
     * initData reads back.
     */
    public static void startSaleActivity(Activity context, GoldBeanCommonInfo entity) {
        Intent intent = new Intent(context, GoldBeanSaleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("beanEntity", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_confirm,R.id.tv_left})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        if (ClickGuard.isFastClick(id)) {
            return;
        }
        switch (id) {
            case R.id.tv_confirm:
                onConfirmSale();
                break;
        }
    }

    /**
     * Builds the three-column amount menu and the debounced listener for the custom amount field.
     */
    private void initMenu(){
        menuList= new ArrayList<>(Arrays.asList(menuItems));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3,RecyclerView.VERTICAL, false);
        rvBean.setLayoutManager(layoutManager);
        menuAdapter = new GoldBeanMenuAdapter(this);
        rvBean.setAdapter(menuAdapter);
        menuAdapter.updateItems(menuList,menuSelectedFlags);
        menuAdapter.setOnItemClickListener(new GoldBeanMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MessageUtils.hideKeyboard(GoldBeanSaleActivity.this);
                selectedIndex=position;
                for(int i=0;i<menuSelectedFlags.length;i++){
                    menuSelectedFlags[i]=Boolean.FALSE;
                }
                menuSelectedFlags[position]=Boolean.TRUE;
                menuAdapter.updateItems(menuList,menuSelectedFlags);
                 if(position==menuList.size()-1){
                     etBeanNum.setVisibility(View.VISIBLE);
                 }else{
                     etBeanNum.setVisibility(View.GONE);
                     updateSaleSummary(menuList.get(selectedIndex));
                 }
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
                // Each non-empty edit cancels the pending recalculation and schedules a new one
                // 100 ms later, so fast typing yields one update. Clearing the text resets all
                // three labels to zero at once.
                if(!TextUtils.isEmpty(s.toString())) {
                    if (textChangeRunnable != null) {
                        handler.removeCallbacks(textChangeRunnable);
                    }
                    handler.postDelayed(textChangeRunnable,100);
                }else{
                    tvValue.setText("消耗贡献值:0");
                    tvRight.setText("到账金额:0");
                    tvLeft.setText("售出金豆:0");
                }
            }
        });

    }

    /**
     * Delayed recalculation. It reads the amount from the field when the last menu entry is
     * selected, or from the menu otherwise, and stops with a message when a typed value is not a
     * multiple of five: 12 is refused while 15 passes.
     */
    private Runnable textChangeRunnable = new Runnable() {
        @Override
        public void run() {
            if(selectedIndex != -1) {
                String value=null;
                if(selectedIndex == menuList.size()-1) {
                    value = etBeanNum.getText().toString().trim();
                    if(!TextUtils.isEmpty(value)) {
                        if(Integer.parseInt(value.toString())%5!=0) {
                            MessageUtils.showMessage(GoldBeanSaleActivity.this,getString(R.string.ht_gold_bean_num_multiple));
                            return;
                        }
                    }
                }else{
                    value=menuList.get(selectedIndex);
                }
                updateSaleSummary(value);
            }
        }
    };

    /**
     * Example: rate "20" and 25 beans give 20 * 25 / 100.0 = 5.0 contribution, and open price
     * "0.5" gives 25 * 0.5 = 12.5 payout before formatting. The rate is parsed as an int, and
     * dividing by 100.0 keeps the fraction.
     */
    public void updateSaleSummary(String goldenBean) {
        if(!TextUtils.isEmpty(goldenBean)) {
            if(commonInfo!=null) {
                int goldenBeanValue = Integer.parseInt(goldenBean);
                // 更新 消耗贡献值
                tvValue.setText("消耗贡献值:" + NumberFormatUtils.formatValue(
                        (Integer.parseInt(commonInfo.getSaleContributionRate()) * goldenBeanValue) / 100.0
                ));
                // 更新 到账金额
                double consumeValue=NumberFormatUtils.multiply(goldenBeanValue,Double.parseDouble(commonInfo.getOpenPrice()));
                tvRight.setText("到账金额:"+ NumberFormatUtils.formatMoney(UserSession.formatAmount(consumeValue)));
                // 更新 售出金豆
                tvLeft.setText("售出金豆:" + goldenBean);
            }
        }
    }

    /**
     * Validates in order: a selection exists; a custom amount is present and a multiple of five;
     * the amount fits the cached bean balance; and its contribution cost fits the contribution
     * balance. Nothing is sent when no cached account exists.
     */
    private void onConfirmSale() {
        if (selectedIndex == -1) {
            showToast2("请选择售出金豆的数量");
            return;
        }
        String toSaleNum=null;
        if(selectedIndex==menuList.size()-1) {
            toSaleNum = etBeanNum.getText().toString().trim();
            if(TextUtils.isEmpty(toSaleNum)) {
                showToast2("请输入售出金豆的数量");
                return;
            }
            if(Integer.parseInt(toSaleNum)%5!=0) {
                showToast2(getString(R.string.ht_gold_bean_num_multiple));
                return;
            }
        }else{
            toSaleNum=menuList.get(selectedIndex);
        }
        // Both balance checks use the account cached in UserSession, not a fresh server value.
        // With rate 20 and 30 beans, the contribution needed is 30 * 20 / 100.0 = 6.0.
        if(UserSession.getUserAccount()!=null) {
            // 检查金豆余额
            if(Double.parseDouble(toSaleNum)>Double.parseDouble(UserSession.getUserAccount().getGoldenBean())) {
                showToast2("金豆不足");
                return;
            }
            // 检查贡献值余额
            if((Integer.parseInt(commonInfo.getSaleContributionRate())*(Integer.parseInt(toSaleNum)))/100.0>
                    Double.parseDouble(UserSession.getUserAccount().getContributionValue())) {
                showToast2("贡献值不足");
                return;
            }
            // With saved codes, the selected code's URL is used and the sale is sent alone.
            // Without them, the first uploaded photo is required and is saved as a payment code
            // together with the sale. An empty password opens the dialog first in both cases.
            if(payCodes.size()>0) {
                if(TextUtils.isEmpty(tradePassword)) {
                    verifyPasswordThenSale(paymentImageUrl,toSaleNum);
                }else{
                    submitSaleWithPhoto(paymentImageUrl,toSaleNum);
                }
            }else{
                if(uploadedPhotos==null||uploadedPhotos.size()<=0) {
                    showToast2("请上传收款二维码");
                    return;
                }else{
                    if(TextUtils.isEmpty(tradePassword)) {
                        verifyPasswordThenSale(uploadedPhotos.get(0).getImageUrl(),toSaleNum);
                    }else{
                        submitSaleWithPayCode(uploadedPhotos.get(0).getImageUrl(),toSaleNum);
                    }
                }
            }
        }
    }

    // 上传图片
    private void uploadImages() {
        // Takes a new generation number and snapshots the selection, so a reply is kept only if no
        // later upload started and every sent image is still selected.
        final int generation = ++uploadGeneration;
        final List<LocalMedia> sent = new ArrayList<>(selectedMedia);
        // Earlier paths and results are dropped before sending, so onConfirmSale sees no photo
        // until this upload succeeds.
        localPaths.clear();
        uploadedPhotos.clear();
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            String localPath = selectedMedia.get(i).getCompressPath();
            localPaths.add(localPath);
            File file = new File(localPath);
            RequestBody photoRB = RequestBody.create(MediaType.parse("image/*"), file);
            // The map key embeds the file name after the part name "file". Two selected files with
            // the same name would share one key, and only the last would be sent.
            params.put("file\";filename=\"" + file.getName(), photoRB);
        }

        ApiClient.getInstance().getUploadService().uploadPartMap(params)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String message, String messageCode) {
                        showToast2("图片上传失败，请重新上传");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Stale or null replies are dropped without a message. A kept reply is
                        // parsed from its string form.
                        if (data != null && generation == uploadGeneration && selectedMedia.containsAll(sent)) {
                            String imgUrl = data.toString();
                            // Keeps the text between the first character and the last "]". For
                            // example, "[u1,u2]" becomes "u1,u2", which splits into two photos
                            // with positions 0 and 1, while text without a comma becomes one photo
                            // at position 0.
                            imgUrl = imgUrl.substring(1, imgUrl.lastIndexOf("]"));
                            if (imgUrl.contains(",")) {
                                String[] imgUrls = imgUrl.split(",");
                                for (int i=0; i<imgUrls.length; i++) {
                                    PhotoBean photoBean = new PhotoBean();
                                    photoBean.setImageUrl(imgUrls[i]);
                                    photoBean.setPosition(i);
                                    uploadedPhotos.add(photoBean);
                                }
                            } else {
                                PhotoBean photoBean = new PhotoBean();
                                photoBean.setImageUrl(imgUrl);
                                photoBean.setPosition(0);
                                uploadedPhotos.add(photoBean);
                            }
                            showToast2("图片上传成功");
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics call in onResume so the time spent on this screen is counted.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBar(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending amount recalculation so it cannot touch views after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches saved payment codes. A failure or an empty list keeps the upload grid; a non-empty
     * list marks the first code selected and switches the grid to the code list.
     */
    private void loadPayCodes() {
        ApiClient.getInstance().getTradeService().selectPaymentCodes(new RequestBaseBean())
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<PayCodeInfo>>(false) {
                    @Override
                    public void onFailure(String message, String messageCode) {
                        initImageList();
                    }

                    @Override
                    public void onSuccess(List<PayCodeInfo> data) {
                        if(data!=null&&data.size()>0) {
                            for(int i=0;i<data.size();i++) {
                                if(i==0) {
                                    data.get(0).setSelect(Boolean.TRUE);
                                }else {
                                    data.get(i).setSelect(Boolean.FALSE);
                                }
                            }
                            payCodes=data;
                            // The first code's URL is preselected so a sale can be sent without a
                            // tap in the grid.
                            paymentImageUrl=payCodes.get(0).getPaymentImageUrl().trim();
                            initPayCodeList();
                        }else {
                            initImageList();
                        }
                    }
                });
    }

    /**
     * Created along with the activity, so it posts to the thread that built the screen, which is
     * where textChangeRunnable touches views.
     */
    private Handler handler=new Handler();
    /**
     * Sends the sale for a saved payment code. On failure the password is cleared and the message
     * shown, and code "22222" also reopens the password dialog one second later. Success clears
     * the password and opens the record list.
     */
    @SuppressLint("AutoDispose")
    private void submitSaleWithPhoto(String paymentImageUrl,String goldenBean){
        buildSaleBeanRequest(paymentImageUrl,goldenBean).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String message, String messageCode) {
                tradePassword="";
                if(messageCode.equals("22222")) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            verifyPasswordThenSale(paymentImageUrl,goldenBean);
                        }
                    },1000L);
                }
                ToastUtils.showToastShort(GoldBeanSaleActivity.this, message);
            }

            @Override
            public void onSuccess(Object data) {
                showToast2("正在售出中...");
                tradePassword="";
                openSaleRecord();
            }
        });
    }

    /**
     * Shows the password dialog. A non-empty entry is stored, and the sale is resent along the
     * path matching the current state: the selected code's URL when codes exist, otherwise the
     * first uploaded photo. Cancel does nothing.
     */
    private void verifyPasswordThenSale(String paymentImageUrl,String goldenBean){
        InputPasswordDialogFragment dialog=new InputPasswordDialogFragment(new InputPasswordDialogFragment.PasswordListener() {
            @Override
            public void onPasswordComplete(String paymentPassword) {
                if (!TextUtils.isEmpty(paymentPassword)) {
                    tradePassword=paymentPassword;
                    if(payCodes.size()>0) {
                        submitSaleWithPhoto(GoldBeanSaleActivity.this.paymentImageUrl,goldenBean);
                    }else{
                        if(uploadedPhotos!=null&&uploadedPhotos.size()>0) {
                            submitSaleWithPayCode(uploadedPhotos.get(0).getImageUrl(),goldenBean);
                        }
                    }
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "InputPasswordDialogFragment");
    }

    /**
     * Only builds the call that stores an image URL as a payment code; submitSaleWithPayCode
     * subscribes to it through zip.
     */
    public Observable<BaseResponse<Object>> buildPayCodeRequest(String paymentImageUrl){
        PayCodeRequest request=new PayCodeRequest();
        request.setPaymentImageUrl(paymentImageUrl);
        return ApiClient.getInstance().getTradeService().savePaymentCode(request)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Copies the current tradePassword into the request and clears the field right away. Each
     * password is therefore sent with one sale only, and any later attempt needs the dialog again.
     */
    public Observable<BaseResponse<Object>> buildSaleBeanRequest(String paymentImageUrl,String goldenBean){
        SaleBeanRequest request=new SaleBeanRequest();
        request.setPaymentImageUrl(paymentImageUrl);
        request.setGoldenBean(goldenBean);
        request.setTradePassword(tradePassword);
        tradePassword="";
        return ApiClient.getInstance().getTradeService().saleBean(request)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Runs the code save and the sale together with zip and keeps only the sale response. An error
     * from either call goes to onError, which clears the password and shows the message.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void submitSaleWithPayCode(String paymentImageUrl,String goldenBean){
        Observable.zip(buildPayCodeRequest(paymentImageUrl),buildSaleBeanRequest(paymentImageUrl,goldenBean),
                new BiFunction<BaseResponse<Object>, BaseResponse<Object>, Object>() {
                    @Override
                    public Object apply(BaseResponse<Object> baseResponse, BaseResponse<Object> baseResponse2) throws Exception {
                        return baseResponse2;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribeWith(new BitmapObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        tradePassword="";
                        ToastUtils.showToastShort(GoldBeanSaleActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object response) {
                        System.out.println("++++++++++++++"+response);
                        // The reply is turned to JSON and read back as CodeInfo to get its code
                        // and message. "00000" is treated as success; "22222" reopens the password
                        // dialog after one second, in addition to the toast.
                        CodeInfo money1 = GsonUtils.fromJson(JsonUtils.toJson(response), CodeInfo.class);
                        if (money1.getCode().equals("00000")) {
                            showToast2("正在售出中...");
                            tradePassword="";
                            openSaleRecord();
                        } else {
                            tradePassword="";
                            if(money1.getCode().equals("22222")) {
                                MainHandler.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        verifyPasswordThenSale(GoldBeanSaleActivity.this.paymentImageUrl,goldenBean);
                                    }
                                },1000L);
                            }
                            ToastUtils.showToastShort(GoldBeanSaleActivity.this, money1.getMessage());
                        }
                    }
                });
    }

    /**
     * Refreshes the user account, then opens the bean record screen with type 1 once the account
     * callback arrives.
     */
    private void openSaleRecord() {
        AppDataModel.fetchUserAccount(new CallbackHolder.Callback<UserAccountBean>() {
            @Override
            public void onResult(UserAccountBean data) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                launchActivity(MyGoldBeanRecordActivity.class, bundle);
            }
        });
    }
}
