/*
 * Narrows the shared single-image callback to one method: subclasses implement onUploaded, and
 * onResult forwards the stored path to it unchanged.
 */
package com.shop.app.util.upload;

/**
 * Hears where one uploaded image was stored: the single-image upload callback under the name its
 * caller uses (onUploaded for onResult); failures are reported as that callback reports them.
 */
public abstract class UploadCallback extends core.shared.app.util.callback.UploadCallback {

    public abstract void onUploaded(String path);

    @Override
    public void onResult(String path) {
        onUploaded(path);
    }
}
