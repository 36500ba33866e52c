package net.ellazo;

import com.google.gson.JsonSyntaxException;
import com.quanovio.app.im.exception.RemoteServerException;

import app.core.base.framework.http.retrofit.config.ApiConfig;
import app.core.base.framework.http.retrofit.error.ErrorConverter;

import d.h.b.Gson;
import d.h.b.GsonBuilder;
import d.h.b.JsonElement;
import d.h.b.m_2;
import d.h.b.u.TypeToken;

import h.a.q;

import java.lang.reflect.Type;
import java.util.Map;

public class RequestHelper {


    public static Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.b();
        gson = gsonBuilder.a();
    }


    public static Map<String, Object> buildSignedParams(String[] keys, String[] values) {
        return ApiConfig.getInstance().buildParams(keys, values).map;
    }

    public static Map<String, Object> signParams(Map params) {
        return ApiConfig.getInstance().wrapParams(params).map;
    }



    public static <T> q<T> parseResponse(q<m_2> q, String params, Type type) {

        return q.flatMap(s -> {

            ApiResponse<JsonElement> apiResponse = null;
            try {
                String string = gson.a(s);
                apiResponse = gson.a(string,
                        new TypeToken<ApiResponse<JsonElement>>() {
                        }.b());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return q.error(new JsonSyntaxException(params + "" + s, e));
            }

            if (null != apiResponse) {
                if (!apiResponse.isSuccess()) {
                    RemoteServerException ex = new RemoteServerException(apiResponse.getInfo(), apiResponse.getStatusCode());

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
                            T t = gson.a(apiResponse.getData(), type);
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

            return q.error(new JsonSyntaxException(params + "" + s,
                    new RuntimeException("")));
        });

    }


    public static <T> q<T> postTyped(String api, Map params, TypeToken<T> token) {
        Map map = signParams(params);
        q<m_2> response = ApiFactory.getInstance()
                .request(api, map);


        return parseResponse(response, map + "" + api, token.b());
    }


    public static <T> q<T> get(String api, Class<T> type) {
        return getSigned(api, null, null, type);
    }

    public static <T> q<T> getSigned(String api, String[] keys, String[] values, Class<T> type) {
        Map map = buildSignedParams(keys, values);
        q<m_2> response = ApiFactory.getInstance()
                .request(api, map);

        return parseResponse(response, map + "" + api, type);
    }

    public static <T> q<T> postSigned(String api, Map params, Class<T> type) {
        Map map = signParams(params);
        q<m_2> response = ApiFactory.getInstance()
                .request(api, map);

        return parseResponse(response, map + "" + api, type);
    }

}
