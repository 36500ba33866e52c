/*
 * Lets the user pay one order by combining in-app wallets and vouchers, or by choosing a single
 * third-party payment method. onCreate reads the order id, order type, amount and source page from
 * the launching intent. initData then loads the order's pay rule; loadPayRule turns it into
 * confList groups, and buildWalletViews renders one check-box row per wallet, indexing the rows by
 * rule id in walletsByRule. Check-box changes go through onWalletToggled, and amount edits go
 * through WalletAmountWatcher, which stores the accepted text in wallet.input. Pressing pay runs
 * validatePayment, then startPayment and submitPayment, which posts the selection and either hands
 * the returned PayParams to a third-party wrapper with payCallback or finishes directly. Once
 * payment is confirmed, navigateAfterPay picks the next screen from fromPage and orderType.
 */
package com.quanovio.app.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.my.Web;
import com.quanovio.app.pojo.OrderPayRule;
import com.quanovio.app.pojo.PayParams;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.ui.view.TitleBarView;

import com.zalralia.app.R;
import app.api2.PayApi;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.pay.password.PayPasswordChecker;
import app.shared.core.modules.pay.PayCallback;
import app.shared.core.modules.pay.alipay.Alipay;
import app.shared.core.modules.pay.link.PayLinkPay;
import app.shared.core.modules.pay.tianfubao.TianfubaoPay;
import app.shared.core.modules.pay.unionpay.UnionPay;
import app.shared.core.modules.pay.wechat.WeiXinPay;
import app.ui.dialog.ActivityHelper;
import app.ui.dialog.LoadingDialog;
import app.util.ImageLoader;
import app.crypto.PasswordEncoder;
import app.common.ui.dialog.AlertDialog2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class PaymentOptions extends BaseActivity implements View.OnClickListener {
    /**
     * Rule groups copied from the server's conf_all, plus one appended group holding the
     * third-party methods; loadPayRule rebuilds it and buildWalletViews renders it.
     */
    public List<OrderPayRule.Conf> confList = new ArrayList<>();
    public LinearLayout walletContainer;
    /**
     * validatePayment refills this on each pay press with every checked row; submitPayment builds
     * the request parameters from it.
     */
    public List<WalletItem> selectedWallets = new ArrayList<>();
    /**
     * Rows grouped by rule id; third-party methods sit under the key "thirdPayRule". Used to reset
     * check boxes to their defaults and to collect the selection.
     */
    public Map<String, List<WalletItem>> walletsByRule = new HashMap<>();
    public Button payButton;
    public InputMethodManager inputMethodManager;
    public LoadingDialog loadingDialog;
    public OrderPayRule payRule;
    /**
     * Set by validatePayment; true only when the selection holds a third-party method and no
     * wallet of either voucher kind. When true, the password check is skipped and an empty
     * password is passed on.
     */
    public Boolean pureWalletPay = false;
    /**
     * Default only; onCreate overwrites it from the intent and falls back to "orders" when the
     * extra is empty, so it is never null after onCreate.
     */
    public String orderType = "orders";
    public String orderId;
    public String fromPage;
    public String money;
    public static String EXTRA_ID = "id";

    public static String EXTRA_ORDER_TYPE = "orderType";
    public static String EXTRA_MONEY = "money";
    public static String EXTRA_FROM_PAGE = "fromPage";
    /**
     * Aliases that resolve to the same extra keys as EXTRA_ID and EXTRA_MONEY.
     */
    public static String ORDER_NO_KEY = EXTRA_ID;
    public static String MONEY_KEY = EXTRA_MONEY;

    /**
     * Copied from payRule.online_only (non-zero gives true). When true, checking any wallet first
     * resets every row to its default state.
     */
    public boolean onlineOnly = false;
    /**
     * onCreate wraps excludedWalletTypes and exclusiveWalletTypes with Arrays.asList. Both arrays
     * start empty here, so both lists are empty unless the arrays are replaced before onCreate
     * runs.
     */
    public List<String> excludedWalletArray;
    public List<String> exclusiveWalletArray;
    public String thirdPayName;
    public String[] excludedWalletTypes = new String[0];
    public String[] exclusiveWalletTypes = new String[0];

    public boolean noSendProduct = false;
    // 来源页面
    public static String PAGE_LIVE = "live";
    public static String PAGE_ORDERS = "ordersPage";
    public static String PAGE_RED = "red";
    public static String PAGE_QUICK = "quickPage";
    public static String PAGE_OFFLINE = "offlinePage";
    public static String PAGE_USER_QUICK = "userQuickPage";
    public static String PAGE_ZHONGCHOU = "zhongchouPage";
    public static String PAGE_SAOMAGOU = "saomagouPage";
    /**
     * Passed as the "wallet_type" extra when navigateAfterPay opens the consumption screen.
     */
    public String walletType = "money";
    /**
     * validatePayment sets this from the selected third-party wallet and clears it when none is
     * chosen; submitPayment uses it to choose which payment wrapper to launch.
     */
    public String thirdPayType;
    public Intent navIntent;

    public TextView descTextView;
    public TitleBarView titleBar;
    public PayApi payApi = PayApi.getInstance();

    public PayParams payParams;

    /**
     * Used by the handler built in the constructor: polling is false while a result query is in
     * flight, and retryCount counts the queries it has started.
     */
    public boolean polling = true;
    public int retryCount = 0;
    /**
     * shutdownScheduler stops this when it is non-null. That happens on either payCallback outcome
     * and in onDestroy.
     */
    public ScheduledExecutorService countdownScheduler;
    /**
     * Passed to every third-party wrapper. On success the server is still asked for the result,
     * with one retry, before navigating. On failure the user sees a message and the loading dialog
     * closes.
     */
    public PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(String s) {

            shutdownScheduler();
            queryPayResult(true);

        }

        @Override
        public void onFail(String s) {
            shutdownScheduler();
            showMessage(getString(R.string.recharge_fail));
            dismissLoading();
        }

    };

    /**
     * Checks each edit of an editable wallet's amount field against the wallet's balance and
     * maximum. It stores the accepted text in wallet.input, which validatePayment and
     * submitPayment read later.
     */
    public class WalletAmountWatcher implements TextWatcher {
        public OrderPayRule.PayWallet wallet;
        public EditText amountInput;

        /** 构造函数，记录并存储相应的 PayWallet 和 EditText 组件 **/
        public WalletAmountWatcher(OrderPayRule.PayWallet payWallet, EditText editText) {
            this.wallet = payWallet;
            amountInput = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                new BigDecimal("0");
                BigDecimal total = TextUtils.isEmpty(wallet.number) ? new BigDecimal(0) : new BigDecimal(wallet.number);
                BigDecimal balance = new BigDecimal(wallet.balance);
                BigDecimal maxLimit = TextUtils.isEmpty(wallet.maxPayNum) ? new BigDecimal(0) : new BigDecimal(wallet.maxPayNum);
                // Throws NumberFormatException for text that is not a number; for example,
                // deleting the last digit gives "", and the catch below handles that case.
                BigDecimal input = new BigDecimal(s.toString());

                maxLimit.compareTo(total);

                // If the amount is over the balance, the field is reset to "0". That setText
                // re-enters this watcher with "0", which passes and stores "0". Example: balance
                // 50, typing "60" leaves "0" in the field and in wallet.input.
                if (input.compareTo(balance) > 0)
                {
                    showMessage(getString(R.string.noenoughmoney));
                    amountInput.setText("0");
                    return;
                }
                else if (maxLimit.compareTo(new BigDecimal(0)) > 0 )
                {
                    // Over the maximum, the text is cut back to what preceded the edit. Example:
                    // max 100, the text "10" becomes "105" with start 2; the field returns to
                    // "10", the cursor goes to 2, and wallet.input becomes "10".
                    if (input.compareTo(maxLimit) > 0) {
                        showMessage(String.format(getString(R.string.wallet_limit_sug), wallet.minPayNum, wallet.maxPayNum));
                        amountInput.setText(s.subSequence(0, start));
                        amountInput.setSelection(start);
                        wallet.input = s.subSequence(0, start).toString();
                        return;
                    }
                }
                wallet.input = s.toString();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                wallet.input = s.subSequence(0, start).toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /** 钱包列表项 **/
    public class WalletItem {
        public CheckBox checkBox;
        public OrderPayRule.PayWallet wallet;
    }

    /** 判断全部符合条件后，调整到支付成功页面  **/
    public final void navigateAfterPay() {
        dismissLoading();
        showMessage(getString(R.string.pay_success));
        // 回到来源处
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_LIVE)) {
            setResult(RESULT_OK);
        }
        else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ORDERS)) {
            setResult(RESULT_OK);
        }
        else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RED)) {
            setResult(RESULT_OK);
        }
        else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_QUICK)) {
            navIntent = ActivityRouter.getIntent(PaymentOptions.this, "com.quanovio.app.my.quickpayrecord.QuikPayRecordActivity");
            startActivity(navIntent);
        }
        else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_USER_QUICK)) {
            navIntent = ActivityRouter.getIntent(PaymentOptions.this, "com.quanovio.app.my.Consumption");
            navIntent.putExtra("wallet_type", walletType);
            navIntent.putExtra("wallet_title", getString(R.string.app_string_169));
            startActivity(navIntent);
        }
        else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_OFFLINE)) {
            // Offline quick orders go to the quick-pay records; any other offline order opens the
            // web coupon list filtered by orderStatus=1.
            if ("quick_order".equals(orderType)) {
                navIntent = ActivityRouter.getIntent(PaymentOptions.this, "com.quanovio.app.my.quickpayrecord.QuikPayRecordActivity");
            } else {
                navIntent = Web.createIntent(PaymentOptions.this, ApiConfig.BASE_URL + "/wap/#/offline/coupons?orderStatus=1", getString(R.string.app_string_170), null);
            }
            startActivity(navIntent);
        }
        // zhongchou
        else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ZHONGCHOU)) {
            Web.open(PaymentOptions.this, ApiConfig.BASE_URL + "/wap/#/crowdfund/order/list", getString(R.string.common_string_72), null);
        }
        else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_SAOMAGOU)) {
            Web.open(PaymentOptions.this, ApiConfig.BASE_URL + "/wap/#/offline/takeout/order/list", getString(R.string.offline_order), null);
        }
        else if (orderType.equals("orders")) {
            navIntent = ActivityRouter.getIntent(PaymentOptions.this, "com.quanovio.app.my.Orders");
            // The "pd" tab extra is 4 when the launching intent set noSendProduct, and 2
            // otherwise.
            if (noSendProduct)
              navIntent.putExtra("pd",4);
            else
                navIntent.putExtra("pd",2);
            navIntent.putExtra("isup",1);
            startActivity(navIntent);
        }

        finish();
    }

    /** 做出选择后  **/
    public final void onWalletToggled(CheckBox checkBox, OrderPayRule.PayWallet wallet, boolean isChecked) {
        if (isChecked){
            // 不允许多选，仅可单选
            if (onlineOnly)
            {
                // With onlineOnly, every row returns to its default (status 0 checked, status 1
                // unchecked); the final step below then re-checks this box.
                resetWalletChecks();
            }
            else {
                // 钱包不可选择 则不可勾选
                List<WalletItem> walletList = walletsByRule.get(wallet.ruleId);
                if (walletList != null && walletList.size() > 0) {
                    // Other rows of the same rule go back to their defaults, then this box is
                    // re-checked, which gives single choice among status-1 rows. Example: A and B
                    // are both status 1 and A is checked; checking B unchecks both, then re-checks
                    // B.
                    for (WalletItem item : walletList) {
                        switch (item.wallet.status) {
                            case 0: // 可勾选
                                item.checkBox.setChecked(true);
                                break;
                            case 1: // 不可勾选
                                item.checkBox.setChecked(false);
                                break;
                        }
                    }
                }
                // 当前钱包可以被选中
                checkBox.setChecked(true);
                // 互斥钱包互斥排除
                if (excludedWalletArray.size() > 0 && !excludedWalletArray.contains(wallet.type) || exclusiveWalletArray.size() > 0)
                    resetConflictingWallets();
            }
            // 判断钱包不能为等于第三方并且不可用
            if (wallet.isThird && wallet.type.equals("WeiXinApp") && !WeiXinPay.getInstance(PaymentOptions.this).getStatus().available)
            {
                // 不能选
                checkBox.setChecked(false);
                // This third-party type reported itself unavailable, so the box stays unchecked.
                showMessage(getString(R.string.pay_wx_fail));
            }
            else
                checkBox.setChecked(true);
        }
        else {
            // 钱包不可取消选中的状态
            if( wallet.status == 0 )
            {
                // Status-0 wallets are mandatory: unchecking is undone and a hint is shown.
                checkBox.setChecked(true);
                showMessage(getString(R.string.wallet_type_sug));
            }
            // 钱包互斥需排除
            if (excludedWalletArray.size() > 0 && excludedWalletArray.contains(wallet.type))
                resetConflictingWallets();
        }
    }

    /** 支付状态查询 **/
    public final void queryPayResult(boolean retry) {
        showLoading();

        payApi.getPayResult(payParams.out_trade_no, result -> {
            if (result != null && result.isSuccess()) {
                navigateAfterPay();
            } else if (retry == true) { // 延时后再查询一次
                new Handler()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPayResult(false);
                            }
                        }, 2000);
            } else {
                dismissLoading();
                if (result != null)
                    showMessage(result.getInfo());
                finish();
            }
        });
    }

    /**
     * 支付结果回调，查询订单结果
     **/
    public PaymentOptions() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // After more than 8 started queries (the ninth and later), polling gives up with a
                // "not paid" message and finishes.
                if (retryCount > 8) {
                    dismissLoading();
                    showMessage(getString(R.string.nopay));
                    finish();
                }
                // The polling flag keeps at most one result query in flight; it is reset in the
                // response callback, so messages that arrive meanwhile are ignored.
                if (polling) {
                    retryCount++;
                    polling = false;

                    payApi.getPayResult(payParams.out_trade_no, result -> {
                        polling = true;
                        if (result != null && result.isSuccess()) {
                            shutdownScheduler();
                            navigateAfterPay();
                        }
                    });
                }
            }

        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down hides the soft keyboard of the focused view. The event is then passed
        // on, so normal touch handling still happens.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 第三方支付回调
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request code, is forwarded to UnionPay.handleResult.
        UnionPay.handleResult(data);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving directly.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // Payment starts only after validatePayment passes; it shows its own message on every
        // failure.
        if (v.getId() == R.id.pay && validatePayment())
            startPayment();
    }

    /** 对钱包信息做验证处理  **/
    public final boolean validatePayment() {

        // Both the missing-rule check and the missing-groups check show the same rule-error
        // message.
        if (payRule == null) {
            showMessage(getString(R.string.pay_check_rule_error));
            return false;
        }
        // Cleared first so that repeated presses do not add rows twice.
        selectedWallets.clear();
        if (walletsByRule == null || walletsByRule.size() == 0) {
            showMessage(getString(R.string.pay_check_rule_error));
            return false;
        }
        // 从walletsByRule中拿到wallet，选择的放到selectedWallets中去
        for (Map.Entry<String, List<WalletItem>> entry : walletsByRule.entrySet()) {
            List<WalletItem> walletItemList = entry.getValue();
            if (walletItemList == null || walletItemList.size() == 0)
                continue;;
            for (WalletItem item : walletItemList) {
                if (item.checkBox.isChecked())
                    selectedWallets.add(item);
            }
        }

        if (selectedWallets == null || selectedWallets.size() == 0) {
            showMessage(getString(R.string.pay_check_no));
            return false;
        }

        // 订单总金额
        if (TextUtils.isEmpty(payRule.number_all)) {
            showMessage(getString(R.string.pay_check_money_error));
            return false;
        }
        // Thousands separators are stripped before parsing, so "1,234.50" becomes 1234.50.
        BigDecimal payTotal = new BigDecimal(payRule.number_all.replace(",", ""));
        BigDecimal usblta = new BigDecimal(0);
        BigDecimal used = new BigDecimal(0);
        BigDecimal balance = new BigDecimal(0);

        Log.d("PaymentOptions1","mSelectedWallet ="+selectedWallets.size());

        boolean bHasThird = false;
        boolean bHasNotVoucher = false;
        boolean bHasVoucher = false;
        // First pass: flags which kinds were picked. If several third-party or voucher rows are
        // checked, the last one seen supplies the type, name or voucher number.
        for(WalletItem item: selectedWallets)   // 第三方优先
        {
            Log.d("PaymentOptions1","" +item.wallet.name);
            if (item.wallet.isThird) {
                thirdPayType = item.wallet.type;
                thirdPayName = item.wallet.name;
                bHasThird = true;

            }
            else if (item.wallet.isElectVoucher){
                usblta = new BigDecimal(item.wallet.number);
                bHasVoucher = true;
            }else
                bHasNotVoucher = true;
        }

        // Second pass: its body runs only when no third-party method was picked, because otherwise
        // it breaks on the first row. It sums each wallet's usable balance and its amount in use.
        for (WalletItem item : selectedWallets) {
            if (bHasThird) // 第三方先排除
                break;

            Log.d("PaymentOptions1","" +item.wallet.name);
            if (item.wallet.isThird) {
                thirdPayType = item.wallet.type;
                thirdPayName = item.wallet.name;
                bHasThird = true;
                break;
            }
            else{
                if (item.wallet.isElectVoucher) {
                    usblta = new BigDecimal(item.wallet.number);
                    bHasVoucher = true;
                }else
                    bHasNotVoucher = true;
                // 判断余额是否足够
                BigDecimal b1 = new BigDecimal(item.wallet.balance);
                BigDecimal ratio = new BigDecimal(item.wallet.ratio);
                // 实际可用余额
                balance = balance.add(b1.divide(ratio, BigDecimal.ROUND_DOWN));

                // 检查是否超出钱包最大上限
                // 可编辑 不可为空 且 在范围内
                BigDecimal b2 = b1;
                // An editable wallet's typed amount is checked against both limits whenever either
                // limit is positive. An empty maximum counts as 0 in that comparison.
                if (item.wallet.isEdit == 1) {
                    if (!TextUtils.isEmpty(item.wallet.input)) {
                        b2 = new BigDecimal(item.wallet.input);
                        BigDecimal maxLimit = TextUtils.isEmpty(item.wallet.maxPayNum) ? new BigDecimal(0) : new BigDecimal(item.wallet.maxPayNum);
                        BigDecimal minLimit = new BigDecimal(item.wallet.minPayNum);
                        if (minLimit.compareTo(new BigDecimal(0)) > 0 || maxLimit.compareTo(new BigDecimal(0)) > 0) {
                            if (b2.compareTo(minLimit) < 0 || b2.compareTo(maxLimit) > 0) {
                                showMessage(String.format(getString(R.string.wallet_limit_sug), minLimit.toString(), maxLimit.toString()));
                                return false;
                            }
                        }
                    }
                    else // 下限值大于0 才提示 表示必填
                    {
                        BigDecimal maxLimit = TextUtils.isEmpty(item.wallet.maxPayNum) ? new BigDecimal(0) : new BigDecimal(item.wallet.maxPayNum);
                        BigDecimal minLimit = new BigDecimal(item.wallet.minPayNum);

                        // With no typed amount, b2 still holds the balance. If the balance reaches
                        // the minimum and the minimum is non-zero, input is demanded; otherwise
                        // the wallet counts 0. Example: min 10, balance 50 demands input, while
                        // min 0 counts 0.
                        if (b2.compareTo(minLimit) >= 0) {

                            if (minLimit.compareTo(new BigDecimal(0)) != 0) {
                                showMessage(getString(R.string.pay_check_uninput));
                                return false;
                            }else
                                b2 = new BigDecimal(0);
                        } else
                            b2 = new BigDecimal(0);
                    }
                }else { // 超上限要调为上限值
                    // b2 有上限 则需要选上限值来计算
                    BigDecimal maxLimit = TextUtils.isEmpty(item.wallet.maxPayNum) ? new BigDecimal(0) : new BigDecimal(item.wallet.maxPayNum);
                    // On a non-editable wallet, a positive maximum caps the balance as its
                    // contribution. With no maximum, the whole balance counts.
                    if( maxLimit.compareTo(new BigDecimal(0)) > 0 && b2.compareTo(maxLimit) > 0)
                        b2 = maxLimit;
                }
                // 不可编辑 超限制就强制为上限
                // 累计得到实际可使用
                used = used.add(b2.divide(ratio, BigDecimal.ROUND_DOWN));
            }
        }

        if(!bHasThird) {
            thirdPayType = null;
            thirdPayName = null;
            // 实际使用
            Log.d("PaymentOptions1",""+bHasVoucher+", "+bHasNotVoucher+", "+bHasThird+", " + usblta + ", "+ balance+ ","+used);
            // When only voucher-type wallets are selected, the amount to cover becomes the
            // voucher's number instead of the order total.
            if (bHasVoucher && !bHasNotVoucher)
                payTotal = usblta;

            // 验证余额是否足够
            if (payTotal.compareTo(balance) > 0) {
                // Fails when the amount to cover exceeds the summed usable balance.
                showMessage("余额不足");
                return false;
            } else if (payTotal.compareTo(used) > 0) {
                // The balance would cover the amount, but the amounts actually in use do not.
                // Example: total 100, balances 120, amounts in use 80. An info dialog opens with
                // its buttons hidden, and validation fails.
                final AlertDialog2 dialog = new AlertDialog2(PaymentOptions.this, getString(R.string.pay_check_realbalance));
                dialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNo() {
                        dialog.dismiss();
                    }
                });
                dialog.hideButtons();
                dialog.show();
                return false;
            }
        }
        // 仅第三方支付时不需要验证密码
        if (!bHasNotVoucher && !bHasVoucher && bHasThird)
            pureWalletPay = true;
        else
            pureWalletPay = false;
        // Reached after every check passes; pureWalletPay was set just above for startPayment and
        // payWithCallback.
        return true;
    }


    /**
     * Confirms leaving without paying. Orders, red and live finish at once, with orders also
     * setting RESULT_OK. Crowdfund opens the order's web detail and quick opens the records; those
     * pages and all others then open Orders on tab 1 when orderType is "orders", and then finish.
     */
    public final void showExitDialog() {
        final AlertDialog2 dialog2 = new AlertDialog2(PaymentOptions.this, getString(R.string.surefangqipay));
        dialog2.show();
        dialog2.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                dialog2.dismiss();

                if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ORDERS))
                {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RED)) {
                    finish();
                    return;
                }
                else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_LIVE)) {
                    finish();
                    return;
                }
                else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ZHONGCHOU)) {
                    Web.open(PaymentOptions.this, ApiConfig.BASE_URL + "/wap/#/crowdfund/order/detail/" + orderId, getString(R.string.app_string_168), null);
                }
                else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_QUICK)) {
                    navIntent = ActivityRouter.getIntent(PaymentOptions.this, "com.quanovio.app.my.quickpayrecord.QuikPayRecordActivity");
                    startActivity(navIntent);
                }
                if (orderType.equals("orders")) {
                    navIntent = ActivityRouter.getIntent(PaymentOptions.this, "com.quanovio.app.my.Orders");
                    navIntent.putExtra("pd",1);
                    startActivity(navIntent);
                }
                finish();
            }

            @Override
            public void onNo() {
                dialog2.dismiss();
            }
        });
    }

    /** 互斥钱包互斥排除  **/
    public final void resetConflictingWallets() {
        // Counts checked rows across all groups. If any checked row after the first has a type in
        // the exclusive list, every row is reset to its default. With both lists empty, nothing
        // happens.
        if (excludedWalletArray.size() > 0 || exclusiveWalletArray.size() > 0) {
            // 判断是否互斥 并 是否勾选
            boolean exclusive = false;
            if (walletsByRule == null || walletsByRule.isEmpty())
                return;
            int checkCount=0;
            for (Map.Entry<String, List<WalletItem>> entry : walletsByRule.entrySet()) {
                List<WalletItem> walletItemList = entry.getValue();
                if (walletItemList != null && walletItemList.size() > 0) {
                    for (WalletItem item : walletItemList) {
                        if (item.checkBox.isChecked()) {
                            checkCount++;
                            if (checkCount > 1) {
                                if (excludedWalletArray.size() > 0 && excludedWalletArray.contains(item.wallet.type)) {

                                }
                            }
                            if (checkCount > 1) {
                                if (exclusiveWalletArray.size() > 0 && exclusiveWalletArray.contains(item.wallet.type)) {
                                    exclusive = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (exclusive)
                resetWalletChecks();
        }
    }

    /** 完成填写信息后，进入收银台操作支付 **/
    public final void startPayment() {
        // A payment made only by a third-party method goes straight to submission; any wallet use
        // first needs the pay-password check to report success.
        if (pureWalletPay) // 第三方直接发送
            submitPayment();
        else {
            PayPasswordChecker checker = new PayPasswordChecker(this);
            checker.checkPayPassword(new PayPasswordChecker.PayPasswordCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success){
                        submitPayment();
                    }
                }
            }, true);
        }
    }

    /** 进入支付过程，秘钥传递  **/
    public final void submitPayment() {
        // payWithCallback supplies the password: empty when pureWalletPay is true, otherwise the
        // one the user enters. It is encoded before it is sent.
        payWithCallback(new ActivityHelper.PasswordListener() {
            @Override
            public void onPassword(String password) {
                String pwd = PasswordEncoder.encode(password);
                Map<String, String> params = new HashMap<>();

                params.put("payname", orderType);
                params.put("payids", payRule.ids);
                params.put("pay_pwd_set", pwd);

                StringBuffer sb = new StringBuffer();
                for(WalletItem item: selectedWallets) {
                    if (!item.wallet.isThird) { //第三方秘钥不填
                        // 多个勾选 专享优惠券时 存在
                        String key = "wallet_" + item.wallet.type + "_check_" + item.wallet.ruleId;
                        // Key example: type "money" with rule "r1" gives "wallet_money_check_r1".
                        // For status-1 wallets the key drops the type: "wallet_check_r1".
                        if (item.wallet.status == 1) {
                            key = "wallet_check_" + item.wallet.ruleId;
                        }
                        params.put(key, item.wallet.type);
                        // 优惠券抵扣key 如果抵扣多个 肯定有
                        String limitKey = "wallet_" + item.wallet.type + "_luru_" + item.wallet.ruleId;
                        // 可编辑
                        if (item.wallet.isEdit == 1) {
                            // Editable wallets send their typed amount under
                            // "wallet_<type>_luru_<ruleId>", or "0" when nothing was typed.
                            params.put(limitKey, TextUtils.isEmpty(item.wallet.input) ? "0" : item.wallet.input);
                        }

                        // 保存现购券类型
                        if (item.wallet.isElectVoucher) {
                            sb.append(item.wallet.type + ",");
                        }

                    }
                    else // 第三方选择
                    {
                        // Third-party methods send only their type; no amount key is added for
                        // them.
                        params.put("pay_check", item.wallet.type);
                    }

                }
                if (!TextUtils.isEmpty(sb)) {
                    // Drops the trailing comma, so voucher types "a," and "b," become "a,b".
                    String types = sb.substring(0, sb.length() - 1);
                    params.put("pay_use_assets", types);
                }
                showLoading();
                // On success, a selected third-party type together with a returned out_trade_no
                // launches the matching wrapper. If payParams carries a pay_link, that is used as
                // the fallback. In every other successful case, navigateAfterPay runs directly.
                payApi.submitPayParams(params, result -> {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    if (result != null && result.isSuccess()) {
                        payParams = result.getData();
                        //第三方支付拉起
                        if (!TextUtils.isEmpty(thirdPayType) && payParams != null && !TextUtils.isEmpty(payParams.out_trade_no)) {
                            payParams.payWayName = thirdPayName;
                            if (thirdPayType.equals("ZhiFuBaoApp")){
                                Alipay.getInstance(PaymentOptions.this, payCallback).pay(payParams);
                            }
                            else if (thirdPayType.equals("WeiXinApp")){

                                WeiXinPay.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                            }
                            else if (thirdPayType.equals("UnionPayApp")) {

                                UnionPay.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                            }
                            else if (thirdPayType.equals("Tianfubao")) {

                                TianfubaoPay.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                            }
                            else if (!TextUtils.isEmpty(payParams.pay_link)) {
                                // 支付链接跳转
                                PayLinkPay.getInstance(PaymentOptions.this).pay(payParams, payCallback);
                            }
                            else {
                                showMessage(getString(R.string.recharge_pay_way_error));
                                dismissLoading();
                            }

                        }
                        else { // 只使用钱包支付
                           navigateAfterPay();
                        }
                    }
                    else {
                        dismissLoading();
                        showResultError(result);
                    }
                });
            }

        });
    }

    /** 清除选中钱包  **/
    public final void resetWalletChecks(){
        // Restores defaults: status 0 rows are checked and status 1 rows unchecked. Rows with any
        // other status are left as they are.
        if (walletsByRule == null || walletsByRule.isEmpty())
            return;
        for (Map.Entry<String, List<WalletItem>> entry : walletsByRule.entrySet()) {
            List<WalletItem> walletItemList = entry.getValue();
            if (walletItemList != null && walletItemList.size() > 0) {
                for (WalletItem item : walletItemList) {
                    switch (item.wallet.status) {
                        case 0: // 置为 勾选
                            item.checkBox.setChecked(true);
                            break;
                        case 1: // 置为 不勾选
                            item.checkBox.setChecked(false);
                            break;
                    }
                }
            }
        }
    }

    /** 初始化订单信息和钱包列表数据  **/
    @SuppressLint("StringFormatInvalid")
    public final void loadPayRule(){
        // Loading stays visible until the rule request answers; every outcome dismisses it first.
        showLoading();

        payApi.getOrderPayRule(orderType, orderId, result -> {
            dismissLoading();
            if ( result == null || !result.isSuccess()) {
                showResultError(result);
            } else {
                payRule = result.getData();
                if (payRule != null) {
                    descTextView.setText(String.format(getString(R.string.order_pay_suggest), payRule.auto_recive_day));
                    // 类型检查
                    if (!TextUtils.isEmpty(orderType) && !TextUtils.isEmpty(payRule.tname) && !orderType.equals(payRule.tname)) {
                        showMessage(getString(R.string.pay_order_tbname_error));
                        finish();
                        return;
                    }
                    if (payRule.online_only == 0)
                        onlineOnly = false;
                    else // 不允许多选
                        onlineOnly = true;

                    confList.clear();

                    List<OrderPayRule.Conf> tempList = payRule.conf_all;
                    // 现金抵扣增加
                    if (tempList != null && tempList.size() > 0) {
                        // Each conf_detail becomes one PayWallet in the same order.
                        // buildWalletViews relies on this when it reads conf_detail at the
                        // wallet's index.
                        for (OrderPayRule.Conf item : tempList) {
                            List<OrderPayRule.PayWallet> walletList = new ArrayList<>();
                            List<OrderPayRule.ConfDetail> detailList = item.conf_detail;
                            if (detailList != null && detailList.size() > 0) {
                                for (OrderPayRule.ConfDetail detail : detailList) {
                                    OrderPayRule.PayWallet wallet = new OrderPayRule.PayWallet();
                                    wallet.ruleId = item.rule_id;
                                    wallet.isElectVoucher = item.is_elect_voucher == 1 ? true : false;
                                    wallet.type = detail.wallet_en;
                                    wallet.name = detail.wallet_cn;
                                    wallet.logo = detail.logo;
                                    // The memo shows the balance, ratio and wallet name using the
                                    // wallet_balance string format.
                                    wallet.memo = String.format(getString(R.string.wallet_balance), detail.balance, detail.ratio, detail.wallet_cn);
                                    String limitMin = "";

                                    // A limit hint is added only for a positive, parsable limit;
                                    // empty or unparsable limits leave no hint.
                                    try {
                                        if (!TextUtils.isEmpty(detail.limit_min) && new BigDecimal(detail.limit_min).compareTo(new BigDecimal(0)) > 0)
                                            limitMin = String.format(getString(R.string.wallet_to_min_use), detail.limit_min);
                                    }catch (NumberFormatException e) {
                                        limitMin = "";
                                    }

                                    String limitMax = "";

                                    try {
                                        if (!TextUtils.isEmpty(detail.limit_max) && new BigDecimal(detail.limit_max).compareTo(new BigDecimal(0)) > 0)
                                            limitMax = String.format(getString(R.string.wallet_to_max_use), detail.limit_max);
                                    }catch (NumberFormatException e) {
                                        limitMax = "";
                                    }

                                    // The combined hint puts the maximum text before the minimum
                                    // text; it later becomes the input field's hint.
                                    wallet.editMemo = limitMax+limitMin;

                                    wallet.balance = detail.balance;
                                    wallet.ratio = detail.ratio;
                                    wallet.minPayNum = detail.limit_min;
                                    wallet.maxPayNum = detail.limit_max;
                                    wallet.isEdit = detail.is_edit;
                                    wallet.status = detail.status;
                                    wallet.isThird = false;
                                    walletList.add(wallet);
                                }
                            }
                            // Groups whose details produced no wallets keep their previous wallets
                            // value.
                            if (walletList.size() > 0)
                                item.wallets = walletList;
                        }
                    }
                    if (tempList != null && tempList.size() > 0)
                        confList.addAll(tempList);

                    // 第三方增加
                    List<OrderPayRule.PayWallet> walletList = new ArrayList<>();
                    List<RechargeWay.PayWal> payWals = payRule.pay_method;
                    if (payWals != null && payWals.size() > 0)
                    {
                        for (int i = 0; i < payWals.size(); i++) {
                            RechargeWay.PayWal way = payWals.get(i);
                            OrderPayRule.PayWallet wallet = new OrderPayRule.PayWallet();
                            // Third-party methods share one rule id and status 1, so resets leave
                            // them unchecked and they are never mandatory.
                            wallet.ruleId = "thirdPayRule";
                            wallet.type = way.type;
                            wallet.name = way.name;
                            wallet.memo = way.memo;
                            wallet.logo = way.logo;
                            wallet.status = 1;
                            wallet.isThird = true;
                            walletList.add(wallet);
                        }
                    }

                    if (walletList.size() > 0) {
                        OrderPayRule.Conf item = new OrderPayRule.Conf();
                        item.rule_id = "thirdPayRule";
                        item.title = getString(R.string.third_pay_wallet);
                        item.wallets = walletList;
                        confList.add(item);
                    }

                    // Rows are built only when a rule was returned; a null rule leaves the screen
                    // empty.
                    buildWalletViews();
                }
            }
        });
    }

    /** 加载数据样式到页面中 **/
    public final void buildWalletViews(){
        // The button label uses number_xj when it is positive and number_all otherwise; money is
        // updated to match.
        if (payRule != null && !TextUtils.isEmpty(payRule.number_all)) {
            if (!TextUtils.isEmpty(payRule.number_xj) && new BigDecimal(payRule.number_xj).doubleValue() > 0)
                money = payRule.number_xj;
            else
                money = payRule.number_all;

            if (!TextUtils.isEmpty(money))
                payButton.setText(getString(R.string.app_string_697) + " ¥" + money);
        }

        // Cleared so the map reflects only the rows built by this call.
        walletsByRule.clear();
        for (int i = 0 ; i < confList.size(); i++) {
            OrderPayRule.Conf conf = confList.get(i);

            View confView = LayoutInflater.from(this).inflate(R.layout.pay_wallet_list, null);
            TextView descView = (TextView) confView.findViewById(R.id.rule_name);
            TextView ruleNumView = (TextView) confView.findViewById(R.id.rule_num);

            descView.setText(conf.title);
            if (!TextUtils.isEmpty(conf.number)) {

                if (conf.is_deduct == 1){
                    ruleNumView.setText(getString(R.string.dikou) + conf.number);
                }else
                    ruleNumView.setText("" + conf.number);
            }


            LinearLayout listView = (LinearLayout) confView.findViewById(R.id.ll_wallet_list);

            List<WalletItem> walletItems = new ArrayList<>();
            // Groups without wallets are skipped before they are stored or added, so their header
            // view never appears.
            if(conf.wallets == null || conf.wallets.size() == 0)
                continue;
            for (int k = 0; k < conf.wallets.size(); k++) {


                OrderPayRule.PayWallet pw = conf.wallets.get(k);
                // Each wallet takes its group's number, which validatePayment reads as the voucher
                // value.
                pw.number = conf.number; //福利券/现购券用

                // 初始化钱包布局
                View walletView = LayoutInflater.from(PaymentOptions.this).inflate(R.layout.pay_wallet_item, null);
                TextView nameTextView = (TextView) walletView.findViewById(R.id.name);
                ImageView logoImageView = (ImageView) walletView.findViewById(R.id.img);
                TextView guanxiTextView = (TextView) walletView.findViewById(R.id.guanxi);
                TextView useLimitTextView = (TextView) walletView.findViewById(R.id.use_limit);
                CheckBox checkBox = (CheckBox) walletView.findViewById(R.id.select);
                EditText inputEditText = (EditText) walletView.findViewById(R.id.input);
                LinearLayout inputLayout = (LinearLayout) walletView.findViewById(R.id.ll_input);

                // A tap anywhere on the row toggles its box and reports the new state, just like a
                // direct tap on the box.
                walletView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v.findViewById(R.id.select);
                        checkBox.setChecked(!checkBox.isChecked());

                        onWalletToggled(checkBox, (OrderPayRule.PayWallet)checkBox.getTag(), checkBox.isChecked());
                    }
                });

                WalletItem item = new WalletItem();
                item.checkBox = checkBox;
                item.wallet = pw;


                // For this named wallet, the auto-deducted amount comes from conf_detail at the
                // same index k, which lines up because loadPayRule made one wallet per detail.
                if (pw.name.equals("现金券"))
                {
                    String dk = conf.conf_detail.get(k).use_dk;
                    nameTextView.setText(pw.name+ "   已自动抵扣" + dk +"元");
                }
                else
                    nameTextView.setText(pw.name);



                guanxiTextView.setText(pw.memo);
                // 实际可使用上限
                if (! TextUtils.isEmpty(pw.editMemo)) {
                    useLimitTextView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(pw.maxPayNum))
                        useLimitTextView.setText(getString(R.string.wallet_to_max_use, new BigDecimal(pw.maxPayNum).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                    // The limit hint text, when present, becomes the placeholder of the amount
                    // field.
                    inputEditText.setHint(pw.editMemo);
                }else {
                    useLimitTextView.setVisibility(View.GONE);
                }

                // 可编辑打开
                if (pw.isEdit == 1) {
                    useLimitTextView.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.VISIBLE);
                }
                else
                    inputLayout.setVisibility(View.GONE);

                // Status-0 wallets start checked; others start unchecked.
                if (pw.status == 0) // 默认勾选
                    checkBox.setChecked(true);

                String logoPath = pw.logo;
                // Without a logo URL, the icon is chosen from the type's prefix, with a generic
                // card icon as the fallback.
                if (!TextUtils.isEmpty(logoPath)) {
                    ImageLoader.loadBitmapDisplay(PaymentOptions.this, logoPath, logoImageView);
                }
                else {
                    String type=pw.type;
                    if (type.startsWith("WeiXin")) { // 微信
                        ImageLoader.loadResource(PaymentOptions.this, R.drawable.weixin, logoImageView);

                    } else if (type.startsWith("ZhiFuBao")) { // 支付宝
                        ImageLoader.loadResource(PaymentOptions.this, R.drawable.alipay, logoImageView);

                    } else if (type.startsWith("UnionPay")) { // 银联
                        ImageLoader.loadResource(PaymentOptions.this, R.drawable.unionpay, logoImageView);

                    } else {
                        ImageLoader.loadResource(PaymentOptions.this, R.drawable.bangdingyinhangka, logoImageView);
                    }
                }

                // 钱包和规则id
                checkBox.setTag(pw);

                // 勾选钱包
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v instanceof CheckBox) {
                            CheckBox cb = (CheckBox)v;
                            onWalletToggled(cb, (OrderPayRule.PayWallet)v.getTag(), cb.isChecked());
                        }
                    }
                });

                // 输入监听
                inputEditText.addTextChangedListener(new WalletAmountWatcher(pw, inputEditText));

                // The row is shown and kept as a WalletItem for validation and resets.
                listView.addView(walletView);
                walletItems.add(item);
            }

            // Groups that share a rule id are merged into one list, so resets and same-rule
            // exclusion apply across them.
            if (walletsByRule.containsKey(conf.rule_id)) {
                walletsByRule.get(conf.rule_id).addAll(walletItems);
            } else
                walletsByRule.put(conf.rule_id, walletItems);


            // A 20-pixel spacer goes before each rendered group.
            View v = new View(this);
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 20 );
            v.setLayoutParams(vlp);
            walletContainer.addView(v);
            walletContainer.addView(confView);
        }
    }

    /**
     * Also called from payCallback and onDestroy; does nothing when no scheduler is set.
     */
    public final void shutdownScheduler() {
        if (countdownScheduler != null) {
            countdownScheduler.shutdown();
        }
    }

    /**
     * loadingDialog is created in initViews, so this must not run before that.
     */
    public final void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry the order id; money, order type and source page are
        // optional.
        orderId = getIntent().getStringExtra(EXTRA_ID);
        money = getIntent().getStringExtra(EXTRA_MONEY);
        orderType = getIntent().getStringExtra(EXTRA_ORDER_TYPE);
        fromPage = getIntent().getStringExtra(EXTRA_FROM_PAGE);
        // Without an order id the screen closes at once and never loads the layout.
        if (TextUtils.isEmpty(orderId)) {
            showMessage(getString(R.string.pay_order_null));
            finish();
            return;
        }
        // Read for navigateAfterPay's Orders tab choice.
        noSendProduct=getIntent().getBooleanExtra("noSendProduct", false);
        if (TextUtils.isEmpty(orderType))
            orderType = "orders";

        setContentLayout(R.layout.activity_paymentoptions);
        payButton = (Button) findViewById(R.id.pay);
        payButton.setOnClickListener(this);
        walletContainer = (LinearLayout) findViewById(R.id.ll_wallet);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The list views share the arrays' contents; they are what onWalletToggled and
        // resetConflictingWallets consult.
        excludedWalletArray = Arrays.asList(excludedWalletTypes);
        exclusiveWalletArray = Arrays.asList(exclusiveWalletTypes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the scheduler so it cannot run after the activity is gone.
        shutdownScheduler();
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar's left button behaves like back: it asks for confirmation before leaving.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                showExitDialog();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The pay rule is fetched every time initData runs.
        loadPayRule();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        descTextView = (TextView) findViewById(R.id.descTextView);
        // Shows the intent's amount until buildWalletViews replaces it with the rule's figure; the
        // null check covers the case where the button is not set yet.
        if (!TextUtils.isEmpty(money) && payButton != null)
            payButton.setText(getString(R.string.app_string_697) + " ¥" + money);

        // The single loading dialog that showLoading and dismissLoading use for the life of the
        // screen.
        loadingDialog = new LoadingDialog(this,getResources().getString(R.string.hold_on));
    }

    public final void payWithCallback(ActivityHelper.PasswordListener callback) {
        // A payment that uses only a third-party method skips password entry and passes an empty
        // string; otherwise ActivityHelper asks for the password.
        if (pureWalletPay)
            callback.onPassword("");
        else {
            ActivityHelper.getInstance(this).verifyPassword(callback);
        }
    }

    public final void showLoading() {
        // Shown only when hidden, so nested requests never stack dialogs.
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }
}
