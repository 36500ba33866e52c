/*
 * Runs a QQ login through the Tencent SDK, then fetches the user's profile and hands it to a
 * JsonLoginCallback. login stores the callback in a field that both listeners share. If the
 * session is already valid, it goes straight to requestUserInfo; otherwise it starts the SDK login
 * from the Activity or Fragment. The SDK reports that login to QqLoginListener, which puts openid
 * and token on the shared Tencent instance and then calls requestUserInfo. handleResult forwards
 * an activity result Intent to the SDK with that same listener. The profile JSON, with openid
 * added, goes to onSuccess.
 */
package app.login.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.core.AppContext;
import app.login.callback.JsonLoginCallback;
import app.res.StringRes;
import app.util.ApiConfig;
import app.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLogin {
	public Tencent tencent;
	public Activity activity;
	public Fragment fragment;
	public Context context;
	public JsonLoginCallback callback;
	public QqLoginListener listener;

	public QqLogin(Activity activity) {
		// The SDK instance is built from the application context; the Activity or Fragment is used
		// only later, for login and the profile request.
		tencent = Tencent.createInstance(ApiConfig.getShareQq(), AppContext.getInstance().getContext());
		this.listener = new QqLoginListener();
		this.activity = activity;

		// context is kept only to resolve localized error strings inside the listener callbacks.
		if (this.activity != null ) {
			this.context = this.activity;
		}
	}

	public QqLogin(Fragment fragment) {
		tencent = Tencent.createInstance(ApiConfig.getShareQq(), AppContext.getInstance().getContext());
		this.listener = new QqLoginListener();
		this.fragment = fragment;

		if (this.fragment != null) {
			this.context = this.fragment.getContext();
		}
	}

	public static QqLogin create(Activity activity) {
		return new QqLogin(activity);
	}

	public static QqLogin create(Fragment fragment) {
		return new QqLogin(fragment);
	}

	public void handleResult(Intent intent) {
		Tencent.handleResultData(intent, this.listener);
	}
	/**
	 * A null callback is ignored without any report. Each call replaces the stored callback, so
	 * only the latest caller hears results.
	 */
	public void login(JsonLoginCallback callback) {
		if (callback == null) {
			return;
		}

		this.callback = callback;
		// Without a host Activity or Fragment the SDK login cannot start, so the error is reported
		// at once.
		if (tencent == null || (activity == null && fragment == null)) {
			this.callback.onError("unkown error");
			return;
		}

		// A valid session already has openid and token on the Tencent instance, so the login
		// screen is skipped.
		if (!tencent.isSessionValid()) {
			if (activity != null) {
				tencent.login(activity, "get_user_info,get_simple_userinfo", listener);
			} else {
				tencent.login(fragment, "get_user_info,get_simple_userinfo", listener);
			}			
		} else {
			LogUtil.logInfo("QqLogin", "Session valid.. openId:" + tencent.getOpenId());
			requestUserInfo();
		}
	}

	/**
	 * Needs callback set and a token on the Tencent instance, either from a valid session or from
	 * QqLoginListener storing one.
	 */
	public final void requestUserInfo() {
		UserInfo userInfo;
		if (activity != null) {
			userInfo = new UserInfo(activity, tencent.getQQToken());
		} else {
			userInfo = new UserInfo(fragment.getContext(), tencent.getQQToken());
		}

		userInfo.getUserInfo(new IUiListener() {
			@Override
			public void onCancel() {
				callback.onCancel();
			}

			@Override
			public void onComplete(Object o) {
				// A result that is not a JSONObject reaches no callback method.
				if (o instanceof JSONObject) {
					JSONObject object = (JSONObject) o;
					// If "ret" is missing or is not an int, the exception leaves ret at 0. The
					// object then still goes to onSuccess, but without openid added.
					int ret = 0;
					try {
						ret = object.getInt("ret");
						if (ret == 0) {
							object.put("openid", tencent.getOpenId());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (ret == 0) {
						callback.onSuccess(object);
					} else {
						// A nonzero ret, e.g. 100030, is turned into a localized error message.
						callback.onError(context.getString(StringRes.get_wx_info_error));
					}
				}
			}

			@Override
			public void onError(UiError uiError) {
				if (uiError != null) {
					LogUtil.logInfo("QqLogin", "onError:code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
				}

				callback.onError(uiError != null ? uiError.errorMessage : "unknow error");
			}
		});
	}

	/**
	 * Receives the SDK login result and turns it into a token on the shared Tencent instance.
	 */
	public class QqLoginListener implements IUiListener {
		@Override
		public void onCancel() {
			callback.onCancel();
		}

		@Override
		public void onComplete(Object o) {
			if (o instanceof JSONObject) {
				JSONObject object = (JSONObject) o;
				if (object != null) {
					LogUtil.logInfo("QqLogin","qq login: openid:" + object.optString("openid"));
				}

				// All four keys are required. Any one missing throws JSONException, which ends in
				// the generic error.
				try {
					String openId = object.getString("openid");
					String token = object.getString("access_token");
					String expires = object.getString("expires_in");
					int ret = object.getInt("ret");

					// The token is stored before requestUserInfo because that method reads it
					// through getQQToken. It is stored even when ret is nonzero.
					tencent.setOpenId(openId);
					tencent.setAccessToken(token, expires);

					if (ret == 0) {
						requestUserInfo();
					} else {
						callback.onError(context.getString(StringRes.get_wx_info_error));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onError("unknow error");
				}
			} else {
				callback.onError("unknow error");
			}
		}

		@Override
		public void onError(UiError uiError) {
			if (uiError != null) {
				LogUtil.logInfo("QqLogin", "onError:code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
			}

			callback.onError(uiError != null ? uiError.errorMessage : "unknow error");
		}
	}
}
