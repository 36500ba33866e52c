package com.quanovio.app.base.view.bannervew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager of advert images. The listener loads each image and hears taps.
 */
public class ImageCycleView extends FrameLayout {

    /** Callers implement either displayImage/onImageClick or loadImage/onItemClick. */
    public interface BannerListener {
        default void displayImage(String imageURL, ImageView imageView) {
            loadImage(imageURL, imageView);
        }

        default void onImageClick(AdvertEntity advert, int position, View imageView) {
            onItemClick(advert, position, imageView);
        }

        default void loadImage(String imageURL, ImageView imageView) {
        }

        default void onItemClick(AdvertEntity advert, int position, View imageView) {
        }
    }

    public final ViewPager pager;
    public final List<AdvertEntity> adverts = new ArrayList<>();
    public BannerListener bannerListener;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init() {
    }

    public void setData(List<AdvertEntity> list, BannerListener listener) {
        setImageResources(list, listener);
    }

    public void setImageResources(List<AdvertEntity> list, BannerListener listener) {
        adverts.clear();
        if (list != null) {
            adverts.addAll(list);
        }
        bannerListener = listener;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adverts.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerListener.onImageClick(adverts.get(position), position, v);
                    }
                });
                bannerListener.displayImage(adverts.get(position).getImage(), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
