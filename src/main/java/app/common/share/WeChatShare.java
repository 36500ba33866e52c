/*
 * Sends a web page link to WeChat using the OpenSDK, with a title, a description and an optional
 * thumbnail, choosing the chat or the timeline scene from the type. A new IWXAPI is created and
 * registered with the app id on every call. When WeChat is missing, the user sees a toast and the
 * listener gets onCancel. Otherwise this method calls the listener with nothing, because the
 * outcome arrives elsewhere.
 */
package app.common.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalralia.app.R;

import java.io.ByteArrayOutputStream;

import app.shared.core.base.share.ShareListener;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Shares a web page to WeChat through the WeChat SDK: type 3 to a friend, type 4 to moments. The
 * result comes back through WXEntryActivity; without WeChat installed the user is told and the
 * share counts as cancelled.
 */
public class WeChatShare {
    public final Context context;
    public final String appId;

    public WeChatShare(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void share(int type, String title, String content, String url, Bitmap thumbnail, Context ctx, ShareListener listener) {
        // The true argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(ctx.getString(R.string.share_wechat_missing));
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        if (thumbnail != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bitmap is compressed at JPEG quality 80 as given, without scaling.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string lets a response be matched to its request; the timestamp makes it
        // differ from one send to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only type 4 selects the timeline; every other value, including 3, shares to a single
        // chat.
        req.scene = type == 4 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
