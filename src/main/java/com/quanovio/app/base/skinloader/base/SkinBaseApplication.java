/*
 * Static holder for the Application; the field stays null until init runs, so anything that reads
 * it needs init to have been called first.
 */
package com.quanovio.app.base.skinloader.base;

import android.app.Application;

/**
 * Skin support of the application. No screen loads a skin package, so the app keeps its own
 * resources; init only records the application.
 */
public final class SkinBaseApplication {

    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
