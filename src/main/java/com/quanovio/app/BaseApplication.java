/*
 * Base Application that applies the saved language to the base context and, in the main process
 * only, publishes itself to ApplicationHolder and initializes AppContext and skin support.
 * isMainProcess finds the current process by its PID in the running-process list and compares its
 * name with the package name, which is the default name of the main process.
 */
package com.quanovio.app;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.quanovio.app.base.skinloader.base.SkinBaseApplication;

import app.core.AppContext;
import app.util.LocaleUtils;
import app.core.ApplicationHolder;

public class BaseApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the context the language is applied to already
        // exists.
        LocaleUtils.applySavedLanguage(this);
    }

    public boolean isMainProcess() {
        // 获取当前进程 id
        int pid = android.os.Process.myPid();
        // 获取进程管理器
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的进程列表
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // 匹配当前 id
            if (appProcess.pid == pid) {
                // 返回当前应用的进程名
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        // Reached when the PID is not in the list, which makes this process count as non-main and
        // skips initialization.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // App.onCreate calls super first, so these shared holders are ready before App.initSdks
        // runs.
        if (isMainProcess()) {
            ApplicationHolder.application = this;
            AppContext.init(this);
            SkinBaseApplication.init(this);
        }
    }

}
