/*
 * Builds SpannableString values for text views: ranges styled with a font family, pixel size and
 * color; whole strings sized from a dimension resource; and clickable ranges. buildSpanFromRes and
 * buildSpanSimple only pick the whole string as the range and forward to buildSpan. Colors are
 * resolved through ApplicationHolder's context, so that context must be set before any of these
 * methods is called.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core.ApplicationHolder;
import app.res.ColorRes;
import app.widget.span.SelectableSpan;

public class SpanUtils {
    /**
     * start and end index into text and must satisfy 0 <= start <= end <= length, or setSpan
     * throws IndexOutOfBoundsException; size is passed to TextAppearanceSpan, which uses it in
     * pixels.
     */
    public static SpannableString buildSpan(
        String text, int start, int end, int size, int colorId, String... fontFamily) {
        ColorStateList colorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(ApplicationHolder.getContext(), colorId));
        // Only the first vararg is read; with none, an empty array or a null first entry, the
        // family string "blod" is passed through unchanged.
        String fontFamilyStr = "blod";
        if (fontFamily != null && fontFamily.length != 0 && fontFamily[0] != null) {
            fontFamilyStr = fontFamily[0];
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
            new TextAppearanceSpan(fontFamilyStr, Typeface.NORMAL, size, colorStateList, null),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString buildSpanFromRes(
        Context context, int resId, int size, int colorId, String... fontFamily) {
        String test = context.getString(resId);
        return buildSpan(test, 0, test.length(), size, colorId, fontFamily);
    }

    public static SpannableString buildSpanSimple(
        String text, int size, int colorId, String... fontFamily) {
        // Null text becomes "", so the span covers 0..0 instead of throwing a
        // NullPointerException.
        if (text == null) {
            text = "";
        }
        return buildSpan(text, 0, text.length(), size, colorId, fontFamily);
    }

    public static SpannableString buildSizedText(
        Context context, int resId, int size) {
        // Here size is a dimension resource id. getDimension returns pixels, and adding 0.5 before
        // the cast rounds them, so 14.6 px becomes 15.
        int sizePx = (int) (context.getResources().getDimension(size) + 0.5f);
        String text = context.getString(resId);

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(
            new AbsoluteSizeSpan(sizePx, false), 0, spannableString.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString buildClickableSpan(
        String text,
        int start,
        int end,
        int selectedBgColorRes,
        int normalColorId,
        OnSpanClickListener listener) {
        SpannableString spannableString = new SpannableString(text);
        int selectedBgColor = ContextCompat.getColor(ApplicationHolder.getContext(), selectedBgColorRes);
        int normalColorId2 = ContextCompat.getColor(ApplicationHolder.getContext(), normalColorId);
        int selectedTextColor = ContextCompat.getColor(ApplicationHolder.getContext(), ColorRes.transparent);

        SelectableSpan textAppearanceSpan =
            new SelectableSpan(selectedBgColor, normalColorId2, selectedTextColor) {
                // The listener is captured when the span is built and may be null, in which case
                // clicks do nothing.
                @Override public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }
            };
        spannableString.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public interface OnSpanClickListener {
        void onClick(View view);
    }
}
