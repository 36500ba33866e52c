/*
 * All reads and writes go through getPrefs on the application context, so every screen shares one
 * preference file. The edit-style methods each return a new editor that the caller must apply or
 * commit; nothing here caches values.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.quanovio.app.base.activity.WelcomActivity;

/**
 * Start-up flags kept in the private "launcher" preferences: first launch ("isfirst"), the
 * version code the guide was last passed on ("version_code") and whether the privacy terms were
 * accepted ("privacy_agreed"). Screens also keep small values such as the keyboard height here.
 */
public class Launcher {
    public static final String PREFS_NAME = "launcher";

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }

    public static SharedPreferences.Editor editor(Context context) {
        return edit(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return edit(context);
    }

    public static SharedPreferences.Editor getLauncherPrefs(Context context) {
        return edit(context);
    }

    public static boolean isFirstLaunch(Context context) {
        // Defaults to true until something writes "isfirst".
        return getPrefs(context).getBoolean("isfirst", true);
    }

    /**
     * True when the installed version code is newer than the one stored by prepareLaunch; a fresh
     * install has none stored and counts as first launch instead.
     */
    public static boolean isUpgrade(Context context) {
        // Example: stored 5 and installed 7 gives true; never stored (-1) gives false; an
        // installed code read as 0 gives false.
        int stored = getPrefs(context).getInt("version_code", -1);
        return stored != -1 && stored < getVersionCode(context);
    }

    /**
     * Records the installed version code, so the guide is not shown again until an upgrade.
     */
    public static void prepareLaunch(Context context) {
        // apply writes in the background; the call returns at once.
        edit(context).putInt("version_code", getVersionCode(context)).apply();
    }

    public static boolean isPrivacyAgreed(Context context) {
        // False until setPrivacyAgreed; there is no call here to withdraw consent.
        return getPrefs(context).getBoolean("privacy_agreed", false);
    }

    public static void setPrivacyAgreed(Context context) {
        edit(context).putBoolean("privacy_agreed", true).apply();
    }

    /**
     * Starts the app again from the welcome screen and closes the given activity.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WelcomActivity.class);
        // CLEAR_TOP closes activities stacked above a welcome screen already in the task; the
        // caller is finished after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // versionCode is the deprecated int field; a missing package returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
