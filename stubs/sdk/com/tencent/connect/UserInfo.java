package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;

/**
 * Stand-in for the QQ SDK, which Maven Central does not serve: the QQ profile request. Without a
 * QQ session it answers "cancelled".
 */
public class UserInfo {

    /**
     * Both arguments are ignored here; nothing is kept.
     */
    public UserInfo(Context context, Object token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onCancel();
    }
}
