/*
 * Formats messages and fans each one out to every registered LogFilter that accepts its priority
 * and tag. debug, info and warn map to priorities 3, 4 and 5, the android.util.Log values. All
 * three go through logWithTag, which formats the text, takes the one-shot thread tag and calls
 * println.
 */
package app.log;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultLogger implements Logger {
    public final CopyOnWriteArrayList<LogFilter> loggers = new CopyOnWriteArrayList<>();
    public final ThreadLocal<String> tag = new ThreadLocal<>();

    @Override
    public void debug(Object obj) {
        logWithTag(3, null, Preconditions.toLogString(obj), new Object[0]);
    }

    @Override
    public void info(String message, Object... args) {
        logWithTag(4, null, message, args);
    }

    /**
     * String.format runs only when arguments are given, so info("100%") with no arguments logs the
     * literal text.
     */
    public final String format(String message, Object... args) {
        return (args == null || args.length == 0) ? message : String.format(message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        logWithTag(5, null, message, args);
    }

    /**
     * A throwable's stack trace is appended after " : ", or used alone when the message is null,
     * and an empty result becomes a placeholder. The list is iterated over a snapshot, so filters
     * added meanwhile only see later lines.
     */
    public synchronized void println(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null && message != null) {
            message = message + " : " + Preconditions.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = Preconditions.getStackTraceString(throwable);
        }
        if (Preconditions.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        Iterator<LogFilter> it = this.loggers.iterator();
        while (it.hasNext()) {
            LogFilter next = it.next();
            if (next.isLoggable(priority, tag)) {
                next.log(priority, tag, message);
            }
        }
    }

    @Override
    public void addLogger(LogFilter logFilter) {
        Preconditions.checkNotNull(logFilter);
        this.loggers.add(logFilter);
    }

    public final synchronized void logWithTag(int priority, Throwable throwable, String message, Object... args) {
        Preconditions.checkNotNull(message);
        println(priority, consumeTag(), format(message, args), throwable);
    }

    public final String consumeTag() {
        String value = this.tag.get();
        if (value != null) {
            this.tag.remove();
            return value;
        }
        return null;
    }
}
