/*
 * Application class that, in the main process only, initializes SDKs and global helpers and
 * registers lifecycle callbacks. Those callbacks keep appContext pointing at the activity most
 * recently created, started or resumed, or at its parent when it is embedded, and add or remove
 * activities in the shared AppContext.syncActivities list. createNetworkDialog builds its dialog
 * on appContext, which ties the warning dialog to the current screen. The static instance is set
 * inside initSdks, so getInstance returns null until onCreate has run in the main process.
 */
package com.quanovio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.opensource.svgaplayer.SVGAParser;
import com.zxy.tiny.Tiny;

import app.core.AppContext;
import app.util.MapBootstrap;
import app.core.CrashHandler;
import app.core.AppHooks;
import app.log.DebugFlags;
import lib.shared.base.core.http.request.config.ApiConfig;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.dialog.AlertDialog2;

public class App extends BaseApplication {
    /**
     * Assigned in initSdks rather than in the constructor, so it is still null in non-main
     * processes.
     */
    public static App instance;
    public AlertDialog2 networkDialog;
    public Context appContext;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final void registerActivityCallbacks() {
        // registerActivityLifecycleCallbacks only exists from API 14, hence the version gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                            // An embedded child activity has a parent that owns the window, so the
                            // parent is the usable context for showing dialogs.
                            if (activity.getParent() != null) {
                                appContext = activity.getParent();
                            } else {
                                appContext = activity;
                            }
                            // A dialog is bound to the context it was built with, so an existing
                            // one is rebuilt on the new activity before it is shown again.
                            if (networkDialog != null) {
                                createNetworkDialog();
                                networkDialog.show();
                            }
                            // Registration happens after appContext is updated; addActivity itself
                            // skips the main activity.
                            addActivity(activity);
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                            if (activity.getParent() != null) {
                                appContext = activity.getParent();
                            } else {
                                appContext = activity;
                            }
                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            if (activity.getParent() != null) {
                                appContext = activity.getParent();
                            } else {
                                appContext = activity;
                            }
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                        }

                        @Override
                        public void onActivityStopped(Activity activity) {

                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {

                            // The early return avoids calling contains on a null or empty list.
                            if (AppContext.syncActivities == null || (AppContext.syncActivities.isEmpty())) {
                                return;
                            } else if (AppContext.syncActivities.contains(activity)) {
                                removeActivity(activity);
                            }
                        }
                    }
            );
        }


    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip SDK setup and callback registration, so their instance
        // stays null.
        if (isMainProcess()) {
            initSdks();
            registerActivityCallbacks();
        }
    }

    public void initThirdPartySdks() {
        // Uses the static instance, so this must run after initSdks has assigned it.
        SDKInitializer.initialize(instance);
        //设置百度地图SDK使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
        Stetho.initializeWithDefaults(instance);
        AppHooks.getInstance().shouldInit(instance);
    }

    /**
     * 初始化第三方 SDK / 全局共享对象。
     */
    public final void initSdks() {
        MapBootstrap.init(this);
        // MapBootstrap.init receives this directly; only code from this line onward can rely on
        // getInstance.
        instance = this;
        try {
            // A throwaway WebView is created and destroyed at startup; any exception is swallowed
            // so the rest of initialization still runs.
            new WebView(instance).destroy();
        } catch (Exception e) {
        }
        CrashHandler.getInstance().init(instance);

        ToastUtils.init(instance);


        Tiny.getInstance().debug(false).init(instance);


        // These global flags are turned off on every main-process start, overriding their earlier
        // values.
        ApiConfig.enabled = false;

        DebugFlags.debugEnabled = false;

        SVGAParser.Companion.shareParser().init(instance);


    }


    public final void createNetworkDialog() {
        // appContext must already be an Activity, which the lifecycle callbacks arrange once any
        // activity has been created.
        networkDialog = new AlertDialog2(appContext, "当前网络不可用,请检查网络!!");
        networkDialog.setCancelable(true);
        networkDialog.hideButtons();
        networkDialog.setListener(new AlertDialog2.AlertListener() {

            // Opens the system wireless settings through its action string, started from
            // appContext, which is an Activity, so no new-task flag is added.
            @Override
            public void onYes() {
                // 创建Intent,检查网络
                Intent intent = new Intent(
                        "android.settings.WIRELESS_SETTINGS");
                // 启动设置界面
                appContext.startActivity(intent);
            }

            @Override
            public void onNo() {
            }
        });
    }

    public void removeActivity(Activity activity) {
        AppContext.syncActivities.remove(activity);
    }

    // 将activity存放到集合对象syncActivities
    public void addActivity(Activity activity) {

        // Compared by class name against the router's string, so the main activity never enters
        // syncActivities and never needs removing.
        if (!activity.getClass().getName().equals(ActivityRouter.getMainActivityName())) {
            AppContext.syncActivities.add(activity);
        }
    }

}
