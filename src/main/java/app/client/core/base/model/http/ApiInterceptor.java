package app.client.core.base.model.http;

import java.io.IOException;

import lib.shared.base.core.http.request.config.ApiConfig;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each request and its HTTP status while ApiConfig.enabled is on.
 */
public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        Response response = chain.proceed(request);
        if (ApiConfig.enabled) {
            android.util.Log.d("ApiInterceptor", request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
