/*
 * Callback for a share's outcome; onError carries the UiError from the com.tencent.tauth SDK.
 */
package app.shared.core.base.share;

import com.tencent.tauth.UiError;

/** Told when a share finished, failed or was cancelled. */
public interface ShareListener {
    void onComplete();

    void onError(UiError uiError);

    void onCancel();
}
