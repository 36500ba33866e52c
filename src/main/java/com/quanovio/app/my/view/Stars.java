package com.quanovio.app.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** Five-star rating; the screens set the mark and whether the user may change it. */
public class Stars extends RatingBar {

    public Stars(Context context) {
        this(context, null);
    }

    public Stars(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }

    public void setReadOnly(boolean readOnly) {
        setIsIndicator(readOnly);
    }

    public void setIndicator(boolean indicator) {
        setIsIndicator(indicator);
    }
}
