/*
 * Shows one image in a zoomable view, using the path stored in the fragment's arguments, and
 * tapping it asks the host ImagePreviewActivity to toggle its bars. Create it through newInstance
 * so that the "path" argument exists when onCreateView reads it.
 */
package app.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.quanovio.app.qq_file.activity.ImagePreviewActivity;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends Fragment {

    public static ImagePreviewFragment newInstance(String imagePath) {
        final ImagePreviewFragment f = new ImagePreviewFragment();
        final Bundle args = new Bundle();
        args.putString("path", imagePath);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_image_preview, container, false);
        ImageView mImageView = (ImageView) rootView.findViewById(IdRes.preview_image);
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(mImageView);
        ImageLoader.loadResized(getActivity(), getArguments().getString("path"), mImageView, 0, 480, 800);
        mAttacher.update();
        // Taps go to the host activity, which must be an ImagePreviewActivity or the cast fails.
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImagePreviewActivity) getActivity()).toggleBars();
            }
        });
        return rootView;
    }
}
