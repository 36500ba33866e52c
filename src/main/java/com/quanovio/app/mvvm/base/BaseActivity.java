package com.quanovio.app.mvvm.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import androidx.lifecycle.ViewModel;

import butterknife.ButterKnife;
import androidx.lifecycle.ViewModelProvider;

import com.zalralia.app.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.BaseViewModel;
import app.base.fragment.PermissionCallback;
import app.ui.dialog.LoadingDialog;

/**
 * An MVVM screen: its layout comes from getLayoutId, its view model (the type argument) is made
 * for it, then initView and initData run.
 */
public abstract class BaseActivity<VM> extends com.quanovio.app.base.base.BaseActivity {

    public VM viewModel;
    public Bundle savedState;
    public LoadingDialog loading;

    public abstract int getLayoutId(Bundle savedInstanceState);

    public void initView(View view) {
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        loadData();
    }

    /** Runs once after initView and initData: the screen's first requests. */
    public void loadData() {
    }

    @Override
    public void initViews() {
        initIntentData();
        setContentView(getLayoutId(savedState));
        ButterKnife.bind(this);
        viewModel = createViewModel();
        initView(findViewById(android.R.id.content));
        initEvent();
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
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(arg instanceof Class) || !ViewModel.class.isAssignableFrom((Class<?>) arg)) {
            return null;
        }
        ViewModel model = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get((Class<? extends ViewModel>) arg);
        if (model instanceof BaseViewModel) {
            ((BaseViewModel) model).owner = this;
        }
        return (VM) model;
    }

    /** Bus events reach a screen here (the name the screens override). */
    @Override
    public void onEvent(Object event) {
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
        if (loading == null) {
            loading = new LoadingDialog(this, getString(R.string.hold_on));
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }
}
