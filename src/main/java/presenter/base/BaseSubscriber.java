/*
 * Base Rx observer for presenter requests. It drives an optional loading view, remembers the
 * activity on top of ActivityStack for toasts, reports failures through ErrorReporter and shows a
 * message to the user. Subclasses supply handleData, which onNext runs before hiding the loading
 * view. onError gathers report context, picks a report path by exception type, then always calls
 * showError. Every toast needs a captured activity, so when the stack is empty, errors are only
 * reported or logged.
 */
package presenter.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.quanovio.app.im.exception.DbException;
import com.quanovio.app.im.exception.RemoteServerException;

import app.core.ApplicationHolder;
import app.core.ErrorReporter;
import app.base.fragment.BaseView;
import app.mall.core.module.net.ErrorFilter;
import app.res.StringRes;
import app.util.ActivityStack;
import app.util.LogUtil;
import app.util.NetworkUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okio.Buffer;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    /**
     * Used to decode a POST body whose content type names no charset.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private BaseView view;

    public Activity activity;


    /**
     * The title is set before any loading is shown. A null view skips every loading call.
     */
    public BaseSubscriber(BaseView view, String noticeTitle) {
        this.view = view;

        if (null != this.view) {
            this.view.setTitle(noticeTitle);
        }

        captureTopActivity();

    }


    public BaseSubscriber() {
        captureTopActivity();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (null != this.view) {
            this.view.showLoading();
        }

    }

    /**
     * 获取当前顶部正在显示的Activity
     */
    public final void captureTopActivity() {
        // Takes the last entry of the stack as the top activity. With a null or empty list,
        // activity keeps its previous value, which is null for a new subscriber.
        if (null == ActivityStack.getInstance().getActivities() ||
                0 == ActivityStack.getInstance().getActivities().size()) {
            return;
        }

        ArrayList<Activity> activities = ActivityStack.getInstance().getActivities();

        activity = activities.get(activities.size() - 1);
    }

    @Override
    public void onComplete() {
        if (null != this.view) {
            this.view.hindeLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != this.view) {
            this.view.hindeLoading();
        }

        String error = "";
        String params = "";
        String response = "";

        try {
            if (e instanceof JsonSyntaxException) {
                String message = e.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    // The message fills error, params and response only when the separator splits
                    // it into exactly three parts. Otherwise all three stay empty.
                    String[] values = message.split("=-=-=-=-=-=");
                    if (values.length == 3) {
                        error = values[0];
                        params = values[1];
                        response = values[2];
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        Throwable cause = e.getCause();
        String interfaceType = "100";
        // HTTP failures are reported with their status code. The report is sent only when the
        // response, its raw response and its request all exist.
        if (e instanceof HttpException) {

            HttpException httpException = (HttpException) e;
            int code = httpException.code();

            Response response1 = httpException.response();
            if (null != response1) {

                okhttp3.Response raw = response1.raw();
                if (null != raw) {
                    Request request = raw.request();
                    if (null != request) {
                        String method = request.method();

                        HttpUrl httpUrl = request.url();


                        if (null != httpUrl) {
                            // The full request URL replaces any params taken from the message.
                            params = httpUrl.toString();
                        }


                        if ("GET".equalsIgnoreCase(method)) {

                            // GET 请求不读取请求体
                        } else if ("POST".equalsIgnoreCase(method)) {

                            RequestBody requestBody = request.body();

                            if (null != requestBody) {

                                try {
                                    Buffer buffer = new Buffer();
                                    // The POST body is copied into a buffer and decoded with the
                                    // content type's charset, or UTF-8 if none is named. It
                                    // overwrites error only when its first characters look like
                                    // text.
                                    requestBody.writeTo(buffer);
                                    Charset charset = UTF8_CHARSET;
                                    MediaType contentType = requestBody.contentType();
                                    if (contentType != null) {
                                        charset = contentType.charset(UTF8_CHARSET);
                                    }

                                    if (isPrintableBody(buffer)) {
                                        error = buffer.readString(charset);
                                    }

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }

                            }

                        }

                        LogUtil.logError("NextSubscriber", "" + code + "==========" + params + "==============" + error);

                        ErrorReporter.reportInterfaceError(ApplicationHolder.getContext().getApplicationContext(), 1, "", "", interfaceType, String.valueOf(code), params, error, "" + Log.getStackTraceString(e));
                    }
                }

            }
        } else if (e instanceof RemoteServerException || cause instanceof RemoteServerException) {
            // Server-reported errors are only logged here and are not sent to ErrorReporter.
            Log.i("NextSubscriber", (e instanceof RemoteServerException) + "======");
            Log.i("NextSubscriber", (cause instanceof RemoteServerException) + "======");
        } else {

            // Any other failure is reported with code 200 and whatever context the message split
            // produced.
            ErrorReporter.reportInterfaceError(ApplicationHolder.getContext().getApplicationContext(), 1, "", "", interfaceType, "200", params, error, "" + Log.getStackTraceString(e));
        }
        showError(e);
    }


    @Override
    public void onNext(T t) {
        try {
            // onComplete runs after each handled item to hide the loading view, so it may run
            // again when the stream itself completes. Exceptions from handleData are reported and
            // logged here and never reach onError.
            handleData(t);
            onComplete();
        } catch (Exception e) {
            ErrorReporter.reportInterfaceError(ApplicationHolder.getContext().getApplicationContext(), 1, "", "", "100", "200", "", "", "" + ErrorReporter.stackTraceToString(e));
            LogUtil.logError("NextSubscriber", "" + Log.getStackTraceString(e));
        }
    }

    public abstract void handleData(T data);

    /**
     * Checks whether a buffer looks like text by reading up to 16 code points from its first 64
     * bytes. Any control character other than whitespace gives false. For example, a form body
     * such as a=1&b=2 gives true, while one starting with a NUL byte gives false. A code point cut
     * off at the 64-byte limit raises EOFException and also gives false.
     */
    public static boolean isPrintableBody(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            // Copying leaves the source buffer unread, so the caller can still read the whole
            // body.
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }


    /**
     * Branches are tested in order and only the first match acts, so a lost network connection
     * takes priority over every exception type. Failures caused by socket or database exceptions
     * show nothing.
     */
    public void showError(Throwable e) {

        Throwable cause = e.getCause();


        if (!NetworkUtils.isNetworkConnected(ApplicationHolder.getContext())) {
            if (activity != null) {
                Toast.makeText(activity, ApplicationHolder.getContext().getString(StringRes.net_work_unconnected), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof SocketTimeoutException) {
            //连接超时
            if (activity != null) {
                Toast.makeText(activity, ApplicationHolder.getContext().getString(StringRes.error_net_timeout), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof ConnectException) {
            //网络连接异常
            if (activity != null) {
                Toast.makeText(activity, ApplicationHolder.getContext().getString(StringRes.error_net_connect_ex), Toast.LENGTH_SHORT).show();
            }
        } else if (cause instanceof SocketTimeoutException || cause instanceof SocketException) {
            // 由 Socket 异常引起的错误不提示
        } else if (e instanceof DbException || cause instanceof DbException) {
            //DB异常
        } else if (e instanceof JsonSyntaxException) {
            //JsonSyntax异常
            if (activity != null) {
                Toast.makeText(activity, ApplicationHolder.getContext().getString(StringRes.ex_parse_error), Toast.LENGTH_SHORT).show();
            }
        } else if (cause instanceof RemoteServerException) {
            //远程服务器处理错误

            String msg = cause.getMessage();
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            if (activity != null) {
                // Only a RemoteServerException found as the cause reaches this branch. One thrown
                // directly falls through to the final branch.
                Toast.makeText(activity, cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            if (activity != null) {

                if (!TextUtils.isEmpty(e.getMessage())) {
                    if (ErrorFilter.isIgnored(e.getMessage())) {
                        return;
                    }
                }

                // A message consisting of the literal text null counts as no message.
                if ("null".equals(e.getMessage())) {
                    return;
                }

                // Only exceptions with both a cause and a message get a toast, which shows the
                // exception's toString. It is posted through runOnUiThread, unlike the other
                // toasts.
                if (e.getCause() != null) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show());
                    }

                }
            }
        }
    }
}
