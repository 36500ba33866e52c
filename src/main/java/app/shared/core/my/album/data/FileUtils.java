/*
 * Treats null, empty and whitespace-only paths alike as absent.
 */
package app.shared.core.my.album.data;

/**
 * File helpers of the local album.
 */
public class FileUtils {

    /** True when no path was given. */
    public static boolean isEmpty(String path) {
        return path == null || path.trim().length() == 0;
    }
}
