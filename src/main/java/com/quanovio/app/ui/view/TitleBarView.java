/*
 * Inflates the view_title_bar layout into itself, finds the title, right text, back button and
 * right image, and fills them from the android:text, app:rightText and android:src layout
 * attributes. A tap on the back button calls the listener's three left-side callbacks in order, a
 * tap on the right text or image its four right-side callbacks. All callbacks are empty defaults,
 * so a screen overrides whichever name it uses. The setters show, hide or change these parts after
 * construction.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralia.app.R;

/**
 * A screen's title bar: back button, title (android:text in the layout), right text (app:rightText)
 * and right image (shown by android:src in the layout). Screens call the left button onBackClick or
 * onLeftClick; both are told.
 */
public class TitleBarView extends RelativeLayout {

    public interface OnTitleBarClickListener {
        default void onBackClick() {
        }

        default void onLeftClick() {
        }

        default void onRightClick() {
        }

        /** The left (back) button, as some screens name it. */
        default void leftClick() {
        }

        /** The right-hand button, as some screens name it. */
        default void rightClick() {
        }

        /** The right-hand action, as some screens name it. */
        default void onActionClick() {
        }

        /** The right-hand save action, as the editor names it. */
        default void onSaveClick() {
        }
    }

    public TextView titleText;
    public TextView rightText;
    public ImageView leftButton;
    public ImageView rightImage;
    public OnTitleBarClickListener listener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        titleText = findViewById(R.id.title_bar_title);
        rightText = findViewById(R.id.title_bar_right_text);
        leftButton = findViewById(R.id.title_bar_back);
        rightImage = findViewById(R.id.title_bar_right_img);
        // Each attribute is read from its own TypedArray, which is recycled before the next one is
        // obtained.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // Without android:text this passes null, which leaves the title empty.
        titleText.setText(a.getText(0));
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{R.attr.rightText});
        // The right text is set and shown only when app:rightText is given; otherwise it keeps the
        // layout's own visibility.
        if (a.getText(0) != null) {
            setRightText(a.getText(0).toString());
        }
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        // The same rule holds for android:src, which also makes the image visible.
        if (a.getDrawable(0) != null) {
            rightImage.setImageDrawable(a.getDrawable(0));
            rightImage.setVisibility(VISIBLE);
        }
        a.recycle();
        leftButton.setOnClickListener(v -> {
            // With no listener set, taps do nothing.
            if (listener != null) {
                // All three are called on every tap, so a listener overriding more than one runs
                // each of them in this order.
                listener.onBackClick();
                listener.onLeftClick();
                listener.leftClick();
            }
        });
        // One handler serves both right-hand views, so the text and the image report the same
        // callbacks.
        OnClickListener right = v -> {
            if (listener != null) {
                listener.onRightClick();
                listener.onActionClick();
                listener.rightClick();
                listener.onSaveClick();
            }
        };
        rightText.setOnClickListener(right);
        rightImage.setOnClickListener(right);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public void setRightText(String text) {
        // Setting text also makes the view visible, so callers need not call setRightTextVisable
        // as well.
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextVisable(boolean visible) {
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextOnclick(boolean clickable) {
        // Only changes whether taps register; the click handler set in the constructor stays
        // attached.
        rightText.setClickable(clickable);
    }

    public void setRightImgVisable(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftBtnVisable(boolean visible) {
        leftButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
