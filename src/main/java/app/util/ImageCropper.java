package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands an image to the system crop screen; the cropped picture is written to the returned Uri and
 * the screen hears back on the request code (3 for crop).
 */
public class ImageCropper {

    public static final int REQUEST_CROP = 3;

    public static Uri crop(Activity activity, Uri source, int outputX, int outputY, int aspectRatio, boolean fromCamera) {
        return cropImage(activity, source, outputX, outputY, REQUEST_CROP, false);
    }

    public static Uri cropImage(Activity activity, Uri source, int outputX, int outputY, int requestCode, boolean needFilePath) {
        File out = new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri output = Uri.fromFile(out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", output);
        intent.putExtra("outputFormat", "JPEG");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
        return output;
    }
}
