/*
 * Runs on every response once the request has completed. It logs method, URL and HTTP code when
 * enabled, then peeks at the body as JSON and may post an RxEventBus event depending on the
 * envelope's status. The response is returned untouched, so callers still read the whole body.
 */
package app.client.core.base.model.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zalralia.app.R;

import java.io.IOException;

import app.common.model.notice.AccountError;
import app.common.ui.IntBox;
import app.core.AppContext;
import app.core.RxEventBus;
import lib.shared.base.core.http.request.config.ApiConfig;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each request and its HTTP status while ApiConfig.enabled is on. An answer whose envelope
 * ends the session (status 4692, 4693, 10002) goes to the main screen as an AccountError with the
 * server's info; one that forces a new password (4694) as IntBox(12).
 */
public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        Response response = chain.proceed(request);
        if (ApiConfig.enabled) {
            android.util.Log.d("ApiInterceptor", request.method() + " " + request.url() + " -> " + response.code());
        }
        handOnAccountError(response);
        return response;
    }

    static void handOnAccountError(Response response) throws IOException {
        if (response.body() == null) {
            return;
        }
        JsonObject envelope;
        int status;
        try {
            // peekBody copies up to 1 << 20 bytes (1 MiB) without consuming the body, so a longer
            // reply is cut off at that size. An IOException while peeking fails the call.
            JsonElement json = JsonParser.parseString(response.peekBody(1 << 20).string());
            // Arrays, plain values and objects without a status field pass without an event.
            if (!json.isJsonObject() || !json.getAsJsonObject().has("status")) {
                return;
            }
            envelope = json.getAsJsonObject();
            // A status that is not a number, such as "ok", throws NumberFormatException here; it
            // is caught, so the reply passes without an event.
            status = envelope.get("status").getAsInt();
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            return;
        }
        if (status == 4692 || status == 4693 || status == 10002) {
            // A missing or JSON-null info becomes an empty string, so the AccountError always
            // carries text.
            String info = envelope.has("info") && !envelope.get("info").isJsonNull() ? envelope.get("info").getAsString() : "";
            RxEventBus.getInstance().post(new AccountError(AppContext.getContext().getString(R.string.account_error_title), info, status));
        } else if (status == 4694) {
            // Events are posted from the OkHttp thread; subscribers pick their own thread, as
            // BaseFragment does with observeOn.
            RxEventBus.getInstance().post(new IntBox(12));
        }
    }
}
