/*
 * Base for view-model screens, built on the app's common base activity. initViews runs the setup
 * hooks in a fixed order: first the intent-reading hooks, then the layout and ButterKnife binding,
 * then the view model, then the view and listener hooks. Last come init and observeEvents, unless
 * a hook has finished the screen. onCreate calls loadData after super.onCreate unless the screen
 * is finishing. Several hooks exist under more than one name and all of them are called, so a
 * subclass overrides whichever name it uses. The class also carries a lazily built loading dialog,
 * a confirm dialog, and permission and event pass-throughs.
 */
package com.quanovio.app.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalralia.app.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.BaseViewModel;
import app.base.fragment.PermissionCallback;
import app.common.ui.dialog.AlertDialog2;
import app.ui.dialog.LoadingDialog;

/**
 * An MVVM screen: its layout comes from getLayoutId, its view model (the type argument) is made
 * for it, then initView and initData run.
 */
public abstract class BaseActivity<VM> extends com.quanovio.app.base.base.BaseActivity {

    /**
     * Null when the type argument is not a ViewModel class; see createViewModel.
     */
    public VM viewModel;
    public Bundle savedState;
    public LoadingDialog loading;

    /**
     * Falls back to getLayoutResId, which gives 0 unless overridden, so a subclass must override
     * one of the two to get a layout.
     */
    public int getLayoutId(Bundle savedInstanceState) {
        return getLayoutResId(savedInstanceState);
    }

    public void initView(View view) {
    }

    public VM getViewModel() {
        return viewModel;
    }

    /** The saved state this screen was created with (null on a fresh start). */
    public Bundle getBundle() {
        return savedState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so that getLayoutId and getBundle already see it if setup
        // runs within that call.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Skips the first requests when the screen was finished during creation, for example by a
        // hook that rejected its intent.
        if (isFinishing()) {
            return;
        }
        loadData();
    }

    /** Runs once after initView and initData: the screen's first requests. */
    public void loadData() {
    }

    @Override
    public void initViews() {
        initIntentData();
        getIntentData();
        readIntentExtras();
        initParams();
        // The layout must be set before ButterKnife.bind, which looks up views in it, and before
        // initView, which is given the content root.
        setContentView(getLayoutId(savedState));
        ButterKnife.bind(this);
        viewModel = createViewModel();
        initView(findViewById(android.R.id.content));
        initBanner();
        initEvent();
        initListeners();
        initListener();
        // A hook above may have called finish, in which case init and observeEvents are skipped.
        if (isFinishing()) {
            return;
        }
        init();
        observeEvents();
    }

    /** Reads the starting intent's extras, before the layout is set. */
    public void initIntentData() {
    }

    /** Sets listeners, after initView. */
    public void initEvent() {
    }

    /** Runs after init: the screen starts observing its view model here. */
    public void observeEvents() {
    }

    /** Runs once the views and the view model are ready. */
    public void init() {
    }

    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        // Reads the type argument from the direct superclass only. A class declared as X extends
        // BaseActivity<MyModel> yields MyModel, while a subclass of X sees a non-parameterized
        // superclass and gets null.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type argument that is a type variable, or a class that is not a ViewModel, leaves
        // viewModel null.
        if (!(arg instanceof Class) || !ViewModel.class.isAssignableFrom((Class<?>) arg)) {
            return null;
        }
        // Going through ViewModelProvider with the Android factory returns the same instance for
        // this screen across configuration changes. The model class needs a constructor that this
        // factory accepts.
        ViewModel model = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get((Class<? extends ViewModel>) arg);
        // Only BaseViewModel instances are given this screen as their owner.
        if (model instanceof BaseViewModel) {
            ((BaseViewModel) model).owner = this;
        }
        return (VM) model;
    }

    /** Bus events reach a screen here (the name the screens override). */
    @Override
    public void onEvent(Object event) {
        // Forwards every event without filtering; screens override onMessageEvent to handle them.
        onMessageEvent(event);
    }

    public void onMessageEvent(Object event) {
    }

    /** Opens the login screen. */
    public void openLogin() {
        com.quanovio.app.ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
    }

    public void showToast(int resId) {
        showToast(getString(resId));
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

    public void showLoading() {
        // Builds the dialog once and reuses it on later calls.
        if (loading == null) {
            loading = new LoadingDialog(this, getString(R.string.hold_on));
        }
        loading.show();
    }

    public void hideLoading() {
        // Does nothing when showLoading was never called.
        if (loading != null) {
            loading.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    /** Screens that name their layout this way instead of getLayoutId. */
    public int getLayoutResId(Bundle savedInstanceState) {
        return 0;
    }

    /** Reads the starting intent's extras, before the layout is set (also named initIntentData). */
    public void readIntentExtras() {
    }

    /** Reads the starting intent's extras, before the layout is set (another name). */
    public void getIntentData() {
    }

    /** Sets up fields from the intent, before the layout is set. */
    public void initParams() {
    }

    /** Sets listeners (another name), after initEvent. */
    public void initListeners() {
    }

    public Context getContext() {
        return this;
    }

    /** Sets listeners (another name), after initListeners. */
    public void initListener() {
    }

    /** Fills a banner or pager, after initView. */
    public void initBanner() {
    }

    public <T> void observe(LiveData<T> data, Observer<T> observer) {
        // Ties the observer to this screen's lifecycle, so it stops receiving updates when the
        // screen is destroyed.
        data.observe(this, observer);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public AlertDialog2 confirmDialog;

    /** Asks to confirm msg; yes and no get their listeners (each is passed the dialog's yes or no button). */
    public void showConfirmDialog(String msg, View.OnClickListener yes, View.OnClickListener no) {
        // Each call builds a new dialog and replaces the field, so dismissDialog only reaches the
        // latest one. Both yes and no must be non-null, because each is invoked when its button
        // fires.
        confirmDialog = new AlertDialog2(this, msg);
        confirmDialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                yes.onClick(confirmDialog.yesButton);
            }

            @Override
            public void onNo() {
                no.onClick(confirmDialog.noButton);
            }
        });
        confirmDialog.show();
    }

    public void dismissDialog() {
        if (confirmDialog != null) {
            confirmDialog.dialog.dismiss();
        }
    }
}
