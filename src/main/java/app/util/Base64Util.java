/*
 * One stateless static call.
 */
package app.util;

import android.util.Base64;

/**
 * Base64 text to bytes; a "data:image/...;base64," prefix is skipped.
 */
public class Base64Util {
    public static byte[] decode(String text) {
        int comma = text.indexOf("base64,");
        if (comma >= 0) {
            // "base64," is 7 characters, so comma + 7 is the first payload character; text without
            // the marker is decoded whole.
            text = text.substring(comma + 7);
        }
        return Base64.decode(text, Base64.DEFAULT);
    }
}
