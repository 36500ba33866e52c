/*
 * Turns any throwable from a network call into a ResponseThrowable carrying a message from
 * StringRes and a numeric code. HTTP status errors get 1003, JSON or parse errors 1001,
 * ConnectException 1002, SSL errors 1005, and connect or socket timeouts, unknown hosts and
 * missing files share 1006. An existing ResponseThrowable is returned unchanged, and anything else
 * gets 1000 with the literal text "Unknown Error". AppContext.getContext() must return a usable
 * Context before any call, since it is read first on every path.
 */
package app.net.error;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.quanovio.app.base.model.http.exception.ResponseThrowable;

import app.core.AppContext;
import app.res.StringRes;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class ErrorConverter {



    public static ResponseThrowable convert(Throwable throwable){
        Context context= AppContext.getContext();

        ResponseThrowable responseThrowable;

        // Branches are tested in order and the first matching type wins.
        if (throwable instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) throwable;
            String s=throwable.getMessage();
            String msg ;
            // Example: status 404 picks common_3_7_string_7, while an unlisted status such as 502
            // falls to the default common_3_7_string_11; both end up with code 1003.
            switch (httpException.code()) {
                case 401:
                    msg=context.getString(StringRes.common_3_7_string_5);
                    break;
                case 403:
                    msg=context.getString(StringRes.common_3_7_string_6);
                    break;
                case 404:
                    msg=context.getString(StringRes.common_3_7_string_7);
                    break;
                case 408:
                    msg=context.getString(StringRes.common_3_7_string_8);
                    break;
                case 500:
                    msg=context.getString(StringRes.common_3_7_string_9);
                    break;
                case 503:
                    msg=context.getString(StringRes.common_3_7_string_10);
                    break;
                default:
                    msg = context.getString(StringRes.common_3_7_string_11);
                    break;
            }
            // The HTTP status itself is only reflected in the chosen message; the code is 1003 for
            // every status.
            responseThrowable = new ResponseThrowable(throwable, msg, 1003,true);
        }else  if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {
            responseThrowable = new ResponseThrowable(throwable, context.getString(StringRes.common_3_7_string_12), 1001,true);
        } else if (throwable instanceof ConnectException) {
            responseThrowable = new ResponseThrowable(throwable, context.getString(StringRes.common_3_7_string_13), 1002,true);
        } else if (throwable instanceof SSLException) {
            responseThrowable = new ResponseThrowable(throwable, context.getString(StringRes.common_3_7_string_14), 1005,true);
        } else if (throwable instanceof ConnectTimeoutException) {
            // The 1006 branches share one code but each picks its own message, so callers must
            // read the message to tell them apart.
            responseThrowable = new ResponseThrowable(throwable, context.getString(StringRes.common_3_7_string_15), 1006,true);
        } else if (throwable instanceof SocketTimeoutException) {
            responseThrowable = new ResponseThrowable(throwable, context.getString(StringRes.common_3_7_string_16), 1006,true);
        } else if (throwable instanceof UnknownHostException) {
            responseThrowable = new ResponseThrowable(throwable, context.getString(StringRes.common_3_7_string_17), 1006,true);
        }else if (throwable instanceof FileNotFoundException) {
            responseThrowable = new ResponseThrowable(throwable, context.getString(StringRes.common_3_7_string_18), 1006,true);
        } else if(throwable instanceof ResponseThrowable) {
            // Returned as is so an already converted error is not wrapped a second time.
            responseThrowable = (ResponseThrowable) throwable;
        } else {
            // The only message not taken from string resources.
            responseThrowable = new ResponseThrowable(throwable, "Unknown Error", 1000,true);

        }
        return responseThrowable;
    }

}
