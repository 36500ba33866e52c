/*
 * MaskedImage subclass that supplies an oval mask. createMaskBitmap draws an opaque black,
 * anti-aliased oval filling the view's bounds on a new ARGB_8888 bitmap, so a square view gets a
 * circle.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMaskBitmap() {
        // Bitmap.createBitmap rejects a zero width or height, so this must only run once the view
        // has been laid out.
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF000000);
        float width = getWidth();
        float height = getHeight();
        // The oval fills the full bounds, so a 100 by 60 view gives an ellipse rather than a
        // circle.
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return maskBitmap;
    }
}
