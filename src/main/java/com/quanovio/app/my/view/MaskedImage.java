/*
 * Subclasses supply only the mask. onDraw paints the normal image into an offscreen layer and then
 * draws the mask over it with DST_IN, which keeps image pixels only where the mask has alpha and
 * scales them by it. The mask is built lazily on the first draw at a nonzero size.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn through a mask: only where the subclass's mask bitmap is opaque does the
 * image show. The mask is rebuilt when the view size changes.
 */
public abstract class MaskedImage extends AppCompatImageView {

    private Bitmap mask;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskedImage(Context context) {
        super(context);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public abstract Bitmap createMaskBitmap();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the mask makes the next draw build a new one for the new size.
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero-size view has nothing to draw, and no mask is built for it.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (mask == null) {
            mask = createMaskBitmap();
        }
        // The offscreen layer confines DST_IN to this view's own pixels; without it, the mask
        // would also cut into what lies behind the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // The mask is drawn at the top-left corner without scaling, so it needs to match the
        // view's size.
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
