/*
 * Builds parameter maps through ApiConfig, sends them with ApiFactory's singleton and turns each
 * JSON reply into a typed Observable. Each entry point builds the map, calls ApiFactory.request,
 * then passes the reply to parseResponse. It also passes a context string made of the map text
 * followed by the endpoint. Every failure goes to the stream's error channel, so callers get
 * either the parsed value or an error.
 */
package net.ellazo;

import com.google.gson.JsonSyntaxException;
import com.quanovio.app.im.exception.RemoteServerException;

import app.net.error.ErrorConverter;
import lib.shared.base.core.http.request.config.ApiConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Map;

public class RequestHelper {


    public static Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();
    }

    /**
     * Static initialisers run in source order, so the block above has already created gson and
     * JsonCodec refers to that same instance.
     */
    public static Gson JsonCodec = gson;


    public static Map<String, Object> buildSignedParams(String[] keys, String[] values) {
        return ApiConfig.getInstance().buildRequest(keys, values).map;
    }

    public static Map<String, Object> signParams(Map params) {
        return ApiConfig.getInstance().wrapParams(params).map;
    }



    /**
     * Each reply is written back to a JSON string and read again as an ApiResponse with untyped
     * data, so the status is checked before data is bound to type. For example, status 1 with a
     * data object emits that object parsed as type. Status 0 emits a converted
     * RemoteServerException carrying info and code. Status 1 with no data field emits the same
     * kind of error.
     */
    public static <T> Observable<T> parseResponse(Observable<JsonObject> q, String params, Type type) {

        return q.flatMap(s -> {

            ApiResponse<JsonElement> apiResponse = null;
            try {
                String string = gson.toJson(s);
                apiResponse = gson.fromJson(string,
                        new TypeToken<ApiResponse<JsonElement>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // The error message joins the context string and the raw reply with no separator
                // between them.
                return q.error(new JsonSyntaxException(params + "" + s, e));
            }

            if (null != apiResponse) {
                if (!apiResponse.isSuccess()) {
                    RemoteServerException ex = new RemoteServerException(apiResponse.getInfo(), apiResponse.getStatusCode());

                    // The server's data is kept on the exception even when the status reports
                    // failure.
                    if (null != apiResponse.getData()) {
                        ex.mData = apiResponse.getData();
                    }

                    return q.error(ErrorConverter.convert(ex));
                } else {
                    if (null == apiResponse.getData()) {
                        return q.error(
                                ErrorConverter.convert(new RemoteServerException(apiResponse.getInfo(), apiResponse.getStatusCode())));
                    } else {
                        try {
                            T t = gson.fromJson(apiResponse.getData(), type);
                            // Gson can return null here, and that is reported as a parse error
                            // naming the target type.
                            if (null == t) {
                                return q.error(
                                        new JsonSyntaxException(params + "" + s,
                                                new RuntimeException("" + type + "")));
                            }
                            return q.just(t);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            return q.error(new JsonSyntaxException(params + "" + s, e));
                        }
                    }
                }
            }

            // Reached only when Gson produced no envelope at all.
            return q.error(new JsonSyntaxException(params + "" + s,
                    new RuntimeException("")));
        });

    }


    public static <T> Observable<T> postTyped(String api, Map params, TypeToken<T> token) {
        Map map = signParams(params);
        Observable<JsonObject> response = ApiFactory.getInstance()
                .request(api, map);


        return parseResponse(response, map + "" + api, token.getType());
    }


    public static <T> Observable<T> get(String api, Class<T> type) {
        // Passes null keys and values to buildSignedParams.
        return getSigned(api, null, null, type);
    }

    public static <T> Observable<T> getSigned(String api, String[] keys, String[] values, Class<T> type) {
        // The map goes out through the same form POST that postSigned uses.
        Map map = buildSignedParams(keys, values);
        Observable<JsonObject> response = ApiFactory.getInstance()
                .request(api, map);

        return parseResponse(response, map + "" + api, type);
    }

    public static <T> Observable<T> postSigned(String api, Map params, Class<T> type) {
        Map map = signParams(params);
        Observable<JsonObject> response = ApiFactory.getInstance()
                .request(api, map);

        return parseResponse(response, map + "" + api, type);
    }

}
