/*
 * Accepts every line regardless of priority or tag and hands it unchanged to its sink; the
 * constructor runs the sink through Preconditions.checkNotNull before keeping it.
 */
package app.log;

public class PassThroughLogger implements LogFilter {
    public final LogSink delegate;

    public PassThroughLogger(LogSink logSink) {
        Preconditions.checkNotNull(logSink);
        this.delegate = logSink;
    }

    @Override
    public void log(int priority, String tag, String message) {
        this.delegate.log(priority, tag, message);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }
}
