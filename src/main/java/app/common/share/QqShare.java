/*
 * Builds share bundles for the QQ SDK and sends them either to a QQ friend or to QZone, relaying
 * the SDK's callback to a ShareListener. Both share methods fill the same title, summary and
 * target link; they differ only in whether the image is a remote URL or a local file. A static
 * field separately keeps the last result code passed to onShareResult.
 */
package app.common.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.shared.core.base.share.ShareListener;

import app.util.LogUtil;

/**
 * Share helper for QQ and WeChat. WXEntryActivity reports the result of a WeChat share here
 * (BaseResp.ErrCode: 0 ok, -2 cancelled, -4 denied); the last result is kept for the share screen.
 */
public class QqShare {
    public Context context;
    public Tencent tencent;

    public QqShare(Context context, String appId) {
        this.context = context;
        // One Tencent instance is made per QqShare with the given app id and reused for every
        // send.
        this.tencent = Tencent.createInstance(appId, context);
    }

    /** Shares a link with a remote image: type 1 to a QQ friend, type 2 to QZone. */
    public void shareWithImageUrl(int type, String title, String content, String url, String imageUrl, Context ctx, ShareListener listener) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);
        send(type, params, ctx, listener);
    }

    /** Shares a saved image file (no link of its own) with the text and link. */
    public void sharePath(int type, String path, String title, String content, String url, Context ctx, ShareListener listener) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageLocalUrl", path);
        send(type, params, ctx, listener);
    }

    /**
     * Only type 2 goes to QZone; every other value shares to a QQ friend. ctx must be an Activity,
     * because it is cast before the SDK call.
     */
    public final void send(int type, Bundle params, Context ctx, ShareListener listener) {
        // Each send gets its own SDK callback. A null listener is allowed and just drops the
        // outcome, and the SDK's response object is not passed on.
        IUiListener answer = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (listener != null) listener.onComplete();
            }

            @Override
            public void onError(UiError error) {
                if (listener != null) listener.onError(error);
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel();
            }
        };
        if (type == 2) {
            tencent.shareToQzone((Activity) ctx, params, answer);
        } else {
            tencent.shareToQQ((Activity) ctx, params, answer);
        }
    }

    /**
     * Shared by all instances; it holds 0 until onShareResult is first called.
     */
    public static int lastShareResult;

    public static void onShareResult(int errCode) {
        lastShareResult = errCode;
        LogUtil.logInfo("QqShare", "share result " + errCode);
    }
}
