/*
 * Scans char by char and stops at the first match; null is never emoji.
 */
package app.util;

/**
 * Tells whether text holds emoji (surrogate pairs, symbols and dingbats), which nicknames and tags refuse.
 */
public class EmojiUtils {

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A surrogate is half of any character above U+FFFF, so one half suffices; e.g. "ok☀"
            // matches at index 2.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)) {
                return true;
            }
        }
        return false;
    }
}
