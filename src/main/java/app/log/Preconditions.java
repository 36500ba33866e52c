/*
 * Static helpers used by the log sinks: a null check, an empty check, stack-trace capture as text,
 * time formatting and null-safe conversion of an object to text.
 */
package app.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Checks and formatting shared by the loggers.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        tr.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String formatTime(long time, String pattern, TimeUnit unit) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // threads. unit converts the time to milliseconds first, e.g. 5 SECONDS becomes 5000.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(unit.toMillis(time)));
    }

    public static String toLogString(Object obj) {
        if (obj == null) {
            return "null";
        }
        // Object arrays, nested ones included, are printed by content rather than by identity.
        // Primitive arrays are not Object[] and fall through to toString.
        if (obj instanceof Object[]) {
            return Arrays.deepToString((Object[]) obj);
        }
        return obj.toString();
    }
}
