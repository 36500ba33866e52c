/*
 * Adds nothing to LinearLayout beyond its two constructors; orientation, children and tap handling
 * are set by the layout and the screen.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of a settings menu: a horizontal line holding the row's label; the screen handles the tap.
 */
public class SettingItem extends LinearLayout {

    public SettingItem(Context context) {
        super(context);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
