/*
 * Builds the crop request, starts it when some activity handles it, and returns the target Uri at
 * once, before any crop happens. The caller keeps that Uri and reads the file once the result
 * arrives.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Crops a picked image to width x height through the system crop screen. The result arrives in
 * the activity's onActivityResult under requestCode; the returned Uri is where the crop is
 * written.
 */
public class ImageCropper {

    public static Uri crop(Activity activity, Uri source, int width, int height, int requestCode, boolean deleteSource) {
        // External cache when available, else internal; the millisecond stamp gives each crop its
        // own file.
        File out = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "crop_" + System.currentTimeMillis() + ".jpg");
        Uri output = Uri.fromFile(out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect equals output size, so the frame keeps the width:height ratio, e.g. 300x300 for a
        // square.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // return-data false asks for the image in the EXTRA_OUTPUT file instead of the result
        // intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
        // When no activity handles the crop action, nothing starts and no result arrives, yet the
        // Uri is still returned.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
        // Only file: sources are queued for deletion at process exit; content Uris are left alone.
        if (deleteSource && "file".equals(source.getScheme()) && source.getPath() != null) {
            new File(source.getPath()).deleteOnExit();
        }
        return output;
    }

    /** crop under the name the legacy profile screen calls it. */
    public static Uri cropImage(Activity activity, Uri source, int width, int height, int requestCode, boolean deleteSource) {
        return crop(activity, source, width, height, requestCode, deleteSource);
    }
}
