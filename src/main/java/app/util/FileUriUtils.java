/*
 * Turns a File into a Uri: on API 24 and later a content Uri from FileProvider under the app's
 * fixed authority, and on older versions a plain file Uri.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    public static Uri getFileUri(Context context, File file) {
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //版本在7.0以上是不能直接通过uri访问文件的
            fileUri = FileProvider.getUriForFile(context, "com.zalralia.app.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
}
