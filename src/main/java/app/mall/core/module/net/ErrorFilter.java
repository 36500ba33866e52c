/*
 * Tells, by substring match, whether an error message belongs to a cancelled or closed request;
 * ApiCallback.showMessage skips its toast for these.
 */
package app.mall.core.module.net;

/**
 * Error texts that are not shown to the user: those of requests cancelled or closed on purpose
 * (a screen closing disposes its calls).
 */
public class ErrorFilter {

    public static final String[] IGNORED = {"Canceled", "canceled", "Socket closed", "closed", "interrupted"};

    public static boolean isIgnored(String message) {
        if (message == null) {
            return false;
        }
        for (String s : IGNORED) {
            // Matching is a case-sensitive contains, so "Socket closed by peer" matches through
            // "closed".
            if (message.contains(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFiltered(String message) {
        return isIgnored(message);
    }
}
