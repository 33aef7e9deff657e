/*
 * Builds a WeChat webpage-share request from a URL, title, description and thumbnail, and hands it
 * to the installed WeChat client through the Tencent open SDK. The single static method checks for
 * the client first. It then wraps a WXWebpageObject in a WXMediaMessage and chooses the chat or
 * timeline scene from the type argument before sending.
 */
package app.share.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信分享
 */
public class WeChatShare {

    /**
     * 微信分享链接
     *
     * @param context
     * @param targetUrl     跳转链接
     * @param title         分享链接标题
     * @param description   分享描述
     * @param bitmap        分享链接图片
     * @param type          分享的方式 ：    1.微信好友
     *                                       其他.朋友圈
     */
    public static void shareWebpage(Context context, String targetUrl, String title, String description, Bitmap bitmap, int type) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Without the client installed, the method shows a short toast and returns before any
        // message is built, so nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            //微信未安装
            ToastUtils.showToastShort(context, "请先下载微信再进行分享");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        } else {
            // A null bitmap falls back to the app's logo mipmap, which is decoded through the
            // application context rather than the caller's context.
            msg.setThumbImage(BitmapFactory.decodeResource(HuaTaoApplication.getContext().getResources(), R.mipmap.icon_logo));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        //分享到微信好友还是朋友圈
        if (type == 1) {
            // Only type 1 targets a single chat; any other value, including 0 or a negative, takes
            // the timeline branch below.
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The result of sendReq is not checked or reported here.
        wxApi.sendReq(req);
    }
}
