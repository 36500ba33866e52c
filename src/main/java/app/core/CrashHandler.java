/*
 * Installs itself as the default handler for uncaught exceptions through init and keeps the
 * handler it replaces. On a crash it tells the static listener, sends a text report through
 * ErrorReporter, waits, and then hands the exception to the saved handler. init must run first,
 * because reportError builds its text with the stored context.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.zalralia.app.R;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;

    /** Told about every uncaught exception (the main screen reports them). */
    public interface ExceptionListener {
        void onException(Thread thread, Throwable throwable);
    }

    public static ExceptionListener listener;

    public static void setListener(ExceptionListener exceptionListener) {
        listener = exceptionListener;
    }

    public static void clear() {
        listener = null;
    }
    /**
     * The handler that was installed before init, or null if there was none.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public final void reportError(Throwable e) {
        if (e != null) {
            // Report text is the exception string, a localized separator and the full stack trace.
            ErrorReporter.reportCrash(context, e.toString() + context.getString(R.string.app_string_40) + Log.getStackTraceString(e));
            return;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (listener != null) {
            listener.onException(t, e);
        }
        // handleCrash returns false only for a null throwable, which is passed on at once. A
        // non-null throwable is reported, then passed on after the wait; a null defaultHandler
        // there throws, and the catch logs it.
        if (!handleCrash(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);

        } else {
            // give the report some time before handing over to the default handler
            try {
                Thread.sleep(3000);
                defaultHandler.uncaughtException(t, e);
            } catch (Exception ex) {
                Log.e("CrashHandler", "error : ", ex);
            }
        }
    }

    public void init(Context ctx) {
        context = ctx;
        // Read before replacing, so the saved handler is never this instance.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final boolean handleCrash(Throwable e) {
        if (e == null) {
            return false;
        }
        // Starts a thread that prepares its own Looper and blocks in its message loop, so that
        // thread stays alive.
        new Thread() {

            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }

        }.start();
        // Runs on the crashing thread, after the looper thread has been started.
        reportError(e);

        return true;
    }

}
