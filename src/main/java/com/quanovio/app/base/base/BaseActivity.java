/*
 * Serves as the base activity, wiring lifecycle bookkeeping, fragment hosting and small UI helpers
 * for subclasses. onCreate registers the instance in two activity lists, applies the saved
 * language and redirects to login when a subclass requires it. It then subscribes to the app event
 * bus and calls the initViews and initData hooks, and onDestroy undoes the list entries and
 * subscriptions. Fragments are created by class name through reflection and replace the content of
 * one container, with optional back-stack entries. Touch dispatch hides the keyboard on taps
 * outside the focused EditText, and permission requests use a single stored callback with request
 * code 1.
 */
package com.quanovio.app.base.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.entity.Account;

import app.core.AppContext;
import app.core.RxEventBus;
import app.base.fragment.BaseFragment;
import app.shared.core.module.fragment.FragmentHost;
import app.base.fragment.PermissionCallback;
import app.res.IdRes;
import app.shared.core.ui.dialog.FloatingDialog;
import app.util.ActivityStack;
import app.util.ApiConfig;
import app.util.DensityUtil;
import app.util.LocaleUtils;
import app.util.LogUtil;
import app.util.RxUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements FragmentHost {
    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * Holds only the most recent callback; a second request made before the first result arrives
     * replaces it.
     */
    public PermissionCallback permissionCallback;
    /**
     * When null, keyboard auto-hide stays enabled.
     */
    public AutoHideCallback autoHideCallback;
    /**
     * Copied from requiresLogin() in onCreate; subclasses switch it on by overriding that method,
     * not by setting this field.
     */
    public boolean requiresLogin = false;

    public boolean requiresLogin() {
        return false;
    }

    /**
     * Counts as logged in only when an account exists and its userName is non-empty, the same test
     * onCreate uses for its redirect.
     */
    public boolean isLoggedIn() {
        Account account = AppContext.getInstance().getAccount();
        return account != null && !TextUtils.isEmpty(account.userName);
    }

    /**
     * Compares the decor view's height with the bottom of the visible frame; any non-zero gap
     * counts as shown. For example, height 2000 with a visible bottom of 1200 gives a gap of 800,
     * which means shown.
     */
    public final boolean isKeyboardShown() {
        int height = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int diff = height - rect.bottom;
        return diff != 0;
    }

    /**
     * Defaults to true; a registered AutoHideCallback decides instead.
     */
    public boolean shouldAutoHideKeyboard() {
        if (autoHideCallback != null) {
            return autoHideCallback.needAutoHide();
        }
        return true;
    }

    /**
     * Hook that lets subclasses exempt a focused view from the outside-tap check; the default
     * exempts nothing.
     */
    public boolean isTouchIgnored(View view) {
        return false;
    }

    /**
     * Events go through handleEvent to onEvent and errors go to logError. onCreate adds the
     * returned subscription to disposables, so it ends in onDestroy.
     */
    public Disposable subscribeBusEvents() {
        return RxEventBus.getInstance()
                .asObservable()
                .compose(RxUtils.applySchedulers())
                .subscribe(this::handleEvent, this::logError);
    }

    public void setAutoHideCallback(AutoHideCallback callback) {
        this.autoHideCallback = callback;
    }

    public interface AutoHideCallback {
        boolean needAutoHide();
    }

    /**
     * @param targetFragment 要添加的fragment.
     * @param list           列表数据.
     * @return 返回添加后的fragment
     */
    public BaseFragment addFragmentWithStringList(String targetFragment, ArrayList<String> list) {
        // Follows the same flow as addFragmentByName, with the list packed into the fragment's
        // arguments before it is attached.
        BaseFragment baseFragment = instantiateFragment(targetFragment);
        baseFragment.setArguments(baseFragment.get4SListBundle(list));
        attachFragment(baseFragment);
        return baseFragment;
    }

    /**
     * 接收EventBus事件
     */
    public void handleEvent(Object event) {
        onEvent(event);
    }

    public void onEvent(Object event) {
    }

    /**
     * @param targetFragment 要添加的fragment.
     * @return 返回添加后的fragment
     */
    public BaseFragment addFragmentByName(String targetFragment) {
        // Creates the fragment by reflection and commits it into the container. The back-stack
        // choice comes from the fragment's own needAddToBackStack.
        BaseFragment baseFragment = instantiateFragment(targetFragment);
        attachFragment(baseFragment);
        return baseFragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN. The keyboard is hidden only when the tap is outside the
        // focused EditText, auto-hide is allowed and the keyboard is currently shown.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev) && shouldAutoHideKeyboard()) {
                if (isKeyboardShown()) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds; a null or non-EditText focus returns false. The comparisons are strict, so with left
     * 100 and width 200, an x of exactly 300 counts as outside.
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (isTouchIgnored(v)) {
            return false;
        }
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void showToast(String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * All content layouts pass through here, so subclasses can override this one method to change
     * how layouts are set.
     */
    public void setContentLayout(int layout) {
        setContentView(layout);
    }

    /** The invoice screens' name for setting the content layout. */
    public void bindDialog(int layout) {
        setContentLayout(layout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 当系统字体大小发生改变时，覆写getResources方法即可, 去除系统字体大小的影响
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and the saved language happen before super.onCreate; the two list additions
        // are matched by the removals in onDestroy.
        ActivityStack.getInstance().getActivities().add(this);
        LocaleUtils.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
        requiresLogin = requiresLogin();
        if (requiresLogin) {
            Account account = AppContext.getInstance().getAccount();
            if (account == null || TextUtils.isEmpty(account.userName)) {
                // finish() does not stop this method, so the event subscription, initViews and
                // initData still run after the redirect to the login fragment.
                ActivityRouter.startEmptyContentActivity(BaseActivity.this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                finish();
            }
        }
        AppContext.activities.add(BaseActivity.this);
        addDisposable(subscribeBusEvents());
        initViews();
        initData();
    }


    /**
     * Null is ignored, and the container is created on first use.
     */
    public void addDisposable(Disposable d) {
        if (d == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
        // Removes this activity from both lists that onCreate added it to.
        ActivityStack.getInstance().getActivities().remove(this);
        AppContext.activities.remove(this);
    }

    public void logError(Throwable throwable) {
        LogUtil.logError("BaseActivity", Log.getStackTraceString(throwable));
    }

    /**
     * @param targetFragment 目标fragment.
     * @param data           Serializable格式数据
     * @return 返回添加后的fragment
     */
    public BaseFragment addFragmentWithSerializable(String targetFragment, Serializable data) {
        BaseFragment baseFragment = instantiateFragment(targetFragment);
        baseFragment.setArguments(baseFragment.get4SPBundle(data));
        attachFragment(baseFragment);
        return baseFragment;
    }

    /**
     * @param targetFragment 目标fragment.
     * @param data           Parcelable格式数据
     * @return 返回添加后的fragment
     */
    public BaseFragment addFragmentWithParcelable(String targetFragment, Parcelable data) {
        BaseFragment baseFragment = instantiateFragment(targetFragment);
        baseFragment.setArguments(baseFragment.get4PBundle(data));
        attachFragment(baseFragment);
        return baseFragment;
    }

    /**
     * @param targetFragment 要添加的fragment
     * @param data           String 类型的数据
     * @return 返回添加后的fragment
     */
    public BaseFragment addFragmentWithString(String targetFragment, String data) {
        BaseFragment baseFragment = instantiateFragment(targetFragment);
        baseFragment.setArguments(baseFragment.get4SBundle(data));
        attachFragment(baseFragment);
        return baseFragment;
    }

    /**
     * @param targetFragment 目标fragment.
     * @param list           Parcelable列表
     * @return 返回添加后的fragment
     */
    public BaseFragment addFragmentWithParcelableList(String targetFragment, ArrayList<? extends Parcelable> list) {
        BaseFragment baseFragment = instantiateFragment(targetFragment);
        baseFragment.setArguments(baseFragment.get4PListBundle(list));
        attachFragment(baseFragment);
        return baseFragment;
    }

    /**
     * The class named must be a BaseFragment with a public no-arg constructor; any reflection or
     * cast failure is logged and rethrown unchecked.
     */
    public final BaseFragment instantiateFragment(String targetFragment) {
        try {
            return (BaseFragment) Class.forName(targetFragment).newInstance();
        } catch (Exception e) {
            LogUtil.logError(BaseActivity.class.getSimpleName(), Log.getStackTraceString(e));
            throw new RuntimeException(e);
        }
    }

    /**
     * Commits without animations and lets the fragment decide whether a back-stack entry is added.
     */
    public final void attachFragment(BaseFragment baseFragment) {
        commitFragment(baseFragment, baseFragment.needAddToBackStack(), null);
    }

    /**
     * @param baseFragment 目标fragment
     * @param anim         动画列表
     */
    public final void commitFragment(BaseFragment baseFragment, Boolean needAddToBackStack, int[] anim) {
        // A null fragment is ignored. needAddToBackStack must not be null because it is unboxed.
        // anim, when given, needs four entries: enter, exit, pop-enter and pop-exit.
        if (baseFragment != null) {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            if (anim != null) {
                t.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
            }
            // Replaces whatever is in the container and tags the transaction with the fragment's
            // simple class name, which is also the back-stack name.
            t.replace(IdRes.fragment_container, baseFragment, baseFragment.getClass().getSimpleName());
            if (needAddToBackStack) {
                t.addToBackStack(baseFragment.getClass().getSimpleName());
            }
            // commit is asynchronous, and like any commit it throws if called after the activity's
            // state has been saved.
            t.commit();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }


    /**
     * 初始化view
     */
    public void initViews() {

    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Below API 23, or when nothing is missing (including an empty array), onGranted is called
     * synchronously. Otherwise only the missing permissions are requested, and the answer arrives
     * in onRequestPermissionsResult.
     */
    public void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            // Android 6.0 以上申请权限
            List<String> permissionDeniedList = new ArrayList<>();
            for (String permission : permissions) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionDeniedList.add(permission);
                }
            }
            if (!permissionDeniedList.isEmpty()) {
                String[] deniedPermissionList = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
                ActivityCompat.requestPermissions(this, deniedPermissionList, 1);
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code used above, is handled here.
        if (requestCode != 1) return;
        // An empty result array, such as from an interrupted request, triggers no callback at all.
        // For example, results [GRANTED, DENIED] for permissions [A, B] call onDenied with [B].
        if (grantResults != null && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.isEmpty()) { // 权限都通过啦
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onDenied(deniedPermissions);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The floating debug dialog appears only in debug configuration.
        if (ApiConfig.isDebug()) {
            FloatingDialog.show(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is hidden only when the whole app has left the foreground, so moving between
        // this app's own activities keeps it visible.
        if (!DensityUtil.isAppForeground(this)) {
            FloatingDialog.hide(this);
        }
    }

    public final void hideKeyboard(IBinder token) {
        // A null token is ignored; HIDE_NOT_ALWAYS leaves a keyboard the user explicitly forced
        // open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
