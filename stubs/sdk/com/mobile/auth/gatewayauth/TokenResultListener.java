/*
 * Stand-in for the carrier one-tap login SDK (com.mobile.auth), which Maven Central does not serve:
 * only the members the app calls. Login is never available here.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
