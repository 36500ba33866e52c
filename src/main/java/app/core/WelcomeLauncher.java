/*
 * Runnable that, when run, starts the welcome screen from the settings activity it holds.
 */
package app.core;

import android.content.Intent;

import com.quanovio.app.ApiSettingActivity;
import com.quanovio.app.base.activity.WelcomActivity;

public class WelcomeLauncher implements Runnable {
    public final ApiSettingActivity activity;

    public WelcomeLauncher(ApiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, WelcomActivity.class);
        // If the welcome activity is already in the task, the activities above it are finished
        // instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
