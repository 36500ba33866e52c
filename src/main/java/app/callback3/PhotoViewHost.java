/*
 * Lets a photo view accept PhotoView attacher listeners for matrix changes and photo or view taps,
 * plus a standard long-click listener.
 */
package app.callback3;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

public interface PhotoViewHost {

    void setOnMatrixChangeListener(OnMatrixChangedListener customPhotoView);
    void setOnLongClickListener(View.OnLongClickListener listener);

    void setOnPhotoTapListener(OnPhotoTapListener listener);

    void setOnViewTapListener(OnViewTapListener listener);
}
