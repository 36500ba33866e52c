/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve. Compression
 * itself is done for real with Bitmap.compress by the members the app calls.
 */
package com.zxy.tiny;

import android.app.Application;

public class Tiny {

    public static final Tiny instance = new Tiny();

    public Application application;
    public boolean debug;

    public static Tiny getInstance() {
        return instance;
    }

    public Tiny debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }
}
