/*
 * Shared base for the mall screens that set their own layout. onCreate registers the screen in
 * ActivityStack and AppContext.activities, builds the loading dialog and subscribes onEvent to
 * RxEventBus, and onDestroy undoes each of these. The layout methods call setContentView and then
 * fire empty hooks in a fixed order for subclasses to override. Server results become toasts
 * through handleResult and showToast. Runtime permissions go through
 * requestPermissionsWithCallback, whose stored callback onRequestPermissionsResult answers later.
 */
package com.quanovio.app.mall;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanovio.app.base.model.http.bean.Result;
import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.PermissionCallback;
import app.core.AppContext;
import com.quanovio.app.lg4e.entity.Account;
import app.core.RxEventBus;
import app.ui.dialog.LoadingDialog;
import app.util.ActivityStack;
import app.util.LogUtil;
import app.util.RxUtils;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens that set their layout themselves: setContentLayout (also named setLayout
 * and setView) runs the hooks findViews, initViews, initView, initEvent, initEvents, initData, loadData, loadArticleData,
 * onLayoutReady; initLayout runs onLayoutReady then onDataReady; setContent runs onLayoutReady only. Nothing runs before the layout is set. Holds a loading
 * dialog, toasts, runtime permissions with a callback, and bus events (onEvent).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built in onCreate with the hold_on text; onDestroy dismisses it if it is still showing, so
     * no dialog window outlives the screen.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds the bus subscription; onDestroy disposes it, so onEvent is not called after the screen
     * is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only the latest request's callback is kept: a second request made before the first answer
     * arrives replaces it, and the first caller is never told.
     */
    public PermissionCallback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, while AppContext.activities gets the screen after it;
        // onDestroy removes it from both lists.
        ActivityStack.getInstance().getActivities().add(this);
        super.onCreate(savedInstanceState);
        AppContext.activities.add(this);
        loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));
        // An error from the bus is logged under this class's simple name with its stack trace. By
        // Rx rules that error also ends the subscription, so later events no longer reach onEvent.
        disposables.add(RxEventBus.getInstance().asObservable().compose(RxUtils.applySchedulers())
                .subscribe(this::onEvent, e -> LogUtil.logError(getClass().getSimpleName(), Log.getStackTraceString(e))));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityStack.getInstance().getActivities().remove(this);
        AppContext.activities.remove(this);
    }

    public void setLayout(int layout) {
        setContentLayout(layout);
    }

    public void setView(int layout) {
        setContentLayout(layout);
    }

    /**
     * Both listener hooks run between initEvents and initData, so listeners are attached before
     * any data hook runs; onDataReady is never called on this path.
     */
    public void setContentLayout(int layout) {
        setContentView(layout);
        findViews();
        initViews();
        initView();
        initEvent();
        initEvents();
        initListener();
        initListeners();
        initData();
        loadData();
        loadArticleData();
        onLayoutReady();
    }

    public void initLayout(int layout) {
        setContentView(layout);
        onLayoutReady();
        onDataReady();
    }

    public void setContent(int layout) {
        setContentView(layout);
        onLayoutReady();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void findViews() {
    }

    public void initEvent() {
    }

    public void initEvents() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadArticleData() {
    }

    public void onLayoutReady() {
    }

    public void onDataReady() {
    }

    /** Swipe-to-go-back is not offered here; screens only declare whether they want it. */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Logged in means an account exists and its userName is non-empty, so an account with an empty
     * name counts as logged out.
     */
    public boolean isLoggedIn() {
        Account account = AppContext.getInstance().getAccount();
        return account != null && !TextUtils.isEmpty(account.userName);
    }

    public boolean hasTitleBar() {
        return true;
    }

    /** A failed server answer: its message is shown. */
    public void handleResult(Result result) {
        // A null or successful result shows nothing, and showToast also drops an empty info text.
        if (result != null && !result.isSuccess()) {
            showMessage(result.getInfo());
        }
    }

    /**
     * showResult, handleError, handleResultError and handleFailure all forward unchanged to
     * handleResult, so the four behave the same.
     */
    public void showResult(Result result) {
        handleResult(result);
    }

    public void handleError(Result result) {
        handleResult(result);
    }

    public void showTip(String text) {
        showToast(text);
    }

    public void handleResultError(Result result) {
        handleResult(result);
    }

    public void handleFailure(Result result) {
        handleResult(result);
    }

    /** Bus events (RxEventBus) reach the screen here. */
    public void onEvent(Object event) {
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public void showToast(String text) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public void showResultError(Result<?> result) {
        // Unlike handleResult, this toasts the info of any non-null result, successful or not.
        if (result != null) {
            showToast(result.getInfo());
        }
    }

    /** Shows a short message (the name ProductQRCodeActivity calls for its save results). */
    public void instantiateFragment(String message) {
        showToast(message);
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        requestPermissionsWithCallback(permissions, callback);
    }

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        requestPermissionsWithCallback(permissions, callback);
    }

    public void requestPermission(String[] permissions, PermissionCallback callback) {
        requestPermissionsWithCallback(permissions, callback);
    }

    public void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback) {
        // Stored before the check so that onRequestPermissionsResult can reach it later.
        permissionCallback = callback;
        List<String> denied = new ArrayList<>();
        // Only permissions not yet granted are requested; with an empty array the denied list
        // stays empty and onGranted fires at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // With every permission already granted and a null callback, nothing happens.
            if (callback != null) callback.onGranted();
        } else {
            // Request code 1 is the only one onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and requests made with a null callback, stop here after super has
        // handled them.
        if (requestCode != 1 || permissionCallback == null) return;
        List<String> denied = new ArrayList<>();
        // grantResults and permissions are walked by the same index. For example, camera granted
        // and storage refused gives onDenied with a one-item list holding the storage permission.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (denied.isEmpty()) permissionCallback.onGranted();
        else permissionCallback.onDenied(denied);
    }
}
