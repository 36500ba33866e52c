/*
 * Sends form-encoded or multipart POSTs with OkHttp and turns each reply into a message for the
 * EventDispatcher listeners. postJson and postFile take parameters as a JSON string, such as the
 * one buildParams produces, and turn it back into form fields. They resolve relative paths against
 * ApiConfig.mainUrl and enqueue the call. OkHttp callbacks run off the main thread, so each
 * outcome is posted to handler. handler dismisses the loading dialog, shows a toast on failure,
 * and calls onMessage with the request code and either the data string or null. A reply is a JSON
 * object whose status 1 means success, carrying data on success and info otherwise.
 */
package app.net.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.quanovio.app.lg4e.entity.Account;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.AppContext;
import app.core.ErrorReporter;
import app.client.core.base.model.http.ApiInterceptor;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.res.StringRes;
import app.util.LogUtil;
import app.ui.dialog.IconToast;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.TextToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单的网络请求，json数据处理，没有网络处理过程管理
 */
public class HttpRequester extends EventDispatcher {
    /**
     * Built with serializeNulls, so buildParams keeps null-valued keys in its JSON; toFormBody
     * drops them again.
     */
    public Gson gson;
    public OkHttpClient httpClient;
    public Context context2;
    /**
     * Created in the constructor and shown by the post methods when asked to. showLoading swaps in
     * a new dialog with other text but does not show it.
     */
    public LoadingDialog loadingDialog;

    public TextToast errorResult;
    public IconToast successResult;

    /**
     * new Handler() binds to the Looper of the thread that constructs the requester. That thread
     * must have a Looper, normally the main thread, and all listener callbacks then run on it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The dialog closes for every outcome, whichever way the call ended.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            LogUtil.logError("zmh", msg.obj + "");
            switch (msg.what) {
                // The server answered with a status other than "1". Its info text is shown in an
                // icon toast, and listeners get the request code with null.
                case 0://失败
                    successResult = new IconToast(context, (String) msg.obj);
                    successResult.setPosition(Gravity.CENTER, 0, 0);
                    successResult.showToast();
                    onMessage(msg.arg1, null);
                    break;

                case 1://成功

                    // Listeners get the data text prepared by handleResponse, which is null when
                    // the reply had no data field.
                    onMessage(msg.arg1, (String) msg.obj);
                    break;

                // Posted from onFailure when the call could not complete, for example on a lost
                // connection.
                case 2://请求失败

                    errorResult = new TextToast(context, "请求失败！");
                    errorResult.setPosition(Gravity.CENTER, 0, 0);
                    errorResult.showToast();
                    onMessage(msg.arg1, null);
                    break;

                // Posted for a non-2xx HTTP response or for a body that is not a JSON object.
                case 3://请求异常

                    errorResult = new TextToast(context, "请求异常！");
                    errorResult.setPosition(Gravity.CENTER, 0, 0);
                    errorResult.showToast();
                    onMessage(msg.arg1, null);
                    break;
            }
        }
    };

    /**
     * The context is kept twice: EventDispatcher's copy serves the toasts, and context2 serves
     * dialogs that showLoading creates later.
     */
    public HttpRequester(Context context) {
        super(context);
        MediaType.parse("image/png");
        this.context2 = context;
             /*用于创建或出来json数据*/
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();

        this.loadingDialog = new LoadingDialog(context, context.getResources().getString(StringRes.hold_on));


        // Each timeout is 1000 minutes. ApiInterceptor is an application interceptor, so it sees
        // every call made with this client.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.MINUTES)
                .readTimeout(1000, TimeUnit.MINUTES)
                .writeTimeout(1000, TimeUnit.MINUTES)
                .addInterceptor(new ApiInterceptor())
                .build();

        Account account = AppContext.getInstance().getAccount();
        String token = account == null ? "" : account.getAccessToken();
        TextUtils.isEmpty(token);


    }

    //获取json数据处理
    public Gson getGson() {
        return gson;
    }

    /**
     * The new text appears only when the next post call is made with isShowLoading true.
     */
    public void showLoading(String string) {
        loadingDialog = new LoadingDialog(context2, string);
    }

    public String buildDefaultParams() {
        String data = gson.toJson(ApiConfig.getInstance().buildRequest(null, null).map);
        LogUtil.logInfo("log", "arg=" + data);
        return data;
    }

    /**
     * Keys and values pair by index; the returned JSON string is the form that postJson and
     * postFile expect as key.
     */
    public String buildParams(String[] key, String[] vals) {
        String data = gson.toJson(ApiConfig.getInstance().buildRequest(key, vals).map);
        LogUtil.logInfo("log", "arg=" + data);
        return data;
    }

