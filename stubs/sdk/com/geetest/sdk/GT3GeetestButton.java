package com.geetest.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the Geetest captcha SDK, which Maven Central does not serve: the captcha button is a
 * plain button that starts nothing.
 */
public class GT3GeetestButton extends Button {

    public GT3GeetestButton(Context context) {
        super(context);
    }

    public GT3GeetestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
