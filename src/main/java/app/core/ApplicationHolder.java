/*
 * Static holder that returns its application as a Context, null until assigned.
 */
package app.core;

import android.app.Application;
import android.content.Context;

public class ApplicationHolder {

    public static Application application;


    public static Context getContext() {
        return application;
    }
}
