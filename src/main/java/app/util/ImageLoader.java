/*
 * Wraps Glide loads into ImageViews or Bitmap callbacks. Most loaders first turn a non-empty URL
 * that does not start with "http" into a full one by prefixing ApiConfig.BLANK_IMAGE_URL. Every
 * load checks isContextAlive before calling Glide.with and logs instead of loading when the
 * context is null or its Activity is finishing or destroyed. The loaders differ in the
 * RequestOptions they apply: center crop, rounded corners, a fixed size, or the shared
 * defaultOptions. The Bitmap variants pass the decoded Bitmap to a BitmapCallback and show it in
 * the view only when the view is not null.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.shared.base.core.http.request.config.ApiConfig;
import app.res.DrawableRes;
import app.res.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;

public class ImageLoader {

    /**
     * These shared options are used by loadBitmapDisplay and loadSimple. They cache only the
     * original source data on disk, keep the memory cache on, show the none drawable while loading
     * and the no-pictures drawable on error, and load at high priority.
     */
    public static RequestOptions defaultOptions =
            new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).error(DrawableRes.plugin_camera_no_pictures)
                    .placeholder(DrawableRes.none).priority(Priority.HIGH);

    static {
        RequestOptions defaultBmpOptions =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false)
                        .placeholder(DrawableRes.none).priority(Priority.HIGH);
        RequestOptions defaultBlankImage =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).error(DrawableRes.user_logo_defult)
                        .placeholder(DrawableRes.user_logo_defult).priority(Priority.HIGH);
    }

    public static void loadRounded(Context context, String url, ImageView imageView, int round) {
        // Only relative paths get the base prefix. "https" URLs also start with "http" and stay as
        // they are, and a null or empty url reaches Glide unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
            url = ApiConfig.BLANK_IMAGE_URL + url;
        // Corners are rounded with a radius of round pixels, and the image is not cropped first.
        RequestOptions requestOptions =
                RequestOptions.bitmapTransform(new RoundedCorners(round)).error(DrawableRes.plugin_camera_no_pictures).placeholder(DrawableRes.none);
        // Glide.with throws for a destroyed Activity, so the load is skipped and logged when the
        // context is not alive.
        if (isContextAlive(context)) {
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    /** Same as loadImage (the crowd-funding and hot-goods adapters call it load). */
    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
            url = ApiConfig.BLANK_IMAGE_URL + url;
        // Center-crops to the view, and DiskCacheStrategy.ALL caches both the source and the
        // cropped result on disk.
        RequestOptions requestOptions = RequestOptions.centerCropTransform().error(DrawableRes.plugin_camera_no_pictures).placeholder(DrawableRes.none).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        if (isContextAlive(context)) {
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }



    }

    public static void loadBitmapDisplay(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
            url = ApiConfig.BLANK_IMAGE_URL + url;
        if (isContextAlive(context)) {
            // When the flag from app.util.ApiConfig is set (a different class from the imported
            // ApiConfig), the image is decoded as a Bitmap into a CustomTarget that sets it on the
            // view itself. Otherwise Glide loads it into the view directly. Both paths use
            // defaultOptions.
            if (app.util.ApiConfig.getShowBigImageError()) {
                Glide.with(context)
                        .asBitmap()
                        .load(url).apply(defaultOptions)
                        .into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);

                                int imgWidth = resource.getWidth(),//图片宽度
                                        imgHeight = resource.getHeight();//图片高度
                                int imgSize = resource.getByteCount();//图片所占内存大小
                                BigDecimal size = new BigDecimal(1024).multiply(new BigDecimal(1024));
                                BigDecimal fileSize = new BigDecimal(imgSize);
                                BigDecimal result = fileSize.divide(size, 2, BigDecimal.ROUND_HALF_UP);
                                int v_w = imageView.getWidth();//控件宽度
                                int v_h = imageView.getHeight();//控件高度


                            }
                        });

            } else
                Glide.with(context).load(url).apply(defaultOptions).into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    public static void loadSimple(Context context, String url, ImageView imageView) {
        // Adds no URL prefix, so url must already be complete or in a form Glide resolves by
        // itself.
        if (isContextAlive(context)) {
            Glide.with(context).load(url).apply(defaultOptions).into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }


    }

    public static void loadResized(Context context, String url, ImageView imageView, int round, int w, int h) {
        // Besides "http" URLs, paths starting with "/" are also left unprefixed here, unlike in
        // the other loaders.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("/"))
            url = ApiConfig.BLANK_IMAGE_URL + url;

        // Rounding applies only when round is positive, and override decodes to w by h pixels.
        // Example: round 0, w 200, h 100 gives plain options resized to 200 by 100.
        RequestOptions requestOptions =
                (round > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(round)) : new RequestOptions()).override(w, h).error(DrawableRes.plugin_camera_no_pictures).placeholder(DrawableRes.none);
        if (isContextAlive(context)) {

            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }

    }

    public static String toFullUrl2(String url) {
        try {
            // A null url throws inside the try and is returned as null by the catch. An empty url
            // gets the prefix here, unlike in toFullUrl, and becomes the base URL alone.
            if (!url.startsWith("http"))
                url = ApiConfig.BLANK_IMAGE_URL + url;
            return url;
        } catch (Exception e) {
            return url;
        }

    }

    /**
     * Receives the decoded Bitmap, or null from loadBitmapCallbackWithFailure when the load fails.
     */
    public interface BitmapCallback {
        public void onBitmapLoaded(Bitmap resource);
    }

    public static void loadBitmapCallbackWithFailure(Context context, String url, ImageView imageView, BitmapCallback callback) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
            url = ApiConfig.BLANK_IMAGE_URL + url;
        if (isContextAlive(context)) {
            // Same as loadBitmapCallback, except that a failed load also calls back, with null.
            Glide.with(context)
                    .asBitmap()
                    .load(url).error(DrawableRes.plugin_camera_no_pictures).placeholder(DrawableRes.none)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // imageView may be null when the caller only wants the Bitmap, as in
                            // ImageStore.saveImageSource.
                            if (imageView != null)
                                imageView.setImageBitmap(resource);
                            callback.onBitmapLoaded(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onBitmapLoaded(null);
                        }
                    });
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    public static void loadBitmapCallback(Context context, String url, ImageView imageView, BitmapCallback callback) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
            url = ApiConfig.BLANK_IMAGE_URL + url;
        if (isContextAlive(context)) {
            // Only a successful load reaches the callback; on failure it is never called.
            Glide.with(context)
                    .asBitmap()
                    .load(url).error(DrawableRes.plugin_camera_no_pictures).placeholder(DrawableRes.none)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (imageView != null)
                                imageView.setImageBitmap(resource);
                            callback.onBitmapLoaded(resource);
                        }
                    });
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }

    }

    /**
     * url must be non-null because startsWith is called on it. http URLs go to loadBitmapDisplay,
     * where the prefix step therefore never applies, and anything else goes to loadSimple
     * unchanged.
     */
    public static void showImage(Context context, String url, ImageView imageView) {
        Log.i("showAllImg", url + "加载的图片地址");
        if (url.startsWith("http")) {
            loadBitmapDisplay(context, url, imageView);
        } else {
            loadSimple(context, url, imageView);
        }
    }

    /**
     * Non-Activity contexts such as the Application always count as alive, while an Activity
     * counts only while it is neither finishing nor destroyed.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null)
            return false;
        else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing())
                return false;
        }
        return true;
    }

    public static void loadBitmapIfNotEmpty(Context context, String url, ImageView imageView, BitmapCallback callback) {
        // A null or empty url returns at once without calling back, and no base prefix is added to
        // any url.
        if (TextUtils.isEmpty(url)) return;
        if (isContextAlive(context)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url).error(DrawableRes.plugin_camera_no_pictures).placeholder(DrawableRes.none)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (imageView != null)
                                imageView.setImageBitmap(resource);
                            callback.onBitmapLoaded(resource);
                        }
                    });
        } else {
            Log.i("log", "Picture loading failed,context is null");
        }
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
            if (isContextAlive(context)) {
                // Loads a drawable resource id with Glide's default options.
                Glide.with(context).load(resId).into(imageView);
            } else {
                Log.i("log", "Picture loading failed,context is null");
            }

        }

        public static String toFullUrl(String url) {
        // A null or empty url is returned unchanged; any other url follows the loaders' prefix
        // rule. Example: "a/b.png" becomes BLANK_IMAGE_URL + "a/b.png".
        if (TextUtils.isEmpty(url))
            return url;
        else
            return (url.startsWith("http")) ? url : ApiConfig.BLANK_IMAGE_URL + url;
    }
}
