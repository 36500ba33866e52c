/*
 * Two outcomes: onGranted takes nothing, and onDenied receives the refused permissions as strings.
 */
package app.base.fragment;

import java.util.List;

/**
 * Answer to BaseActivity.requestPermissionsWithCallback.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
