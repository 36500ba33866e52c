/*
 * Logging front end that registers LogFilter outputs and accepts debug, info and warn messages.
 */
package app.log;

public interface Logger {
    void addLogger(LogFilter logFilter);

    void debug(Object obj);

    void info(String message, Object... args);

    void warn(String message, Object... args);
}