    /**
     * @param url 完整的地址
     * @param key 参数表
     */
    public void postJson(final String url, String key, boolean isShowLoading, final int requestCode) {
        LogUtil.logInfo("log", "url=" + url);
        if (isShowLoading) {
            loadingDialog.show();
        }
        // Despite the method name, the body is form-encoded: toFormBody turns the JSON back into
        // fields, and resolveUrl adds mainUrl when url is a bare path.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(resolveUrl(url))
                .post(toFormBody(key))
                .build();

        // enqueue returns at once. The callbacks run on an OkHttp thread, so they only post
        // messages and leave all UI work to handler.
        httpClient.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ErrorReporter.reportInterfaceError(context, 1, "OKHttp", "okhttp",  "100", "200", "", "",
                                e.toString() + ErrorReporter.stackTraceToString(e));
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = requestCode;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // body().string() reads the whole reply into memory and closes the body;
                        // parsing and the status check happen in handleResponse.
                        if (response.isSuccessful()) {
                            String in = response.body().string();
                            handleResponse(in, requestCode);
                        } else {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = requestCode;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as postJson but sends multipart form data: each non-null JSON field
     * becomes a form part, and the file follows as the last part, named "file" and carrying its
     * own file name.
     */
    public void postFile(final String url, String key, File file, boolean isShowLoading, final int requestCode) {
        if (isShowLoading) {
            loadingDialog.show();
        }
        new EmptyMarker() {};

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);//创建RequestBody
        MultipartBody.Builder partBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Gson parses into a plain Map, so nested objects and arrays are sent as their Java
        // toString text.
        Map map = gson.fromJson(key, Map.class);

        if (map != null) {
            Set<Map.Entry> entrySet = map.entrySet();
            for (Map.Entry entry : entrySet) {
                if (entry.getValue() != null) {
                    partBuilder.addFormDataPart((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }
        partBuilder.addFormDataPart("file", file.getName(), requestBody); //添加RequestBody

        MultipartBody formBody = partBuilder.build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(resolveUrl(url))
                .post(formBody)
                .build();
        httpClient.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ErrorReporter.reportInterfaceError(context, 1, "OKHttp", "okhttp",  "100", "200", "", "",
                                e.toString() + ErrorReporter.stackTraceToString(e));
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = requestCode;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String in = response.body().string();
                            handleResponse(in, requestCode);
                        } else {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = requestCode;
                            handler.sendMessage(msg);
                        }
                    }
                });

    }


    /** A path (no scheme) is sent to the host setting, read now (ApiConfig.mainUrl). */
    public static String resolveUrl(String url) {
        // HttpUrl.parse accepts only http and https URLs; anything else is treated as a path, so
        // "basic/feedback/Add" becomes mainUrl + "basic/feedback/Add".
        if (HttpUrl.parse(url) != null) {
            return url;
        }
        ApiConfig.refreshConfig();
        return ApiConfig.mainUrl + url;
    }

    //格式转换
    public final RequestBody toFormBody(String json) {

        Log.i("canshu》》》》》", json);
        LogUtil.logInfo("log", "json=" + json);
        // Values are sent with toString, so numbers parsed from the JSON may gain a decimal part,
        // e.g. 5 becomes "5.0"; null values are left out.
        Map map = gson.fromJson(json, Map.class);
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (map != null) {
            Set<Map.Entry> entrySet = map.entrySet();
            for (Map.Entry entry : entrySet) {
                if (entry.getValue() != null) {
                    formBuilder.add((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return formBuilder.build();
    }

    /**
     * 返回json处理
     *
     * @param response
     * @param requestCode
     */
    public void handleResponse(String response, int requestCode) {
        // Sorts the reply into a message kind: a body that is not a JSON object becomes 3, status
        // "1" becomes 1 with the data text, and anything else becomes 0 with the info text.
        Message msg = new Message();
        JSONObject obj = null;
        String status = "";
        try {
            obj = new JSONObject(response);
            // getString coerces values, so a numeric 1 and the string "1" both read as "1". A
            // missing status leaves the string empty, and the reply counts as a failure with what
            // 0.
            status = obj.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj == null) {
            msg.what = 3;
        } else if ("1".equals(status)) {//1成功  0失败
            msg.what = 1;
            msg.arg1 = requestCode;
            try {
                // data is tried as an array, then as an object, then as any other value in text
                // form. msg.obj stays null if data is absent.
                msg.obj = obj.getJSONArray("data").toString();
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    msg.obj = obj.getJSONObject("data").toString();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    try {
                        msg.obj = obj.getString("data").toString();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            msg.what = 0;
            msg.arg1 = requestCode;
            try {
                // This info text becomes the toast message for case 0.
                msg.obj = obj.getString("info").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // sendMessage moves the result to handler's thread, where the dialog is dismissed and
        // listeners are called.
        handler.sendMessage(msg);
    }
}
