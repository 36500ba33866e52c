/*
 * Cleans text that users type.
 */
package lib.common.app.util;

/**
 * Text helpers for what users type.
 */
public class StringUtil {

    /** The text to send: surrounding blanks and control characters (except line breaks) removed. */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Tabs are control characters too and are removed even mid-text; for "a\tb\n" the loop
            // keeps "ab\n", and trim then drops the final newline, giving "ab".
            if (c == '\n' || !Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }

    /**
     * Spaces count as content here, so " " is not empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
