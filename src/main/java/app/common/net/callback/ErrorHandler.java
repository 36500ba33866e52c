/*
 * Turns a network or parsing failure into at most one toast, testing the cases in a fixed order:
 * connectivity first, then the exception's own type, then its cause. Database errors, and socket
 * errors found only as the cause, show nothing. showToast moves every message onto the main
 * thread, so callers on any thread can report.
 */
package app.common.net.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.quanovio.app.im.exception.DbException;
import com.quanovio.app.im.exception.RemoteServerException;

import app.core.ApplicationHolder;
import app.mall.core.module.net.ErrorFilter;
import app.res.StringRes;
import app.util.NetworkUtils;
import lib.shop.app.common.toast.ToastUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class ErrorHandler {
    public static void handleError(Context context, Throwable e) {

        // Only the direct cause is checked, one level deep. A SocketTimeoutException thrown
        // directly gets the timeout toast, but the same exception wrapped as the cause of another
        // one falls into the silent branch below.
        Throwable throwable = e.getCause();
        // Connectivity is checked before the type, so while the network is down every error, even
        // a parse error, shows only the unconnected message.
        if (!NetworkUtils.isNetworkConnected(ApplicationHolder.getContext())) {
            showToast(ApplicationHolder.getContext().getString(StringRes.net_work_unconnected));
        } else if (e instanceof SocketTimeoutException) {//网络超时
            showToast(ApplicationHolder.getContext().getString(StringRes.error_net_timeout));
        } else if (e instanceof ConnectException) {//均视为网络错误
            showToast(ApplicationHolder.getContext().getString(StringRes.error_net_connect_ex));
        } else if (e instanceof DbException || throwable instanceof DbException) {
            // 数据库异常，不提示
        } else if (throwable instanceof SocketTimeoutException) {//网络超时，不提示
        } else if (throwable instanceof SocketException) {
            // 连接异常，不提示
        } else {
            if (e instanceof JsonSyntaxException) {
                showToast(ApplicationHolder.getContext().getString(StringRes.ex_parse_error));
            } else if (throwable instanceof RemoteServerException) {
                if (TextUtils.isEmpty(throwable.getMessage())) {
                    return;
                }
                // Here and below the context argument only gates the toast; message text always
                // comes from the exception or from the application context.
                if (context != null) showToast(throwable.getMessage());
            } else {
                if (context == null)
                    return;
                if (!TextUtils.isEmpty(e.getMessage()) && ErrorFilter.isFiltered(e.getMessage())) { // 过滤掉特定的错误信息
                    return;
                }
                // Empty messages and the literal text "null" are dropped rather than shown.
                if (!"null".equals(e.getMessage()) && !TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }

            }
        }

    }


    /**
     * 在主线程中显示 toast
     */
    public static void showToast(final String msg) {
        new Thread(new Runnable() {
            // The Handler is built on the caller's thread when this Runnable is created, but it is
            // bound to the main looper, so ToastUtils.show always runs on the main thread.
            Handler newHand = new Handler(Looper.getMainLooper());

            @Override
            public void run() {
                newHand.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        }).start();
    }

}
