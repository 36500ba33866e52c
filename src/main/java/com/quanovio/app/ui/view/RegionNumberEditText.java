/*
 * An AppCompatEditText limited to digits; both constructors set TYPE_CLASS_NUMBER after the
 * superclass has read the layout attributes, so it replaces any inputType given in XML.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A number entry field (quantity of a wholesale variant). */
public class RegionNumberEditText extends AppCompatEditText {

    public RegionNumberEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
