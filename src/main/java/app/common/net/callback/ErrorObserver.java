/*
 * Base RxJava observer whose subclasses put response handling in handleNext. onNext runs that hook
 * only when a context is set, and turns any exception it throws into a report, a toast and
 * possibly finishing the calling Activity. Stream errors go to ErrorHandler. Subscriptions are
 * collected only when a caller assigns disposables, because neither constructor sets a container.
 */
package app.common.net.callback;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import app.core.ErrorReporter;
import app.res.StringRes;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ErrorObserver<T> implements Observer<T> {

    /**
     * category, module, subject and detail only label the interface error report built in onNext;
     * module defaults to "shop", and subject and detail default to empty strings.
     */
    public String category;
    public String module = "shop";
    public String subject = "";
    public String detail = "";
    public Context context;
    public CompositeDisposable disposables;

    public ErrorObserver(Context context) {
        this.context = context;
        this.disposables = null;
    }

    public ErrorObserver(Context context,
                         String category,
                         String module,
                         String subject,
                         String detail) {
        this.context = context;
        this.category = category;
        this.module = module;
        this.subject = subject;
        this.detail = detail;
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.handleError(context, e);
    }

    @Override
    public void onNext(T value) {
        try {
            if (context == null)
                return;
            handleNext(value);

        } catch (Exception e) {
            e.printStackTrace();

            try {
                // The report carries the failing value serialized with Gson, plus the exception
                // text and stack trace. If building or sending it throws, a crash report about
                // that second exception is sent instead, and the toast below is still shown.
                ErrorReporter.reportInterfaceError(
                        context,
                        1, category, module, "100", "200", subject, detail,
                        context.getString(StringRes.common_string_7) +
                                (new Gson().toJson(value)) + e.toString() + ErrorReporter.stackTraceToString(e));
            } catch (Exception e1) {
                ErrorReporter.reportCrash(context, e1.toString() + context.getString(StringRes.common_string_8) + Log.getStackTraceString(e1));
            }

            {
                Toast.makeText(context, context.getString(StringRes.common_string_9), Toast.LENGTH_SHORT).show();

                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
                String currentShortActivity = runningTaskInfo.topActivity.getShortClassName(); // 获取栈顶Activity
                String currentActivity = runningTaskInfo.topActivity.getClassName(); // 获取栈顶Activity
                String currentPackage = runningTaskInfo.topActivity.getPackageName(); // 获取包名

                // Any top activity except one whose short name ends in "MainActivity" is finished;
                // this is done only when the context is an Activity.
                if (!currentShortActivity.endsWith("MainActivity") && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With no container set, the Disposable is dropped without being stored.
        if (disposables != null)
            disposables.add(d);
    }

    /**
     * Hook for subclasses. It may throw, and onNext catches any Exception it raises. The default
     * body ignores the value.
     */
    public void handleNext(T value) throws Exception {
    }
}
