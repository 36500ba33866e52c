/*
 * Treats a click as rapid unless more than 500 ms have passed since the last accepted click, and
 * only an accepted click resets the shared timestamp.
 */
package app.util;

public class ClickGuard {
    public static long lastClickTime;

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
