/*
 * Wraps a titleless Dialog that collects an SMS code, an email code and a payment password, and
 * forwards taps to a caller-supplied Listener. The constructor only stores title, phone and email;
 * the layout is inflated and each view field is looked up in showDialog, so the hide, show, set
 * and get methods do nothing or return null until it has run. Tapping a get-code view disables it
 * and starts a 60-second countdown that re-enables it, and dismissing the dialog cancels both
 * countdowns.
 */
package app.ui.dialog;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

public class VerifyCodeDialog {

    public Dialog dialog;
    public View dialogView;
    public LayoutInflater inflater;
    public Context context;
    public TextView titleView;
    public EditText phoneEdit;

    public TextView getCodeView;
    public EditText codeEdit;

    public LinearLayout pwdLayout;
    public EditText payPwdEdit;

    public LinearLayout phoneLayout;
    public LinearLayout smsLayout;
    public Button positiveButton;
    public Button negativeButton;

    public LinearLayout emailLayout;
    public LinearLayout emailCodeLayout;
    public EditText emailEdit;

    public EditText emailCodeEdit;
    public TextView getEmailCodeView;
    public TextView payTitleView;

    /**
     * Counts 60000 ms in 1000 ms steps; each tick shows whole seconds left plus the time_text
     * string, e.g. 59999 ms left shows 59. onFinish re-enables the view and restores its color and
     * label. It uses getCodeView and context, so it must only start after showDialog has assigned
     * the view.
     */
    public CountDownTimer smsTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setText(millisUntilFinished / 1000 + context.getString(StringRes.time_text));
        }

        @Override
        public void onFinish() {
            getCodeView.setEnabled(true);
            getCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_text_two_color));
            getCodeView.setText(StringRes.sms_send_dialog_get);
        }
    };

    /**
     * Same 60-second countdown as smsTimer but driving the email get-code view; onFinish restores
     * the same label resource as the SMS view.
     */
    public CountDownTimer emailTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getEmailCodeView.setText(millisUntilFinished / 1000 + context.getString(StringRes.time_text));
        }

        @Override
        public void onFinish() {
            getEmailCodeView.setEnabled(true);
            getEmailCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_text_two_color));
            getEmailCodeView.setText(StringRes.sms_send_dialog_get);
        }
    };

    public String email;
    public String title;
    public String phone;


    /**
     * No views exist yet after construction. FEATURE_NO_TITLE has to be requested before content
     * is set, which happens later in showDialog.
     */
    public VerifyCodeDialog(Context context, String title, String phone, String email) {
        this.context = context;
        this.title = title;
        this.phone = phone;
        this.email = email;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Hides both email rows only when both were found; if either is missing, neither is hidden.
     */
    public void hideEmailLayouts() {
        if (emailLayout != null && emailCodeLayout != null) {
            emailLayout.setVisibility(View.GONE);
            emailCodeLayout.setVisibility(View.GONE);
        }
    }

    public void hidePwdLayout() {
        if (pwdLayout != null) {
            pwdLayout.setVisibility(View.GONE);
        }
    }

    public void hidePhoneLayouts() {
        if (phoneLayout != null && smsLayout != null) {
            phoneLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The layout is inflated once and reused, but views are re-found and listeners re-attached on
     * each call, so the fields point into the current view tree.
     */
    public void showDialog() {
        if (dialogView == null) {
            dialogView = inflater.inflate(LayoutRes.sms_send_alert_dialog, null);
        }
        titleView = dialogView.findViewById(IdRes.title);
        phoneEdit = dialogView.findViewById(IdRes.phone);
        getCodeView = dialogView.findViewById(IdRes.get_code);
        payTitleView = dialogView.findViewById(IdRes.pay_title);
        codeEdit = dialogView.findViewById(IdRes.code);
        payPwdEdit = dialogView.findViewById(IdRes.payPwd);
        pwdLayout = dialogView.findViewById(IdRes.pwdlayout);
        phoneLayout = dialogView.findViewById(IdRes.phone_layout);
        smsLayout = dialogView.findViewById(IdRes.sms_layout);
        positiveButton = dialogView.findViewById(IdRes.positive_btn);
        negativeButton = dialogView.findViewById(IdRes.negative_btn);
        emailLayout = dialogView.findViewById(IdRes.email_layout);
        emailCodeLayout = dialogView.findViewById(IdRes.email_code_layout);
        emailEdit = dialogView.findViewById(IdRes.email);
        emailCodeEdit = dialogView.findViewById(IdRes.email_code);
        getEmailCodeView = dialogView.findViewById(IdRes.get_email_code);

        // An empty or null title, phone or email leaves the layout's default text in place.
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
        if (phoneEdit != null) {
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
            }
        }
        if (emailEdit != null) {
            if (!TextUtils.isEmpty(email)) {
                emailEdit.setText(email);
            }
        }

        // The listener field is read at click time, so setOnBtnClickListener may be called before
        // or after showDialog.
        if (positiveButton != null) {
            positiveButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        }
        if (negativeButton != null) {
            negativeButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }

        if (getCodeView != null) {
            // Without a listener the tap is ignored: no countdown starts and the view stays
            // enabled. The view is disabled before onGetSmsCode, so a disabled view takes no
            // repeat taps while the countdown runs.
            getCodeView.setOnClickListener(view -> {
                if (listener != null) {
                    smsTimer.start();
                    getCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_hint_text_color));
                    getCodeView.setEnabled(false);
                    listener.onGetSmsCode();
                }
            });
        }

        if (getEmailCodeView != null) {
            // Starts the email countdown and disables the view before asking the listener for an
            // email code.
            getEmailCodeView.setOnClickListener(view -> {
                emailTimer.start();
                getEmailCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_hint_text_color));
                getEmailCodeView.setEnabled(false);
                listener.onGetEmailCode();
            });
        }

        // Cancelling both timers stops ticks from updating views of a closed dialog. A Dialog
        // holds one dismiss listener, so one set through setOnDismissListener after showDialog
        // replaces this, and one set before is replaced by it.
        dialog.setOnDismissListener(di -> {
            if (smsTimer != null) {
                smsTimer.cancel();
            }
            if (emailTimer != null) {
                emailTimer.cancel();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 展示支付密码布局
     *
     */
    public void showPwdLayout() {
        if (pwdLayout != null) {
            pwdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stored for the click handlers attached in showDialog.
     */
    public void setOnBtnClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void setPwdHint(String hint) {
        if (payPwdEdit != null) {
            payPwdEdit.setHint(hint);
        }
    }

    public void setPayTitle(String title) {
        if (payTitleView != null) {
            payTitleView.setText(title);
        }
    }

    /**
     * Both focusable flags are toggled together; enabling also requests focus so the field becomes
     * active.
     */
    public void setEmailFocusable(boolean focusable) {
        if (emailEdit != null) {
            if (focusable) {
                emailEdit.setFocusable(true);
                emailEdit.setFocusableInTouchMode(true);
                emailEdit.requestFocus();
            } else {
                emailEdit.setFocusable(false);
                emailEdit.setFocusableInTouchMode(false);
            }
        }
    }

    public void setPhoneFocusable(boolean focusable) {
        if (phoneEdit != null) {
            if (focusable) {
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                phoneEdit.requestFocus();
            } else {
                phoneEdit.setFocusable(false);
                phoneEdit.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Returns the trimmed text, e.g. " 1234 " becomes "1234", or null if showDialog has not run or
     * the layout lacks the field.
     */
    public String getCode() {
        if (codeEdit != null) {
            return codeEdit.getText().toString().trim();
        }
        return null;
    }

    public String getPwd() {
        if (payPwdEdit != null) {
            return payPwdEdit.getText().toString().trim();
        }
        return null;
    }

    public void setPwdInputType(int inputType) {
        if (payPwdEdit != null) {
            payPwdEdit.setInputType(inputType);
        }
    }

    public String getEmailCode() {
        if (emailCodeEdit != null) {
            return emailCodeEdit.getText().toString().trim();
        }
        return null;
    }

    public Listener listener;

    /**
     * Triggers the dismiss listener, which cancels the countdowns unless it was replaced.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Callbacks for the two buttons and two get-code views; button taps do not dismiss the dialog,
     * so implementations call dismiss themselves.
     */
    public interface Listener {
        void onConfirm();
        void onCancel();
        void onGetSmsCode();
        void onGetEmailCode();
    }
}
