package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the QQ SDK, which Maven Central does not serve. QQ sign-in is not available here:
 * there is never a valid session, and a login request answers "cancelled" at once.
 */
public class Tencent {

    public final String appId;
    public String openId;
    public String accessToken;

    public Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Results come back from a QQ screen, which never opens here: nothing to hand on. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    /** Sharing to QQ needs the QQ app and SDK, which are not here: the share answers "cancelled". */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public void login(Fragment fragment, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * The expiry is dropped here, while the QQ SDK keeps it to judge the session.
     */
    public void setAccessToken(String token, String expires) {
        this.accessToken = token;
    }

    /** The session token handed to profile requests. */
    public Object getQQToken() {
        // The QQ SDK returns a QQToken object; here it is the bare token string, null until
        // setAccessToken.
        return accessToken;
    }
}
