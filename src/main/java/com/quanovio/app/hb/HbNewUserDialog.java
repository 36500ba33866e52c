/*
 * The views are looked up in onCreate, so setTitle before the dialog is shown only stores the
 * text, which onCreate then applies, while setTitle afterwards also writes the view. Receive runs
 * callback without dismissing; only the close button dismisses, and showNumber replaces the button
 * with the amount.
 */
package com.quanovio.app.hb;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalralia.app.R;

/**
 * New-user red packet popup: shows the popup text; "receive" runs the callback (the main screen
 * then asks the server), and showNumber shows the amount received.
 */
public class HbNewUserDialog extends Dialog {

    public TextView titleView;
    public TextView numberView;
    public View receiveButton;
    public CharSequence title;
    public Runnable callback;

    public HbNewUserDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hb_new_user);
        titleView = findViewById(R.id.hb_title);
        numberView = findViewById(R.id.hb_number);
        receiveButton = findViewById(R.id.hb_receive);
        findViewById(R.id.hb_close).setOnClickListener(v -> dismiss());
        receiveButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.run();
            }
        });
        titleView.setText(title);
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCallback(OnOpenListener listener) {
        // The listener is adapted to a Runnable, so the click handler calls it without knowing its
        // type; a later call replaces it.
        this.callback = listener::onOpen;
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public void showNumber(String number) {
        // Uses views found in onCreate, so the dialog must have been created, that is shown,
        // before this is called.
        receiveButton.setVisibility(View.GONE);
        numberView.setVisibility(View.VISIBLE);
        numberView.setText(getContext().getString(R.string.hb_received, number));
    }
}
