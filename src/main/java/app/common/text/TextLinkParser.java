/*
 * Scans text for http and https addresses with a regular expression and wraps each match in a
 * ClickableSpan that passes the matched address to the listener. For taps to reach the spans, the
 * returned SpannableString must be shown in a TextView that uses LinkMovementMethod.
 */
package app.common.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the web addresses in a text into tappable spans; a tap hands the scheme ("http") and the
 * address to the listener.
 */
public class TextLinkParser {

    public static final String HTTP = "http";
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    public interface OnLinkClickListener {
        void onLinkClick(String type, String text);
    }

    public static CharSequence parse(CharSequence text, OnLinkClickListener listener) {
        // A null text yields an empty spannable rather than an exception.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = URL.matcher(spannable);
        while (matcher.find()) {
            // The address is captured per match, so each span reports its own address.
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick(HTTP, url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
