/*
 * Decides whether the signed-in user has set a payment password and answers through
 * PayPasswordCallback. checkPayPassword first looks in a static cache keyed by the account's user
 * name. A cached user with a non-empty password answers true at once. Every other case (no cache,
 * no account, no entry, empty password) falls through to fetchPayPassword. That method shows a
 * loading dialog, queries PayApi, and answers from the returned user. It can also prompt the user
 * to set a password.
 */
package app.pay.password;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.lg4e.entity.Account;

import app.core.AppContext;
import app.api2.PayApi;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;
import app.common.ui.dialog.AlertDialog2;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class PayPasswordChecker {
	// User info keyed by user name, consulted before asking the server
	public static Map<String, UserInfo> userInfoCache;
	public Context context;
	/**
	 * Shown for the duration of the server request and dismissed in the response handler.
	 */
	public LoadingDialog progressDialog;

	public PayPasswordChecker(Context context) {
		this.context = context;
		progressDialog = new LoadingDialog(this.context, this.context.getResources().getString(StringRes.hold_on));
	}

	/**
	 * dismiss only controls whether the set-password alert appears when the server reports no
	 * password. On a failed request the callback is never called; only a toast may appear.
	 */
	public final void fetchPayPassword(final PayPasswordCallback callback, boolean dismiss) {
		Consumer<Result> cb = result -> {
			// If the host Activity is gone, the handler stops here. The loading dialog is not
			// dismissed and the callback is not called.
			if (!PayPasswordChecker.isContextAlive(context)) {
				return;
			}

			progressDialog.dismiss();
			if (result != null && result.isSuccess()) {
				// On success the result data is treated as a UserInfo; an empty or null pay
				// password means none is set.
				if (TextUtils.isEmpty(((UserInfo) result.getData()).getPay_password())) {
					callback.onResult(false);
					if (dismiss) {
						showSetPasswordAlert();
					}
				} else {
					callback.onResult(true);
				}

			} else {
				// The server message is shown only when non-empty, so a null result fails
				// silently.
				if (result != null && !TextUtils.isEmpty(result.getInfo())) {
					Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
				}
			}
		};

		progressDialog.show();
		PayApi.getInstance().findUserByName(null, null, cb);
	}

	/**
	 * Returns null when the cache is unset, no account is signed in, the user name is empty, or
	 * the name has no entry.
	 */
	public final UserInfo getCachedUserInfo() {
		if (PayPasswordChecker.userInfoCache == null) {
			return null;
		}

		Account account = AppContext.getInstance().getAccount();
		if (account == null || TextUtils.isEmpty(account.getUserName())) {
			return null;
		}

		String key = account.getUserName();
		return PayPasswordChecker.userInfoCache.get(key);
	}

	public final void showSetPasswordAlert() {
		final AlertDialog2 dialog = new AlertDialog2(context, context.getString(StringRes.no_pay_pwd_alert));
		dialog.setYesText(context.getString(StringRes.set_pay_pwd));
		dialog.setListener(new AlertDialog2.AlertListener() {
			@Override
			public void onYes() {
				ActivityRouter.startActivity(context, "com.quanovio.app.my.reset_paw.ResetPayPwdActivity");
				dialog.dismiss();
			}

			@Override
			public void onNo() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Returns true only after calling the callback with true. It never answers false itself,
	 * leaving that to the server check.
	 */
	public final boolean checkLocalPassword(final PayPasswordCallback callback) {
		UserInfo userInfo = getCachedUserInfo();
		if (userInfo == null) {
			return false;
		}

		if (userInfo != null && !TextUtils.isEmpty(userInfo.getPay_password())) {
			callback.onResult(true);
			return true;
		}

		return false;
	}

	public void checkPayPassword(final PayPasswordCallback callback, boolean dismiss) {
		if (checkLocalPassword(callback)) {
			return;
		}

		fetchPayPassword(callback, dismiss);
	}

	public interface PayPasswordCallback {
		public void onResult(boolean status);
	}

	/**
	 * Only Activities can be reported dead; any other non-null Context counts as alive.
	 */
	public static boolean isContextAlive(Context context) {
		if (context == null) {
			return false;
		}

		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isDestroyed() || activity.isFinishing()) {
				return false;
			}
		}

		return true;
	}
}
