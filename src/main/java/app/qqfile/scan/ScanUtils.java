/*
 * Turns a byte count into a short text and picks a drawable for a file name by its extension; both
 * are pure functions with no shared state.
 */
package app.qqfile.scan;

import android.content.Context;

import java.util.Locale;

import app.res.DrawableRes;

/** File sizes as text and the icon for a file by its extension. */
public class ScanUtils {

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB; e.g. 1536 takes
        // one pass to 1.5 with unit 0, giving "1.50KB", and anything past TB stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static int getFileIconRes(Context context, String fileName) {
        // A null name becomes empty and falls through to the generic icon; lower-casing lets
        // ".JPG" match ".jpg".
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
                || name.endsWith(".webp") || name.endsWith(".bmp")) {
            return DrawableRes.file_icon_image;
        }
        if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".avi") || name.endsWith(".mkv")) {
            return DrawableRes.file_icon_video;
        }
        if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".aac") || name.endsWith(".amr")) {
            return DrawableRes.file_icon_audio;
        }
        return DrawableRes.file_icon_other;
    }
}
