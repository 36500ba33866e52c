/*
 * Adds nothing to AppCompatButton beyond a class name for layouts; the two constructors cover
 * creation from code and from XML.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's styled button (its look comes from the layout).
 */
public class ButtonStyle extends AppCompatButton {

    public ButtonStyle(Context context) {
        super(context);
    }

    public ButtonStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
