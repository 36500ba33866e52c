/*
 * Draws a round check indicator from a single progress value from 0 to 1, animated by an
 * ObjectAnimator on the "progress" property. onDraw splits progress into two halves. In the first
 * half, a colored disc closes in from the rim to the center on an offscreen bitmap. In the second
 * half, the icon or text on a second bitmap is revealed from the center outward. setChecked and
 * applyChecked choose between animating and jumping straight to 0 or 1. Paints are static and
 * shared by every instance.
 */
package com.quanovio.app.qq_file.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.gallery.scan.DisplayUtils;
import app.res.AttrRes;

public class CheckBox extends View {
    public static TextPaint textPaint;
    public StaticLayout textLayout;
    public float textWidth;
    public float textBottom;

    /**
     * Shared by all instances; initPaints creates them once, using circlePaint being null as the
     * guard.
     */
    public static Paint clearPaint;
    public static Paint circlePaint;
    public static Paint clearStrokePaint;
    public static Paint borderPaint;
    public boolean attached;
    public boolean checked;
    /**
     * True while moving toward checked; onDraw uses it so the background pulse plays at the start
     * of a change in either direction.
     */
    public boolean forward = true;

    /**
     * Ranges from 0 (unchecked look) to 1 (checked look); setProgress redraws on every change.
     */
    public float progress;

    /**
     * Offscreen layers sized size x size. CLEAR-mode paints punch holes in them, which would not
     * work directly on the view's canvas.
     */
    public Bitmap mainBitmap;
    public Bitmap overlayBitmap;
    public Canvas mainCanvas;
    public Canvas overlayCanvas;

    public int checkOffset;
    public int normalColor;
    public int disabledColor;
    public int borderColor;
    public boolean drawBackground;

    public int uncheckedColor;

    /**
     * Read only when the bitmaps are created in initPaints; setSize afterwards does not resize
     * them.
     */
    public int size;
    public Drawable checkedDrawable;// 选中的icon

