/*
 * Uses the older view Animation framework, which draws the change without altering the view's real
 * scale.
 */
package app.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Small view animations.
 */
public class AnimationUtil {

    /** The like heart swells and returns to its size. */
    public static void startLikeAnimation(ImageView view) {
        // Pivots at the center; one repeat in REVERSE plays 1 to 1.4 and back, 400 ms in total.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }
}
