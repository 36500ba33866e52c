/*
 * Sends an asynchronous GET for a URL on a freshly built OkHttpClient, and OkHttp delivers the
 * response or failure to the callback on its own background thread.
 */
package app.util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtils{
    public static void getAsync(String url, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }
}
