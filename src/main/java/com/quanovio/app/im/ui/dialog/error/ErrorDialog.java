/*
 * Shows an error popup from a Bundle of title, message, cancelable flag and code that newArguments
 * builds. onCreate applies the style and the cancelable flag, and onCreateView fills the texts and
 * wires the confirm text. A tap passes the code to the listener set by setOnConfirmListener.
 */
package com.quanovio.app.im.ui.dialog.error;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalralia.app.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Account error popup of the main screen (forced logout, password reset): title, message and a
 * confirm text; the confirm listener gets the error code.
 */
public class ErrorDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm(int code);
    }

    public TextView mErrorTitle;
    public TextView mErrorMessage;
    public TextView mResentCancel;
    public OnConfirmListener onConfirmListener;
    public Unbinder unbinder;

    /**
     * These keys are the ones onCreate, onCreateView and confirm read back, so renaming one means
     * changing all four places.
     */
    public static Bundle newArguments(String title, String message, boolean cancelable, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putBoolean("cancelable", cancelable);
        bundle.putInt("code", code);
        return bundle;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /**
     * Only calls the listener and never dismisses, so closing the popup is up to the listener.
     * With no arguments the code passed is 0, and with no listener a tap does nothing.
     */
    public void confirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(getArguments() == null ? 0 : getArguments().getInt("code"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // With no arguments, or no cancelable entry, the popup stays cancelable; it is
        // non-cancelable only when the caller passed false.
        setCancelable(getArguments() == null || getArguments().getBoolean("cancelable", true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mErrorTitle.setText(args.getString("title"));
        mErrorMessage.setText(args.getString("message"));
        mResentCancel.setOnClickListener(v -> confirm());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases what ButterKnife.bind returned in onCreateView; a subclass that inflates its
        // own layout must set unbinder too.
        unbinder.unbind();
    }
}
