/*
 * Stand-in for the MRichEditor library (com.even.mricheditor), which Maven Central does not serve:
 * the object the editor page (assets/richEditor.html) calls back through the WebView's JavaScript
 * interface. The page answers a request for its HTML with returnHtml and reports the style at the
 * caret with updateState. returnHtml arrives on the WebView's JavaScript thread.
 */
package com.even.mricheditor;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public abstract class RichEditorCallback {

    public abstract void onHtmlChanged(String html);

    public abstract void onActionStateChanged(ActionType type, String value);

    @JavascriptInterface
    public void returnHtml(String html) {
        onHtmlChanged(html);
    }

    /**
     * type is an ActionType name; a name the editor has no action for is ignored. The state is
     * handed on on the main thread, as it tints views.
     */
    @JavascriptInterface
    public void updateState(String type, String value) {
        for (ActionType t : ActionType.values()) {
            if (t.name().equals(type)) {
                new Handler(Looper.getMainLooper()).post(() -> onActionStateChanged(t, value));
            }
        }
    }
}
