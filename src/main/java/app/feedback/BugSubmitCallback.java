/*
 * Permission callback for the bug-report screen that hands a grant to BugSubmitActivity and
 * ignores a denial.
 */
package app.feedback;

import com.quanovio.app.my.bugsubmit.BugSubmitActivity;

import app.base.fragment.PermissionCallback;

import java.util.List;

public class BugSubmitCallback implements PermissionCallback {

    public final BugSubmitActivity activity;

    public BugSubmitCallback(BugSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> imageUrls) {
    }

    @Override
    public void onGranted() {
        // Permissions granted: the activity opens its camera / album menu.
        activity.showImagePicker();
    }
}
