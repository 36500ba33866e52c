package app.core.base.common.share;

import com.tencent.tauth.UiError;

/** Hears how a share ended. */
public interface ShareListener {
    void onComplete();

    void onError(UiError uiError);

    void onCancel();
}
