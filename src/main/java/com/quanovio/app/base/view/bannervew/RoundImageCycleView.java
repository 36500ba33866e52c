/*
 * Adds no behaviour to ImageCycleView beyond its constructors, so the timing, paging and tap
 * handling are all the parent's.
 */
package com.quanovio.app.base.view.bannervew;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner with rounded pictures: the same pager as ImageCycleView; the listener loads each image
 * (and rounds it) and hears taps.
 */
public class RoundImageCycleView extends ImageCycleView {

    /**
     * Adds no methods, so an OnBannerClickListener can be passed anywhere a BannerListener is
     * expected.
     */
    public interface OnBannerClickListener extends ImageCycleView.BannerListener {
    }

    public RoundImageCycleView(Context context) {
        super(context);
    }

    public RoundImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
