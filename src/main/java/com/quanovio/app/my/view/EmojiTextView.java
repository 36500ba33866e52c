/*
 * TextView that turns emoji in any text it shows into spans sized by mEmojiconSize. Every setText
 * goes through the overridden two-argument form, which copies the text into a
 * SpannableStringBuilder, lets EmojiUtil add the spans and hands the result to the superclass.
 * initAttributes picks the size from the first Emoji styled attribute or the text size, then sets
 * the text again.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import lib.base.app.util.EmojiUtil;
import app.res.AttrRes;

public class EmojiTextView extends TextView {
    public int mEmojiconSize;

    public EmojiTextView(Context context) {
        super(context);
        this.initAttributes(null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs == null) {
            mEmojiconSize = (int) this.getTextSize();
        } else {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, AttrRes.Emoji);
            mEmojiconSize = (int) a.getDimension(0, this.getTextSize());
            a.recycle();
        }
        // The superclass constructor may set text while mEmojiconSize is still 0, so the text is
        // set again to apply the real size.
        this.setText(this.getText());
    }

    public void setEmojiconSize(int pixels) {
        // Does not redraw current text; the size takes effect on the next setText.
        mEmojiconSize = pixels;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A null text is shown as empty, and the copy means the caller's text is never changed by
        // the added spans.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        EmojiUtil.displayEmojiSpans(this.getContext(), spannable, mEmojiconSize);
        super.setText(spannable, type);
    }
}
