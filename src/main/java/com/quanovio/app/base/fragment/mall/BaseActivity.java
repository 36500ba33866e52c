/*
 * Base for FragmentActivity screens. onCreate applies the manifest theme before super.onCreate,
 * fetches the input method service, sets the subclass layout, constructs a LoadingDialog, then
 * calls initViews and initData in that order. Touch-downs that reach the activity hide the soft
 * keyboard for the focused view. Permission results go to PermissionUtils, which reports back
 * through permissionListener to onCallbackResult, a method subclasses may override.
 */
package com.quanovio.app.base.fragment.mall;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.LoadingDialog;
import app.util.PermissionUtils;

public abstract class BaseActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Bridges PermissionUtils results to onCallbackResult by passing the request code straight
     * through.
     */
    public PermissionUtils.PermissionCallback permissionListener = new PermissionUtils.PermissionCallback() {
        @Override
        public void onResult(int requestCode) {
            onCallbackResult(requestCode);
        }
    };

    /**
     * Assigned in onCreate and used by onTouchEvent, so it is null until onCreate has run.
     */
    public InputMethodManager inputMethodManager;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 切换为横屏
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 切换为竖屏
        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme should take effect before any views are created, so it runs ahead of
        // super.onCreate and setContentView.
        setThemeFromManifest();
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getLayoutId must return a valid layout resource; initViews runs after this, so
        // subclasses can look up views from the inflated layout.
        setContentView(getLayoutId());
        showLoadingDialog();
        initViews();
        initData();
    }

    /**
     * 初始化Activity布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化Activity布局成功之后的操作
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed, so tapping empty space
        // hides the keyboard; the focus and its window token are both checked for null first.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils receives permissionListener and reports through it to onCallbackResult.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionListener);
    }

    /**
     * 权限处理完成后的回调，子类按需重写
     */
    public void onCallbackResult(int requestcode) {
    }

    /**
     * 从mainfest文件获取设置的主题
     */
    public final void setThemeFromManifest() {
        // 获取mainfest中的设置的主题。
        int theme = 0;
        // If the component is not found, the method returns without calling setTheme and the
        // current theme stays; otherwise activityInfo.theme is applied, which is 0 when the
        // activity entry sets no theme.
        try {
            PackageManager pm = getPackageManager();
            ActivityInfo activityInfo = pm.getActivityInfo(getComponentName(), 0);
            theme = activityInfo.theme;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        setTheme(theme);
    }

    /**
     * 创建加载对话框
     */
    public final void showLoadingDialog() {
        new LoadingDialog(BaseActivity.this, "正在加载...");
    }

}
