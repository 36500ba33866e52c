/*
 * Sends form and multipart requests and turns the server's JSON envelope into callback calls.
 * request signs the params through ApiConfig, calls onStart, and posts through an ApiService built
 * on ApiConfig's Retrofit. On the main thread dispatch then calls onFinish, followed by onSuccess,
 * onFailure or onError. uploadFile skips the envelope and hands the raw response body to
 * onSuccess.
 */
package app.shop.core.net.http.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.quanovio.app.im.exception.RemoteServerException;

import app.shop.core.net.http.request.callback.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;

import net.ellazo.ApiService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Base of the callback-style APIs: request(path, params, callback) signs the params, posts them as
 * a form to the base URL + path, and hands the envelope's data (status 1) or its info (other
 * status) to the callback on the main thread.
 */
public class BaseApi {

    /**
     * Fetched from ApiConfig on every call, so a Retrofit replaced there is used by the next
     * request.
     */
    public Retrofit getRetrofit() {
        return ApiConfig.getInstance().getRetrofit();
    }

    public Map<String, Object> toParamMap(Object bean) {
        return ApiConfig.getInstance().toParamMap(bean);
    }

    public <T> void request(String path, Map params, final ApiCallback<T> callback) {
        // The map sent is the one buildSignedParams returns, not the caller's params.
        Map<String, Object> map = ApiConfig.getInstance().buildSignedParams(params).map;
        if (callback != null) {
            callback.onStart();
        }
        // A new ApiService is created for each request from the current Retrofit; the work runs on
        // io and the answer comes back on the main thread.
        getRetrofit().create(ApiService.class).postForm(path, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> dispatch(json, callback), throwable -> {
                    // A transport failure gets onFinish before onError, the same order dispatch
                    // uses, so a loading state is hidden before the error shows.
                    if (callback != null) {
                        callback.onFinish();
                        callback.onError(throwable);
                    }
                });
    }

    public <T> void dispatch(JsonObject json, ApiCallback<T> callback) {
        if (callback == null) {
            return;
        }
        callback.onFinish();
        Gson gson = ApiConfig.getInstance().getGson();
        Type type = callback.getDataType();
        int status;
        String info;
        JsonElement data;
        try {
            // A missing or null status counts as 0 and a missing info as empty; a non-numeric
            // status throws and is reported as a JsonSyntaxException carrying the whole JSON.
            status = json.has("status") && !json.get("status").isJsonNull() ? json.get("status").getAsInt() : 0;
            info = json.has("info") && !json.get("info").isJsonNull() ? json.get("info").getAsString() : "";
            data = json.get("data");
        } catch (RuntimeException e) {
            callback.onError(new JsonSyntaxException(json.toString(), e));
            return;
        }
        // Only status 1 is success: {status:1,data:{...}} goes to onSuccess, while
        // {status:0,info:"x"} goes to onFailure with "x".
        if (status == 1) {
            T value;
            try {
                // Data that does not fit T turns the whole success into a parse error instead of
                // passing null.
                value = parse(gson, data, type);
            } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                callback.onError(new JsonSyntaxException(json.toString(), e));
                return;
            }
            callback.onSuccess(value);
        } else {
            T value = null;
            try {
                // If the failure's data does not fit T, value stays null and the failure is still
                // reported.
                value = parse(gson, data, type);
            } catch (RuntimeException e) {
                // the failure's data is optional
            }
            RemoteServerException ex = new RemoteServerException(info, status);
            ex.mData = data;
            callback.onFailure(info, value, ex);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(Gson gson, JsonElement data, Type type) {
        // Missing or JSON-null data gives null, so onSuccess can receive null even for status 1.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // For a String T, a primitive such as 5 gives "5" and an object or array gives its JSON
        // text, where Gson would fail on non-string data.
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return gson.fromJson(data, type);
    }

    /** Posts the params and the file as a multipart form to a full URL (an upload host). */
    public void uploadFile(String filePath, Map params, String host, final ApiCallback<String> callback) {
        // The whole upload runs inside fromCallable on io, so any exception, including a non-2xx
        // status turned into an IOException, reaches onError.
        Observable.fromCallable(() -> {
            File file = new File(filePath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Object o : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    if (entry.getValue() != null) {
                        builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            okhttp3.Request request = new okhttp3.Request.Builder().url(host).post(builder.build()).build();
            try (Response response = ApiConfig.getInstance().getClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body() == null ? "" : response.body().string();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // Unlike request, the upload never calls onStart or onFinish; an empty body
                    // arrives as an empty string.
                    if (callback != null) {
                        callback.onSuccess(TextUtils.isEmpty(body) ? "" : body);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError(throwable);
                    }
                });
    }
}
