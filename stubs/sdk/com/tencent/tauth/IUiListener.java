package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK, which Maven Central does not serve: the listener a QQ request answers.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
