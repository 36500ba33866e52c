/*
 * A LinearLayout that inflates a text view and a toggle button and folds text longer than six
 * lines. A click flips expanded, requests a layout and reports the new state through
 * noticeListener. Each onLayout posts a check that hides the button for short text or applies the
 * line limit and label for long text. setContent hides the whole view for empty text, sets the
 * text with web autolinks, then replaces it with TextLinkParser's result so links of type "http"
 * are passed to QrCodeHandler.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralia.app.R;

import app.common.link.QrCodeHandler;
import app.callback3.ResultCallback;
import app.common.text.TextLinkParser;

/**
 * Description: 可以收起展开的TextView
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    public EmojiTextView contentTextView;  // 文本
    public TextView spreadButton;  // 展开或收起

    public boolean expanded;
    public Context context;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout.inflate(context, R.layout.collapsible_textview, this);
        // The casts require the inflated layout to hold an EmojiTextView at tv_context and a
        // TextView at bt_spread.
        contentTextView = (EmojiTextView) this.findViewById(R.id.tv_context);
        spreadButton = (TextView) this.findViewById(R.id.bt_spread);
        spreadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the flag changes here; the line limit and label are applied later in the posted
        // check from onLayout.
        expanded = !expanded;
        requestLayout();
        if (noticeListener != null) {
            // The listener gets the new state as the string "true" or "false", with both numbers
            // passed as 0.
            noticeListener.onResult(0, 0, "" + expanded);
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posted because the line count is only reliable after the text has been laid out, so the
        // check runs after this pass.
        contentTextView.post(new Runnable() {
            @Override
            public void run() {
                // Text of six lines or fewer never shows the button whatever expanded says; eight
                // lines while collapsed are cut to six and the button gets the collapsed label.
                if (contentTextView.getLineCount() <= 6) {
                    spreadButton.setVisibility(View.GONE);
                } else {
                    if (expanded) {
                        contentTextView.setMaxLines(Integer.MAX_VALUE);
                        spreadButton.setText(context.getString(R.string.app_string_435));
                    } else {
                        contentTextView.setMaxLines(6);
                        spreadButton.setText(context.getString(R.string.app_string_436));
                    }
                    spreadButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public ResultCallback noticeListener;

    public void setOnNoticeListener(ResultCallback listener) {
        this.noticeListener = listener;
    }

    public final void setContent(CharSequence s, boolean expanded) {

        // Empty text hides the whole view, but the text and state below are still set.
        if (TextUtils.isEmpty(s.toString())) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }

        // Stored so the next onLayout applies this state to the new text.
        this.expanded = expanded;
        contentTextView.setAutoLinkMask(Linkify.WEB_URLS);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextView.setText(s, TextView.BufferType.NORMAL);

        // for link
        contentTextView.setText(TextLinkParser.parse(contentTextView.getText(), (type, text) -> {
            if ("http" == type) {
                QrCodeHandler.from(CollapsibleTextView.this.context).handleScanResult(text);
            }
        }));

        // Forces a new layout so onLayout measures the line count of the new text.
        requestLayout();

    }

}