    public boolean invisibleWhenUnchecked;
    public boolean showBorderWhenChecked;
    public ObjectAnimator animator;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, AttrRes.CheckBox);

        normalColor = array.getColor(
                AttrRes.CheckBox_checkbox_color,
                getResources().getColor(app.res.ColorRes.default_button_color));

        uncheckedColor = array.getColor(
                AttrRes.CheckBox_unchecked_color,
                getResources().getColor(app.res.ColorRes.default_cancle_button_color));

        disabledColor = array.getColor(
                AttrRes.CheckBox_disabled_color,
                getResources().getColor(app.res.ColorRes.default_cancle_button_color));

        borderColor = array.getColor(
                AttrRes.CheckBox_border_color,
                -1);

        size = array.getDimensionPixelSize(
                AttrRes.CheckBox_checkbox_size,
                DisplayUtils.dpToPx(22));

        invisibleWhenUnchecked = array.getBoolean(
                AttrRes.CheckBox_invisible_in_unchecked_state,
                false);

        checkedDrawable = array.getDrawable(
                AttrRes.CheckBox_checked_drawable);

        showBorderWhenChecked = array.getBoolean(
                AttrRes.CheckBox_show_border_in_check_state,
                false);

        array.recycle();

        initPaints();
    }

    public final void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void initPaints() {
        if (circlePaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(DisplayUtils.dpToPx(16));

            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            clearPaint.setColor(Color.TRANSPARENT);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            clearStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            clearStrokePaint.setColor(Color.TRANSPARENT);
            clearStrokePaint.setStyle(Paint.Style.STROKE);
            clearStrokePaint.setStrokeWidth(DisplayUtils.dpToPx(28));
            clearStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(DisplayUtils.dpToPx(2));
        }
        borderPaint.setColor(borderColor);

        setCheckOffset(DisplayUtils.dpToPx(1f));
        setDrawBackground(true);

        // ARGB_4444 keeps an alpha channel, which the CLEAR punches need.
        mainBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        mainCanvas = new Canvas(mainBitmap);

        overlayBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        overlayCanvas = new Canvas(overlayBitmap);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When unchecked with invisibleWhenUnchecked set, this also skips drawing the uncheck
        // animation.
        if (getVisibility() != VISIBLE) return;
        // With no background and progress 0, nothing is visible, so drawing is skipped.
        if (!drawBackground && progress == 0) return;

        mainBitmap.eraseColor(Color.TRANSPARENT);

        // The radius comes from the smaller half of the padded content box, and dx/dy place that
        // square in the middle. For example, 30x22 with no padding gives center 15 and 11, radius
        // 11, dx 4 and dy 0.
        float centerX = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        float centerY = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;

        float radius = Math.min(centerX, centerY);
        float dx = getPaddingLeft() + centerX - radius;
        float dy = getPaddingTop() + centerY - radius;

        // checkedProgress runs 0 to 1 over the first half, and backgroundProgress runs 0 to 1 over
        // the second. For example, progress 0.75 gives 1 and 0.5.
        float checkedProgress = Math.min(1, progress / 0.5f);
        float backgroundProgress = progress < 0.5f ? 0 : (progress - 0.5f) / 0.5f;

        // forward意味着从0状态转到1状态
        float p = forward ? progress : 1 - progress;
        // Pulse: the radius shrinks by up to 2dp while p goes from 0 to 0.2, then grows back by
        // 0.4. For example, p 0.1 gives a 1dp offset.
        float backgroundRadius = radius;
        if (p < 0.2f) {
            float offset = DisplayUtils.dpToPx(2) * p / 0.2f;
            backgroundRadius -= offset;

        } else if (p < 0.4f) {
            float offset = DisplayUtils.dpToPx(2) - DisplayUtils.dpToPx(2) * (p - 0.2f) / 0.2f;
            backgroundRadius -= offset;
        }


        // The grey base circle and its border go straight onto the view canvas, under both layers.
        if (drawBackground) {
            circlePaint.setColor(uncheckedColor);
            canvas.drawCircle(dx + radius, dy + radius,
                    backgroundRadius - DisplayUtils.dpToPx(1), circlePaint);
            canvas.drawCircle(dx + radius, dy + radius,
                    backgroundRadius - DisplayUtils.dpToPx(1), borderPaint);
        }

        circlePaint.setColor(isEnabled() ? normalColor : disabledColor);


        // 绘制选中状态
        float selectedRadius = showBorderWhenChecked ?
                radius - DisplayUtils.dpToPx(1.2f) : radius;

        // Fill a full disc, then clear a concentric disc whose radius falls from radius to 0 as
        // checkedProgress rises. At progress 0 everything is cleared; at 0.5 the disc is solid.
        mainCanvas.drawCircle(radius, radius, selectedRadius, circlePaint);
        mainCanvas.drawCircle(radius, radius, showBorderWhenChecked ? (radius - DisplayUtils.dpToPx(1.2f)) * (1 - checkedProgress) :
                radius * (1 - checkedProgress), clearPaint);
        canvas.drawBitmap(mainBitmap, dx, dy, null);

        overlayBitmap.eraseColor(Color.TRANSPARENT);


        // Text set with setText takes precedence over checkedDrawable.
        if (textLayout != null) {
            overlayCanvas.save();
            // Centers the first line of text on the circle's center.
            overlayCanvas.translate(radius - textWidth / 2f, radius - textBottom / 2);
            textLayout.draw(overlayCanvas);
            overlayCanvas.restore();

        } else if (checkedDrawable != null) {
            int checkedDrawableW = checkedDrawable.getIntrinsicWidth();
            int checkedDrawableH = checkedDrawable.getIntrinsicHeight();
            // The drawable is centered on the measured view, not on the padded square, and shifted
            // down by checkOffset.
            int x = (getMeasuredWidth() - checkedDrawableW) / 2;
            int y = (getMeasuredHeight() - checkedDrawableH) / 2;
            checkedDrawable.setBounds(x, y + checkOffset, x + checkedDrawableW, y + checkedDrawableH + checkOffset);
            checkedDrawable.draw(overlayCanvas);
        }

        // With a stroke as wide as radius, a ring drawn at circleRadius clears from circleRadius -
        // radius/2 to circleRadius + radius/2. At backgroundProgress 0 that covers 0 to radius,
        // hiding the icon. At 1 it covers radius to 2*radius, leaving the inside of the circle
        // visible.
        clearStrokePaint.setStrokeWidth(radius);
        float circleRadius = radius / 2f + backgroundProgress * radius;

        overlayCanvas.drawCircle(radius, radius, circleRadius, clearStrokePaint);

        canvas.drawBitmap(overlayBitmap, dx, dy, null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setCheckOffset(int checkOffset) {
        this.checkOffset = checkOffset;
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * Also the setter that ObjectAnimator calls on every frame of the "progress" animation.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Empty text is ignored and keeps any earlier layout. Lines are wrapped at 100dp, and only the
     * first line's metrics are used for centering.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) return;

        textLayout = new StaticLayout(
                text, textPaint, DisplayUtils.dpToPx(100),
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        if (textLayout.getLineCount() > 0) {
            textLayout.getLineLeft(0);
            textWidth = textLayout.getLineWidth(0);
            textBottom = textLayout.getLineBottom(0);

            invalidate();

        } else {
            textLayout = null;
        }
    }

    /**
     * ObjectAnimator starts from getProgress, so an animation interrupted halfway continues from
     * its current value.
     */
    public final void animateTo(boolean checked) {
        Log.e("donm", "1111111111111111111111111" + checked);
        forward = checked;
        animator = ObjectAnimator.ofFloat(this, "progress", checked ? 1 : 0);
        animator.setDuration(300);
        animator.start();
    }


    /**
     * Calls with the current state return early, with no visibility change and no animation.
     * Checking always makes the view VISIBLE.
     */
    public void setChecked(boolean checked, boolean anim) {
        if (checked == this.checked) return;

        this.checked = checked;
        if (!this.checked) {
            if (invisibleWhenUnchecked) {
                this.setVisibility(INVISIBLE);
            }
        } else {
            this.setVisibility(VISIBLE);
        }
        applyChecked(anim);
    }

    /**
     * It animates only when the view is attached and anim is true. Otherwise it cancels any
     * running animation, so that animation cannot overwrite the immediate jump to 0 or 1.
     */
    public void applyChecked(boolean anim) {
        if (attached && anim) {
            animateTo(checked);
        } else {
            cancelAnimator();
            setProgress(checked ? 1 : 0);
        }
    }
}
