package com.geetest.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the Geetest captcha SDK, which Maven Central does not serve. The captcha service is
 * not available here: setup calls are kept, the flow never opens a dialog and never passes, so a
 * screen that requires the captcha keeps refusing to go on.
 */
public class GT3GeetestUtils {

    public static boolean verified;

    public GT3Listener listener;

    public static GT3GeetestUtils getInstance(Context context) {
        return new GT3GeetestUtils();
    }

    /** Marks a finished captcha round (the caller sets it after a success reply). */
    public static void setVerified(boolean value) {
        verified = value;
    }

    public void setDebug(boolean debug) {
    }

    public void setTouchOutsideDismiss(boolean dismiss) {
    }

    public void setTimeout(int millis) {
    }

    public void setWebviewTimeout(int millis) {
    }

    public void init() {
    }

    /** Starts a custom captcha flow: with no captcha service the flow reports an error. */
    public void startCustomFlow(String captchaId, String challenge, Boolean success, GT3Listener listener) {
        this.listener = listener;
        // Reported at once, inside this call, where the SDK would open the captcha dialog, so the
        // caller's error handling runs before startCustomFlow returns.
        listener.gt3DialogOnError("captcha not available");
    }

    /** Hands the first-step server data to the flow; nothing follows without the service. */
    public void setApi1Json(JSONObject json) {
    }

    public void finishSuccess() {
    }

    public void close() {
    }
}
