/*
 * Static front end for logging: every call forwards to one shared Logger, initially a
 * DefaultLogger, so filters added here apply to all later messages from any caller.
 */
package app.log;

public final class LogUtils {
    public static Logger logger = new DefaultLogger();

    public static void addLogger(LogFilter logFilter) {
        Preconditions.checkNotNull(logFilter);
        logger.addLogger(logFilter);
    }

    public static void warn(String message, Object... args) {
        logger.warn(message, args);
    }

    public static void debug(Object obj) {
        logger.debug(obj);
    }

    public static void info(String message, Object... args) {
        logger.info(message, args);
    }
}
