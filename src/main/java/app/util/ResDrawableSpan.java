/*
 * Draws a drawable resource inline in text as a size-by-size pixel square, loading it on the first
 * request and reusing it after that.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class ResDrawableSpan extends DynamicDrawableSpan {
    public final Context context;
    public Drawable drawable;
    public final int resId;
    public final int size;

    public ResDrawableSpan(Context context, int resId, int size) {
        this.context = context;
        this.resId = resId;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        // If loading fails, drawable stays null, so this call returns null and the next call tries
        // again.
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
            } catch (Exception e) {

            }
        }

        return drawable;
    }
}
