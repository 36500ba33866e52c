package com.quanovio.app.mall;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.PermissionCallback;
import com.quanovio.app.base.model.http.bean.Result;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.dialog.LoadingDialog;

/**
 * Base of the mall-style screens: the screen sets its layout with setContentLayout (also named
 * setLayout and setView), which then runs the screen's hooks in order: initViews, initView,
 * initEvent, initData, loadData, loadArticleData, onLayoutReady.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    public PermissionCallback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this, "");
    }

    public void setContentLayout(int layout) {
        setContentView(layout);
        findViews();
        initViews();
        initView();
        initEvent();
        initEvents();
        initData();
        loadData();
        loadArticleData();
        onLayoutReady();
        onDataReady();
    }

    public void initLayout(int layout) {
        setContentLayout(layout);
    }

    /** Runs last, after onLayoutReady. */
    public void onDataReady() {
    }

    public void setLayout(int layout) {
        setContentLayout(layout);
    }

    public void setView(int layout) {
        setContentLayout(layout);
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadArticleData() {
    }

    public void onLayoutReady() {
    }

    /** Older screens look up their views here; it runs as part of initViews. */
    public void findViews() {
    }

    public void initEvents() {
    }

    public boolean hasTitleBar() {
        return true;
    }

    public void onEvent(Object data) {
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /** A failed server answer: its message is shown. */
    public void handleResult(Result result) {
        if (result != null && !result.isSuccess()) {
            showMessage(result.getInfo());
        }
    }

    public void showResult(Result result) {
        handleResult(result);
    }

    public void handleError(Result result) {
        handleResult(result);
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        requestPermission(permissions, callback);
    }

    /** Asks for the permissions not yet granted; the callback hears the answer. */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1 || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied(denied);
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
