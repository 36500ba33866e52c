/*
 * Launches capture or gallery intents whose results arrive in the calling activity's
 * onActivityResult under the given request code, and resolves a returned content Uri to a readable
 * file path. takePhoto hands the camera a FileProvider Uri for a new file, so the caller must keep
 * the returned File to find the photo afterwards. getPath first asks ImageStore for a direct path.
 * If that file cannot be read, it streams the Uri's content into a new file in the cache
 * directory. The several factory and method names all lead to the same two operations.
 */
package app.common.core.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.AppContext;
import app.util.ImageStore;

/**
 * Starts the camera or the system image picker for a screen's onActivityResult, and turns a
 * picked image's Uri into a file path the app can read (copying it into the cache when the
 * provider gives no path).
 */
public class ImagePicker {
    public final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    /** Opens the camera; the photo is written to the returned file. */
    public File takePhoto(int requestCode) {
        // The photos subfolder is created on demand; mkdirs just returns false when it already
        // exists.
        File dir = new File(activity.getExternalFilesDir(null), "photos");
        dir.mkdirs();
        // The millisecond timestamp in the name keeps photos taken at different moments from
        // overwriting each other.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a provider declared as the package name plus ".fileprovider";
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the image through this app's provider Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    /** Opens the system image picker; more than one image may be chosen when max is above 1. */
    public void pickFromAlbum(int requestCode, int max) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // max itself is not handed to the picker; only the multiple-selection switch depends on
        // it. For example, max 1 gives single selection and max 9 allows several.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public static ImagePicker from(Activity activity) {
        return new ImagePicker(activity);
    }

    /** The picker under the names other screens call it: select / start / pickImages / forResult = pickFromAlbum. */
    public void select(int requestCode, int max) {
        pickFromAlbum(requestCode, max);
    }

    public void start(int requestCode, int max) {
        pickFromAlbum(requestCode, max);
    }

    public void pickImages(int requestCode, int max) {
        pickFromAlbum(requestCode, max);
    }

    public void forResult(int requestCode, int max) {
        pickFromAlbum(requestCode, max);
    }

    public static String getRealPath(Uri uri) {
        return getPath(uri);
    }

    public static String getFilePath(Uri uri) {
        return getPath(uri);
    }

    /**
     * Uses the application context from AppContext so it can be called statically. Returns null
     * when the resolver gives no stream or when any step of the copy throws.
     */
    public static String getPath(Uri uri) {
        Context context = AppContext.getContext();
        String path = ImageStore.getPathFromUri(context, uri);
        // A path is returned directly only when that file exists and is readable by this app;
        // otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // Every call that reaches this point writes a new file named by the current time. The
            // .jpg suffix is fixed whatever the source format.
            File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream; the loop also stops on a zero-byte read.
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
