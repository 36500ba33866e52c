/*
 * Process-wide holder for the application, its context, activity lists and the current account.
 * init must run before getString2 and getCacheDir, which use the application without a null check.
 * The account is loaded from the database on first use and cached until cleared or replaced.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.quanovio.app.lg4e.entity.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppContext {
    public static List<Activity> activities = new ArrayList<>();
    /**
     * Synchronized list, closed out in bulk by finishActivities; the plain activities list above
     * has no such guard.
     */
    public static List<Activity> syncActivities = java.util.Collections.synchronizedList(new LinkedList<>());
    public static AppContext instance;
    public static Context context;

    public static Application application;

    public Account account = null;

    public static void init(Application app) {

        application = app;
        context = app;
    }

    public static void finishActivities() {
        if (syncActivities == null) {
            return;
        }
        for (Activity ac : syncActivities) {
            ac.finish();
        }
        // Emptied after finishing so it keeps no references to the closed activities.
        syncActivities.clear();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public Account getAccount() {
        // A null result is not cached, so each call repeats the query until an account exists or
        // setAccount stores one; clearAccount forces the next call to query again.
        if (account == null) {
            account = AccountManager.getInstance().getCurrentAccount();
        }
        return account;
    }

    public void setAccount(Account a) {
        account = a;
    }

    public void clearAccount() {
        account = null;
    }

    public Context getApplicationContext() {
        return application == null ? null : application.getApplicationContext();
    }

    public final String getString2(int stringRes) {
        return application.getResources().getString(stringRes);
    }

    public String getCacheDir() {
        File cacheDir = null;
        // External cache is used only when storage is mounted; otherwise, or if it returns null,
        // the internal cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = application.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = application.getCacheDir();
        }

        // The mkdirs result is ignored; the path is returned even if creation failed.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir.getAbsolutePath();
    }
}
