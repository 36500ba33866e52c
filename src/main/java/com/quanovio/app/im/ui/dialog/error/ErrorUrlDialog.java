/*
 * Takes the same arguments as ErrorDialog but loads the message as an address into a WebView and
 * ignores the title. The style, cancelable flag, confirm behaviour and unbinding all come from
 * ErrorDialog.
 */
package com.quanovio.app.im.ui.dialog.error;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalralia.app.R;

import butterknife.ButterKnife;

/** Account error popup whose message is a web page (messages starting "http"); closing confirms. */
public class ErrorUrlDialog extends ErrorDialog {

    public WebView mWebView;
    public TextView closeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error_url, container, false);
        // Stored in the inherited unbinder so ErrorDialog.onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mWebView.loadUrl(args.getString("message"));
        closeDialog.setOnClickListener(v -> confirm());
        return view;
    }
}
