/*
 * Matches a path's ending against a list of extensions.
 */
package lib.common.app.gallery.scan;

import java.util.Locale;

/**
 * Tells files apart by their extension.
 */
public class ExtensionFilter {

    /** True when path ends with "." and one of the extensions, in any letter case. */
    public static boolean matches(String path, String[] extensions) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            // The dot is required, so "photo.JPG" matches "jpg" but "notjpg" does not; Locale.ROOT
            // keeps case folding the same whatever the device language.
            if (lower.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
