/*
 * Output that decides per priority and tag whether to accept a line, then writes it.
 */
package app.log;

public interface LogFilter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
