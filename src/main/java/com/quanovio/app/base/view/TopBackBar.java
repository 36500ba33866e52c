/*
 * Horizontal bar that builds its two TextViews in code, the left action first and then the title,
 * and reads the title directly from the android:text attribute of its XML tag.
 */
package com.quanovio.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Top bar with a left action (text in a colour, e.g. "back") and the title from android:text.
 */
public class TopBackBar extends LinearLayout {

    public final TextView leftView;
    public final TextView titleView;

    public TopBackBar(Context context) {
        this(context, null);
    }

    public TopBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        titleView = new TextView(context);
        if (attrs != null) {
            // A reference such as @string/x yields its id, while a literal string yields 0 and is
            // read as raw text; with neither, the title gets null and stays empty.
            int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (textRes != 0) {
                titleView.setText(textRes);
            } else {
                titleView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            }
        }
        addView(leftView);
        addView(titleView);
    }

    public void setLeftAction(int textRes, int colorRes, View.OnClickListener listener) {
        leftView.setText(textRes);
        // colorRes must be a colour resource id, not a colour value; the listener replaces any
        // earlier one.
        leftView.setTextColor(getResources().getColor(colorRes));
        leftView.setOnClickListener(listener);
    }
}
