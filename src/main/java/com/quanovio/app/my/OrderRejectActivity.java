/*
 * Lets the user reject one order. The order id arrives as an intent extra, reject reasons are
 * fetched into a spinner, and the submit button validates the form into an OrderRejectInfo and
 * sends it through OrderRepository. Selecting a spinner item stores that reason's flag, which
 * validateInput later requires. A successful submission returns RESULT_OK to the caller and closes
 * the screen. initListeners uses views looked up in initViews, so initViews must run first.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.OrderRejectInfo;
import com.quanovio.app.ui.view.TitleBarView;

import app.api2.OrderRepository;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderRejectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key under which the caller passes the order id; onCreate closes the screen if
	 * the id is missing or empty.
	 */
	public static String ORDER_ID_EXTRA = "orderId";

	private EditText remarkInput, moneyInput;
	private TextView remainingCountText;
	private TitleBarView titleBar;
	private Spinner reasonSpinner;
	/**
	 * Spinner labels. The adapter is built over this same list, so loadReasons refills it in place
	 * and each spinner position lines up with rejectReasons.
	 */
	private List<String> reasonNames = new ArrayList<>();
	private ArrayAdapter reasonAdapter;
	private List<OrderRejectInfo.RejectReason> rejectReasons;
	private OrderRejectInfo rejectInfo;
	/**
	 * reasonFlag stays null until the spinner reports a selection, and validateInput refuses to
	 * submit without it.
	 */
	private String orderId, reasonFlag;
	private LoadingDialog loadingDialog;
	private OrderRepository apiClient = OrderRepository.getInstance();

	@Override
	public void initViews() {
		titleBar = (TitleBarView) this.findViewById(IdRes.title_bar);
		remarkInput = (EditText) findViewById(IdRes.beizhu);
		remainingCountText = (TextView) findViewById(IdRes.text);
		moneyInput = (EditText) findViewById(IdRes.money);
		reasonSpinner = (Spinner) findViewById(IdRes.reason);
		findViewById(IdRes.go).setOnClickListener(this);
		loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
	}

	@Override
	public void initListeners() {
		titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
			@Override public void onRightClick() {
			}

			@Override public void onLeftClick() {
				OrderRejectActivity.this.finish();
			}
		});
		remarkInput.addTextChangedListener(new TextWatcher() {

			@Override public void onTextChanged(CharSequence s, int i11, int i2, int i3) {
				// Shows how many of 50 characters remain, between two fixed strings; typing 12
				// characters shows 38.
				remainingCountText.setText(getString(StringRes.mall_411) + String.valueOf(50 - s.length()) + getString(StringRes.mall_412));
			}

			@Override public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
		reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes rejectReasons because reasonNames was filled from that list
				// in the same order.
				reasonFlag = rejectReasons.get(position).flag;
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		reasonAdapter = new ArrayAdapter<>(OrderRejectActivity.this, LayoutRes.simple_spinner_item, reasonNames);
		reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSpinner.setAdapter(reasonAdapter);
		loadReasons();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(LayoutRes.order_reject_content);
		orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
		// An order with an absent or empty id cannot be rejected, so the user is told and the
		// screen finishes.
		if (TextUtils.isEmpty(orderId)) {
			showToast(getString(StringRes.order_info_null));
			this.finish();
		}
	}

	/**
	 * The remark may be empty. The order id, reason flag and money must all be non-empty after
	 * trimming; otherwise a toast is shown and nothing is built. On success the values are stored
	 * in rejectInfo, which submitReject then sends.
	 */
	private boolean validateInput() {
		String remark = remarkInput.getText().toString().trim();
		String money = moneyInput.getText().toString().trim();
		if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(reasonFlag) || TextUtils.isEmpty(money)) {
			showToast(getString(StringRes.reject_info_null));
			return false;
		}
		rejectInfo = new OrderRejectInfo();
		rejectInfo.id = orderId;
		rejectInfo.reason = reasonFlag;
		rejectInfo.remark = remark;
		rejectInfo.money = money;
		return true;
	}

	private void loadReasons() {
		loadingDialog.showLoading();
		apiClient.getRejectReasons((result) -> {
			loadingDialog.hideLoading();
			if (result != null && result.isSuccess()) {
				// Labels are cleared only on success, so a failed load keeps whatever was shown
				// before.
				reasonNames.clear();
				rejectReasons = result.getData();
				if (rejectReasons != null && rejectReasons.size() > 0) {
					for (OrderRejectInfo.RejectReason rejectReason : rejectReasons) {
						reasonNames.add(rejectReason.name);
					}
				}
			} else {
				handleResultError(result);
			}
			// Runs on both success and failure, so the spinner always reflects the current label
			// list.
			reasonAdapter.notifyDataSetChanged();
		});
	}

	private void submitReject() {
		loadingDialog.showLoading();
		apiClient.rejectOrder(rejectInfo, (result) -> {
			loadingDialog.hideLoading();
			if (result != null && result.isSuccess()) {
				// The result code is set before finish so the calling screen receives RESULT_OK.
				OrderRejectActivity.this.setResult(RESULT_OK);
				showToast(getString(StringRes.reject_success));
				OrderRejectActivity.this.finish();
			} else {
				handleResultError(result);
			}
		});
	}

	@Override public void onClick(View v) {
		if (v.getId() == IdRes.go) {
			if (validateInput()) {
				submitReject();
			}
		}
	}
}
