/*
 * Draws a random code into a new bitmap and keeps the code so it can be checked later. The builder
 * setters only store settings, and into() reads them all at once. It picks the code from the pool
 * the type selects, then paints the background, the characters and the noise lines, and shows the
 * bitmap in the view when one is given.
 */
package com.quanovio.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * Draws a random captcha code (digits, letters or both) with noise lines into an image; the code
 * drawn is kept in getCode().
 */
public class RxCaptcha {

    public enum TYPE { NUMBER, LETTER, CHARS }

    public static final String DIGITS = "0123456789";
    public static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public final Random random = new Random();
    public int backColor = Color.WHITE;
    public int codeLength = 4;
    public int fontSize = 60;
    public int lineNumber = 2;
    public int width = 200;
    public int height = 70;
    public TYPE type = TYPE.CHARS;
    public String code;

    public static RxCaptcha build() {
        return new RxCaptcha();
    }

    public RxCaptcha backColor(int color) {
        this.backColor = color;
        return this;
    }

    public RxCaptcha codeLength(int length) {
        this.codeLength = length;
        return this;
    }

    public RxCaptcha fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public RxCaptcha lineNumber(int number) {
        this.lineNumber = number;
        return this;
    }

    public RxCaptcha size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RxCaptcha type(TYPE type) {
        this.type = type;
        return this;
    }

    /**
     * Null until the first into() call; every later call replaces it with the new code.
     */
    public String getCode() {
        return code;
    }

    public Bitmap into(ImageView imageView) {
        // Pool sizes are 10 for NUMBER, 52 for LETTER and 62 for CHARS; each character is drawn on
        // its own, so repeats can occur.
        String chars = type == TYPE.NUMBER ? DIGITS : type == TYPE.LETTER ? LETTERS : DIGITS + LETTERS;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        // Splits the width into codeLength + 1 slots; with width 200 and 4 characters the step is
        // 40, glyphs start at x = 20, 60, 100, 140 and sit on a baseline at 70 × 0.7 = 49.
        float step = (float) width / (codeLength + 1);
        for (int i = 0; i < codeLength; i++) {
            // Each channel stays below 160, so no glyph comes out near white.
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), height * 0.7f, paint);
        }
        // Lines are drawn after the text so they cross it, and they take the last glyph's colour
        // because the paint is reused.
        for (int i = 0; i < lineNumber; i++) {
            paint.setStrokeWidth(2);
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        return bitmap;
    }
}
