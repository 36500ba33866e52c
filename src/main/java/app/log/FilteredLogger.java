/*
 * Checked on every call rather than at construction, so toggling DebugFlags.debugEnabled at
 * runtime takes effect from the next line; priority and tag are ignored.
 */
package app.log;

/**
 * Forwards to its sink only while debug logging is enabled.
 */
public class FilteredLogger implements LogFilter {
    public final LogSink delegate;

    public FilteredLogger(LogSink logSink) {
        Preconditions.checkNotNull(logSink);
        this.delegate = logSink;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return DebugFlags.debugEnabled;
    }

    @Override
    public void log(int priority, String tag, String message) {
        this.delegate.log(priority, tag, message);
    }
}
