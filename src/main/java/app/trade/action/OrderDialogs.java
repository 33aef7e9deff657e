/*
 * Shows order-related tip dialogs on the activity at the top of ActivityStack, builds colored
 * title text with spans, and starts a WeChat Pay request from an order-creation response. Every
 * dialog goes through ConfirmDialog.showTipDialog with centered gravity, a title, a message and
 * two button labels. The three notices pass an empty first label. Before it sends the payment
 * request, the payment method saves the trade number under "qutao_tradeNo" and the list position
 * under "qutao_position" in LocalStore.
 */
package app.trade.action;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.old.pt.PtOrderCreateResponse;
import com.app.huataolife.pojo.old.response.pintuan.WxPayInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.ConfirmDialog;
import app.update.ActivityStack;
import app.update.LocalStore;

import java.util.List;

public class OrderDialogs {

    private static OrderDialogs instance;

    /**
     * Creates one shared instance on the first call and returns it afterwards.
     */
    public static OrderDialogs getInstance() {
        if(instance == null) {
            instance = new OrderDialogs();
        }
        return instance;
    }

    /**
     * Shows a notice with only the acknowledge label set; the order number does not appear in the
     * dialog.
     */
    public void showReminderDialog(String orderNo) {
        new ConfirmDialog()
                .showTipDialog(ActivityStack.getInstance().getCurrentActivity(), " 温馨提示", "受疫情及交通管控影响，您的包裹可能会\n延迟配送，请您耐心等待，敬请谅解！", "", "我知道了", Gravity.CENTER, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onClick(int type) {

                    }
                });
    }

    /**
     * Shows a two-button confirmation with cancel and confirm labels and the warning that a
     * cancelled order cannot be restored.
     */
    public void showCancelOrderDialog(String orderId, int tab, int position) {
        new ConfirmDialog()
                .showTipDialog(ActivityStack.getInstance().getCurrentActivity(), " 确定取消订单？", "取消后无法恢复", "取消", "确定", Gravity.CENTER, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onClick(int type) {

                    }
                });
    }

    /**
     * When type is 1, the default prompt is replaced by the virtual-goods text about card details
     * being sent to the order details. Inside the callback, type means the clicked button, not
     * this parameter, because the callback's own parameter shadows it.
     */
    public void showReceiveConfirmDialog(String packageNo, int tab, int position, int type) {
        String strPromptInfo = "为保障售后权益，请检查后再确认收货";
        if (type == 1) {
            strPromptInfo = "虚拟商品确认收货后，平台将在3个工作日内发送卡号/密码至[订单详情]";
        }
        new ConfirmDialog()
                .showTipDialog(ActivityStack.getInstance().getCurrentActivity(), " 确定已收到商品？", strPromptInfo, "取消", "确定", Gravity.CENTER, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onClick(int type) {

                    }
                });
    }

    /**
     * Copies fullText into a builder and colors the characters from start up to, but not
     * including, end with the main color. The exclusive-exclusive flags leave text inserted later
     * at either edge uncolored. start and end must lie within fullText, and an activity must be on
     * the stack to read the color.
     */
    public SpannableStringBuilder highlightOrangeText(String fullText, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        ssb.setSpan(new ForegroundColorSpan(ActivityStack.getInstance().getCurrentActivity().getResources().getColor(R.color.main_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Works the same way as highlightOrangeText but uses the dark text color.
     */
    public SpannableStringBuilder highlightDarkText(String fullText, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        ssb.setSpan(new ForegroundColorSpan(ActivityStack.getInstance().getCurrentActivity().getResources().getColor(R.color.color_303133)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Saves the trade number and position, then copies every field of wxPayInfo into a PayReq and
     * sends it through the WeChat SDK. Unlike WxPayLauncher.payWithWeChat, this method leaves
     * extData unset.
     */
    public void payWithWeChatAndSave(PtOrderCreateResponse ptOrderCreateResponse, int position) {
        LocalStore.getInstance(ActivityStack.getInstance().getCurrentActivity()).putString("qutao_tradeNo", ptOrderCreateResponse.tradeNo);
        LocalStore.getInstance(ActivityStack.getInstance().getCurrentActivity()).putInt("qutao_position", position);
        IWXAPI api = WXAPIFactory.createWXAPI(ActivityStack.getInstance().getCurrentActivity(), "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        WxPayInfoBean wxPayInfoBean = ptOrderCreateResponse.wxPayInfo;
        req.appId = wxPayInfoBean.appId;
        req.partnerId = wxPayInfoBean.partnerId;
        req.prepayId = wxPayInfoBean.prepayId;
        req.packageValue = wxPayInfoBean.packageValue;
        req.nonceStr = wxPayInfoBean.nonceStr;
        req.timeStamp = wxPayInfoBean.timeStamp;
        req.sign = wxPayInfoBean.sign;
        api.sendReq(req);
    }

    /**
     * Puts a bracketed group size before the goods name and colors only that prefix. Example:
     * groupNum 3 gives a five-character prefix, so characters 0 to 4 are colored; groupNum 12
     * gives a six-character prefix.
     */
    public void showGroupBuyTitle(int groupNum, String goodsName, TextView tvGoodsName) {

        String strFirst = "【" + groupNum + "人拼】";
        String fullString = strFirst + goodsName;
        int end = strFirst.length();
        SpannableStringBuilder ssbTitle = highlightOrangeText(fullString, 0, end);
        tvGoodsName.setText(ssbTitle);
    }

    public void onStatusChanged(String packageNo, int newStatus) {
    }

    public void onOrderIdsSelected(long packageId, List<String> orderIds) {
    }

    public void onBatchSelected(long packageId, List<String> packageNos, int selectedSize, int totalSize) {
    }

    public void onRemarkSaved(String packageNo, String orderCode, String remarkText) {
    }

    public void onNoticeClosed(String packageNo) {
    }

    /**
     * Shows a two-button confirmation before beans are exchanged; confirmBeanExchange shows the
     * same dialog text.
     */
    public void showBeanExchangeDialog(String goodsImage, String goodsName) {
        new ConfirmDialog()
                .showTipDialog(ActivityStack.getInstance().getCurrentActivity(), "金豆一经兑换不可撤销\n请确认是否兑换", "注：金豆的兑换数量根据商品市场成本波动实时变化", "取消", "确定", Gravity.CENTER, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onClick(int type) {

                    }
                });
    }

    public void confirmBeanExchange(String goodsImage, String goodsName) {
        new ConfirmDialog()
                .showTipDialog(ActivityStack.getInstance().getCurrentActivity(), "金豆一经兑换不可撤销\n请确认是否兑换", "注：金豆的兑换数量根据商品市场成本波动实时变化", "取消", "确定", Gravity.CENTER, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onClick(int type) {

                    }
                });
    }

    /**
     * Shows a notice with only the acknowledge label set, saying the order will ship again after
     * seven days.
     */
    public void showRedeliveryNotice(String packageNo) {
        new ConfirmDialog()
                .showTipDialog(ActivityStack.getInstance().getCurrentActivity(), " 温馨提示", "您的订单将会在7天后重新发货，如当地\n未恢复物流配送，则将继续延迟发货，\n感谢您的理解！", "", "我知道了", Gravity.CENTER, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onClick(int type) {

                    }
                });
    }

    /**
     * Shows a notice with only the acknowledge label set, saying a shipping reminder has been
     * sent.
     */
    public void showReminderSentNotice() {
        new ConfirmDialog()
                .showTipDialog(ActivityStack.getInstance().getCurrentActivity(), " 温馨提示", "已发送提醒，平台将尽快为您发货，请耐\n心等待，感谢您的理解！", "", "我知道了", Gravity.CENTER, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onClick(int type) {

                    }
                });
    }
}
