/*
 * Shows the gift bag chosen through start, collects a delivery address, creates the order on the
 * server and hands payment to WeChat. start packs the bag and gift index into the intent, and
 * initData reads them back. An AddressEvent fills the receiver fields, and the submit click calls
 * buyGift only when all three are non-empty. A successful order response is kept in orderResponse
 * and turned into a WeChat PayReq. A later MallPayResultEvent starts queryPayResult, whose
 * PayResultObserver queries again on failure, using retryCount as the cap.
 */
package com.app.huataolife.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.dialog.InputAddressDialogFragment;
import com.app.huataolife.pojo.ht.GiftBagInfo;
import com.app.huataolife.pojo.ht.GiftBagVOInfo;
import com.app.huataolife.pojo.ht.OrderCreateResponse;
import com.app.huataolife.pojo.ht.request.BuyGiftRequest;
import com.app.huataolife.pojo.ht.request.PayResultRequest;
import com.app.huataolife.view.TopBarView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.core.event.AddressEvent;
import app.core.event.MallPayResultEvent;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.LocalStore;
import app.update.NumberFormatUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import common.base.app.util.ClickGuard;

//福包-确认订单
public class GiftOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_gift)
    public TextView tvGift;
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rl_info)
    public RelativeLayout rlInfo;

    /**
     * Set from the intent in initData and may be null. In that case the price and gift stay as
     * laid out, and the order request carries no id.
     */
    private GiftBagInfo giftBagInfo;
    /**
     * Index into the bag's gift list; it defaults to 0 when the extra is absent.
     */
    private int giftPos;

    //接收地址信息
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;

    /**
     * Last order returned by buyGift. launchWxPay dereferences it, so it must be set before that
     * call.
     */
    private OrderCreateResponse orderResponse;
    /**
     * Failed payment queries so far. PayResultObserver reads and bumps it to cap polling, and it
     * is shared by every query this activity starts.
     */
    private int retryCount;

    /**
     * Static accessor so PayResultObserver, a separate class, can read the private counter.
     */
    public static int getRetryCount(GiftOrderConfirmActivity activity) {
        return activity.retryCount;
    }

    /**
     * Post-increment: it returns the value before adding one, e.g. a count of 5 returns 5 and
     * leaves 6. PayResultObserver ignores the returned value.
     */
    public static int incrementRetryCount(GiftOrderConfirmActivity activity) {
        return activity.retryCount++;
    }

    /**
     * The keys "giftBagInfo" and "giftPos" must match what initData reads; the bag travels as a
     * Serializable extra.
     */
    public static void start(Context context, GiftBagInfo giftBagInfo, int i) {
        Intent intent = new Intent(context, GiftOrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftBagInfo", giftBagInfo);
        bundle.putInt("giftPos", i);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gift_order_confirm;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.vip_confirm_order));
        giftBagInfo = (GiftBagInfo) getIntent().getSerializableExtra("giftBagInfo");
        giftPos = getIntent().getIntExtra("giftPos", 0);
        if (giftBagInfo != null) {
            tvPrice.setText(NumberFormatUtils.formatPrice(giftBagInfo.getPrice()));
            //赠礼名称
            List<GiftBagVOInfo> vo = giftBagInfo.getGiftPackGoodsVOList();
            // The gift name is shown only when the list exists and giftPos is inside it. E.g. a
            // list of 3 with giftPos 3 leaves tvGift as laid out.
            if (vo != null && giftPos < vo.size()) tvGift.setText(vo.get(giftPos).getName());
        }
    }

    private void submitGiftOrder() {
        // Address fields come from the last AddressEvent; onViewClicked has already checked that
        // none is empty.
        BuyGiftRequest vipInfoRequest = new BuyGiftRequest();
        vipInfoRequest.detailAddress = receiverAddress;
        vipInfoRequest.name = receiverName;
        vipInfoRequest.phone = receiverPhone;
        if (giftBagInfo != null) {
            vipInfoRequest.id = giftBagInfo.getId();
        }
        // AutoDispose ties the request to this activity's lifecycle, so a response that arrives
        // after the screen is torn down is dropped instead of reaching views.
        ApiClient.getInstance().getApi().buyGift(vipInfoRequest).compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<OrderCreateResponse>(false) {
                    @Override
                    public void onFailure(String errMsg, String meCode) {
                        LogUtils.e(TAG, "errorMsg=" + errMsg + "; errCode=" + meCode);
                        showToast2(errMsg);
                    }

                    @Override
                    public void onSuccess(OrderCreateResponse loginResponse) {
                        // A null body neither stores an order nor starts payment, and no message
                        // is shown.
                        if (loginResponse != null) {
                            orderResponse = loginResponse;
                            launchWxPay();
                        }
                    }

                });
    }


    @Override
    public boolean isReady() {
        return true;
    }

    //查询支付结果
    @SuppressLint("AutoDispose")
    public void queryPayResult(String orderNo) {
        // Each call builds a fresh PayResultObserver that carries this activity. Retries therefore
        // share the activity's retryCount rather than a per-request count.
        PayResultRequest vipInfoRequest = new PayResultRequest();
        vipInfoRequest.orderNo = orderNo;
        ApiClient.getInstance().getApi().selectGiftOrder(vipInfoRequest).compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new PayResultObserver(this, false, orderNo));
    }

    public void launchWxPay() {
        LocalStore instance = LocalStore.get(this);
        // The order number is persisted before the WeChat request leaves the app.
        instance.putString("qutao_tradeNo", String.valueOf(orderResponse.getOrderNo()));
        final IWXAPI weChatAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        // Every PayReq field is copied unchanged from the server's order response.
        request.appId = orderResponse.getAppid();
        request.partnerId = orderResponse.getPartnerId();
        request.prepayId = orderResponse.getPrepayId();
        request.packageValue = orderResponse.getPackageVal();
        request.nonceStr = orderResponse.getNonceStr();
        request.timeStamp = orderResponse.getTimestamp();
        request.sign = orderResponse.getSign();
        // sendReq only hands off to WeChat. Payment status is checked afterwards by queryPayResult
        // when a MallPayResultEvent arrives.
        weChatAPI.sendReq(request);
    }

    //商城通知支付
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mallPayResult(MallPayResultEvent payResultEvent) {
        // Null events are ignored. Otherwise the event's order number, not orderResponse, drives
        // the query.
        if (payResultEvent != null) {
            queryPayResult(payResultEvent.orderNo);
        }
    }

    //接收地址信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressEvent event) {
        // Stores the receiver fields that the submit check requires, then swaps the select-address
        // prompt for the filled info block.
        if (event != null) {
            receiverName = event.name;
            receiverPhone = event.phone;
            receiverAddress = event.address;
            tvSelect.setVisibility(View.GONE);
            rlInfo.setVisibility(View.VISIBLE);
            userName.setText(receiverName);
            tvPhone.setText(receiverPhone);
            tvAddress.setText(receiverAddress);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar icons, and fitsSystemWindows is off, so content is laid out under the
        // status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.ll_address, R.id.tv_submit})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Fast repeat taps on the same view id are dropped, on top of the click listener's own
        // debouncing.
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            //收货地址
            case R.id.ll_address:
                InputAddressDialogFragment inputAddressDialogFragment = new InputAddressDialogFragment();
                inputAddressDialogFragment.show(getSupportFragmentManager(), "InputAddressDialogFragment");
                break;
            //提交订单
            case R.id.tv_submit:
                // All three address parts must be non-empty before an order is created; otherwise
                // a prompt to fill in the address is shown.
                if (TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(receiverPhone) || TextUtils.isEmpty(receiverAddress)) {
                    showToast2("请填写收货地址");
                    return;
                }
                submitGiftOrder();
                break;
            default:
                break;
        }
    }
}
