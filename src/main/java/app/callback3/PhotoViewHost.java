package app.callback3;

import android.view.View;

import app.photoview.PhotoViewController.OnMatrixChangeListener;
import app.photoview.PhotoViewController.OnPhotoTapListener;
import app.photoview.PhotoViewController.OnViewTapListener;

public interface PhotoViewHost {

    void setOnMatrixChangeListener(OnMatrixChangeListener customPhotoView);
    void setOnLongClickListener(View.OnLongClickListener listener);

    void setOnPhotoTapListener(OnPhotoTapListener listener);

    void setOnViewTapListener(OnViewTapListener listener);
}
