/*
 * Holds the application context in a static field; init must run before anything reads context,
 * which is null until then.
 */
package app.setup;

import android.content.Context;

/**
 * Keeps the application context for the map helpers (MapManager); set once at start.
 */
public class Initializer {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
