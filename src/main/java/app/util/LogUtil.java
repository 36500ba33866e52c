/*
 * Logging entry points with empty bodies; every call does nothing.
 */
package app.util;

public class LogUtil {

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
