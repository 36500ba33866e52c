/*
 * Keeps one process-wide ActivityStack, created when InstanceHolder is first loaded through
 * getInstance, whose public list of Activities starts empty and is changed directly by callers.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {

    public ArrayList<Activity> activities;

    // 静态内部类持有单例
    public static final class InstanceHolder {
        public static ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ArrayList<Activity> getActivities() {
        return activities;
    }

    public ActivityStack() {
        activities = new ArrayList<>();
    }
}
