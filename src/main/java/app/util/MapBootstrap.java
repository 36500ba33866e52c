/*
 * Delegates map setup to Initializer.init with the given context.
 */
package app.util;

import android.content.Context;

import app.setup.Initializer;

public class MapBootstrap {

    public static void init(Context context){
        Initializer.init(context);
    }
}
