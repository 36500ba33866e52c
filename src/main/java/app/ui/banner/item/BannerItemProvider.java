/*
 * Declares how a banner gets, for each position, its page view and its indicator image.
 */
package app.ui.banner.item;

import android.view.View;
import android.widget.ImageView;

public interface BannerItemProvider {
    View getView(int position);
    ImageView getImageView(int position);
}
