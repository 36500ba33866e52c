/*
 * Writes each line to Android logcat at the given priority, using "NO_TAG" when the tag is null.
 */
package app.log;

import android.util.Log;

public class LogcatWriter implements LogWriter {
    @Override
    public void log(int priority, String tag, String message) {
        Preconditions.checkNotNull(message);
        Log.println(priority, tag == null ? "NO_TAG" : tag, message);
    }
}
