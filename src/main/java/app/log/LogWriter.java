/*
 * Destination that writes one formatted log line with its priority and tag.
 */
package app.log;

public interface LogWriter {
    void log(int priority, String tag, String message);
}
