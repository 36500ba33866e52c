/*
 * Destination that receives one formatted log line with its priority and tag.
 */
package app.log;

public interface LogSink {
    void log(int priority, String tag, String message);
}
