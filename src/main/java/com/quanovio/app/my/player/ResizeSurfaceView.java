/*
 * Measures a SurfaceView so that it keeps the aspect ratio of the video size held in
 * VideoPlayerManager, within whatever room the parent's measure specs allow. The surface format is
 * set to transparent at construction.
 */
package com.quanovio.app.my.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import lib.common.app.module.player.VideoPlayerManager;

/**
 * 按视频宽高比测量大小的 SurfaceView
 */
public class ResizeSurfaceView extends SurfaceView {

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = VideoPlayerManager.getInstance().videoWidth;
        int height = VideoPlayerManager.getInstance().videoHeight;

        // These defaults stand when either video dimension is zero or less. They are the spec size
        // for EXACTLY or AT_MOST, and the video value otherwise.
        int w = getDefaultSize(width, widthMeasureSpec);
        int h = getDefaultSize(height, heightMeasureSpec);
        if(width > 0 && height > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if(widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                w = widthSpecSize;
                h = heightSpecSize;
                // 条形向图像缩小 (上下和左右各有一点空白)
                if(width * h < w * height) {
                    // The video is narrower than the box, so the full height is kept and the width
                    // shrinks to match.
                    w = h * width / height;
                } else if(width * h > w * height) {
                    // Example: a 1920x1080 video in an exact 1000x1000 box gives 1920*1000 >
                    // 1000*1080, so h = 1000*1080/1920 = 562 and w stays 1000.
                    h = w * height / width;
                }
            } else if(widthSpecMode == MeasureSpec.EXACTLY) {
                w = widthSpecSize;
                // The height follows from the fixed width and is then clipped to any AT_MOST
                // limit, which can break the ratio.
                h = w * height / width;
                if(heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize) {
                    h = heightSpecSize;
                }
            } else if(heightSpecMode == MeasureSpec.EXACTLY) {
                h = heightSpecSize;
                w = h * width / height;
                if(widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize) {
                    w = widthSpecSize;
                }
            } else {
                // Neither side is fixed. The code starts from the video size, shrinks to the
                // height limit and then to the width limit, and each time it recomputes the other
                // side from the video ratio. Integer division rounds down.
                if(heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    w = width * heightSpecSize / height;
                    h = heightSpecSize;
                } else {
                    w = width;
                    h = height;
                }
                if(widthSpecMode == MeasureSpec.AT_MOST && w > widthSpecSize) {
                    h = height * widthSpecSize / width;
                    w = widthSpecSize;
                }
            }
        }

        setMeasuredDimension(w, h);
    }
}
