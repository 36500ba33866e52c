/*
 * Sets or changes the user's payment password. A PayPasswordChecker callback decides whether the
 * existing password must be entered. The set button validates the three fields and sends them
 * through WalletApi, along with an sms code taken from the intent. The forgot-password link opens
 * password retrieval, or a bind-mobile prompt when the account has no number.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.api2.WalletApi;
import app.pay.password.PayPasswordChecker;
import app.common.ui.dialog.AlertDialog2;
import app.ui.dialog.LoadingDialog;

/**
 * 使用场景有两种：
 * 1，用户新注册没有支付密码，需要设置支付密码，这种情况下需要输入短信验证码。
 * 2，用户想更改支付密码，输入原密码。
 */
public class PaymentPassword extends BaseActivity implements View.OnClickListener {

	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText reNewPwdInput;
	private LinearLayout oldPwdLayout;
	private LoadingDialog loadingDialog;
	private Account account;
	private TextView accountText;
	private Intent pendingIntent;
	private TitleBarView titleBar;
	/**
	 * Stays false until the checker reports an existing password, so before that callback arrives
	 * checkInput does not demand the old one.
	 */
	private boolean oldPwdRequired = false;
	/**
	 * Sms code passed by the caller. getStringExtra replaces the empty default, so this is null
	 * when the intent has no verifySms extra, and it is sent as is.
	 */
	private String verifySms = "";

	@Override public void initViews() {
		super.initViews();

		account = AppContext.getInstance().getAccount();
		titleBar = (TitleBarView) this.findViewById(R.id.title_bar);
		oldPwdInput = (EditText) this.findViewById(R.id.oldPwd);
		newPwdInput = (EditText) this.findViewById(R.id.newPwd);
		reNewPwdInput = (EditText) this.findViewById(R.id.reNewPwd);
		oldPwdLayout = (LinearLayout) findViewById(R.id.old_pay_pwd_layout);
		findViewById(R.id.set).setOnClickListener(this);

		findViewById(R.id.wangjimima).setOnClickListener(this);

		loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
		accountText = (TextView) findViewById(R.id.login_number);
		// With no account, an empty number is shown instead.
		String accountNumber = account != null ? account.getAccount() : "";
		String mobile = getString(R.string.youaccount) + "<font color=\"#3F8EF7\">" + accountNumber + "</font>\n";
		accountText.setText(Html.fromHtml(mobile));
		verifySms = getIntent().getStringExtra("verifySms");
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_paymentpassword);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
			@Override public void onRightClick() {

			}

			@Override public void onLeftClick() {
				PaymentPassword.this.finish();
			}
		});

		// 已设置支付密码时显示原密码输入框
		new PayPasswordChecker(this).checkPayPassword((hasPassword) -> {
			if (hasPassword) {
				oldPwdLayout.setVisibility(View.VISIBLE);
				oldPwdRequired = true;
			} else {
				oldPwdLayout.setVisibility(View.GONE);
				oldPwdRequired = false;
			}
		}, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.set:

				if (checkInput()) {
					submitPassword();
				}
				break;
			case R.id.wangjimima:
				// getAccountNumber shows the bind dialog itself when there is no number, so the
				// click simply stops here.
				if (TextUtils.isEmpty(getAccountNumber())) {
					return;
				}
				pendingIntent = RetrievePwdFragment.newIntent(this, "2");
				startActivity(pendingIntent);
				break;
			default:
				break;
		}
	}

	/**
	 * Values are trimmed first, then checked in order: new and confirm fields present, old
	 * password present when required, new and confirm equal, and at least 6 characters. For
	 * example, 12345 typed twice fails only the length check.
	 */
	private boolean checkInput() {

		String oldPwd = oldPwdInput.getText().toString().trim();
		String newPwd = newPwdInput.getText().toString().trim();
		String reNewPwd = reNewPwdInput.getText().toString().trim();

		if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(reNewPwd)) {
			showToast(getString(R.string.pwd_login_update_suggest));
			return false;
		}

		if (oldPwdRequired && TextUtils.isEmpty(oldPwd)) {
			showToast(getString(R.string.pwd_login_update_suggest));
			return false;
		}

		if (!newPwd.equals(reNewPwd)) {
			showToast(getString(R.string.pwd_login_diff_suggest));
			return false;
		}
		if (newPwd.length() < 6) {
			showToast(getString(R.string.pwd_login_at_suggest));
			return false;
		}
		return true;
	}

	private String getAccountNumber() {
		// Reads the account at click time rather than using the field set in initViews, so it sees
		// a login or binding done since then.
		Account account = AppContext.getInstance().getAccount();
		if (account == null || TextUtils.isEmpty(account.account)) {
			showBindMobileDialog();
			return null;
		}
		return account.account;
	}

	private void showBindMobileDialog() {
		AlertDialog2 dialog = new AlertDialog2(this, getString(R.string.transfer_bind_mobile));
		dialog.setListener(new AlertDialog2.AlertListener() {
			@Override public void onYes() {
				pendingIntent = new Intent(PaymentPassword.this, BindMobile.class);
				startActivity(pendingIntent);
				dialog.dismiss();
			}

			@Override public void onNo() {
				dialog.dismiss();
			}
		});
		dialog.setYesText(getString(R.string.to_bind));
		dialog.show();

	}

	private void submitPassword() {

		loadingDialog.showLoading();
		WalletApi.getInstance().editPassword(
				oldPwdInput.getText().toString().trim(),
				newPwdInput.getText().toString().trim(),
				reNewPwdInput.getText().toString().trim(),
				"pay",
				verifySms,
				(result) -> {
					loadingDialog.hideLoading();
					// A null result only hides the loading dialog. A failure shows the server's
					// message and keeps the screen open for another try.
					if (result != null) {
						if (result.isSuccess()) {
							showToast(getString(R.string.pwd_update_success));
							PaymentPassword.this.finish();

						} else {
							showToast(result.getInfo());

						}
					}
				});
	}
}
