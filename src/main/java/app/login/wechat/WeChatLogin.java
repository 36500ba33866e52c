/*
 * Starts a WeChat authorization request through one process-wide WeChat API object built from the
 * application context. login checks that the API exists and that the WeChat app is installed. It
 * then registers the callback with WXEntryActivity and sends an auth request with user-info scope.
 * This class never calls the callback on success; it holds no reference to it after handing it
 * over.
 */
package app.login.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalralia.app.wxapi.WXEntryActivity;

import app.core.AppContext;
import app.login.callback.StringLoginCallback;
import app.res.StringRes;
import app.util.ApiConfig;

public class WeChatLogin {
	public static WeChatLogin instance;
	public IWXAPI api;
	public Context context;

	public WeChatLogin() {
		context = AppContext.getInstance().getContext();
		api = WXAPIFactory.createWXAPI(context, ApiConfig.getShareWx());
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still build only one instance.
	 */
	public static synchronized WeChatLogin getInstance() {
		if (instance == null) {
			instance = new WeChatLogin();
		}

		return instance;
	}

	/**
	 * callback is dereferenced on every path, so it must not be null.
	 */
	public void login(StringLoginCallback callback) {
		if (api == null) {
			callback.onError("unknow error!");
			return;
		}

		if (!api.isWXAppInstalled()) {
			callback.onError(context.getString(StringRes.un_install_wx));
			return;
		}

		// The callback is registered before sendReq, so it is in place before the request goes
		// out.
		WXEntryActivity.setCallback(callback);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "com.quanovio";
		api.sendReq(req);
	}
}
