/*
 * Stand-in for the carrier one-tap login SDK (com.mobile.auth), which Maven Central does not serve:
 * only the members the app calls. There is no carrier here, so getLoginToken answers, on the main
 * thread, onTokenFailed with a "not available" result; no token is ever given.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    public static final String NOT_AVAILABLE = "{\"code\":\"-1\",\"msg\":\"本机不支持一键登录\"}";

    public static PhoneNumberAuthHelper instance;

    public TokenResultListener listener;
    public final Reporter reporter = new Reporter();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /**
     * The secret is ignored here, while the carrier SDK needs it to verify the app before it will
     * give any token.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onTokenFailed(NOT_AVAILABLE);
            }
        });
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
