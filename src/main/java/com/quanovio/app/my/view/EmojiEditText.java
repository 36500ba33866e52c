/*
 * EditText that redraws emoji in its own text at mEmojiconSize on every text change through
 * EmojiUtil.displayEmoji. The size comes from the first Emoji styled attribute or falls back to
 * the text size; the constructor without attributes uses the text size directly.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import lib.base.app.util.EmojiUtil;
import app.res.AttrRes;

public class EmojiEditText extends EditText {
    public int mEmojiconSize;

    public EmojiEditText(Context context) {
        super(context);
        mEmojiconSize = (int) this.getTextSize();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, AttrRes.Emoji);
        // Attribute index 0 of AttrRes.Emoji is the emoji size, and it falls back to the text
        // size.
        mEmojiconSize = (int) a.getDimension(0, this.getTextSize());
        a.recycle();
        // The superclass constructor runs before mEmojiconSize is set, so setting the text again
        // makes onTextChanged run once more and redraw the initial text at the real size.
        this.setText(this.getText());
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                              final int before, final int after) {
        // Works on the live editable from getText rather than the passed text, so the emoji spans
        // land on the field's content itself.
        EmojiUtil.displayEmoji(this.getContext(), this.getText(), mEmojiconSize);
    }

    public void setEmojiconSize(int pixels) {
        // Does not redraw existing text; the new size applies from the next text change.
        mEmojiconSize = pixels;
    }

}
