/*
 * Both calls leave the spannable and its spans as they are, for any context and size.
 */
package lib.base.app.util;

import android.content.Context;
import android.text.Spannable;

/**
 * Shows emoji in text views. The platform's own emoji font draws them, so the text is left as it is;
 * the size the views pass is the text size they already use.
 */
public class EmojiUtil {

    public static void displayEmoji(Context context, Spannable text, int size) {
    }

    public static void displayEmojiSpans(Context context, Spannable text, int size) {
    }
}
