package com.shop.app.util.upload;

import java.util.List;

import app.oss.CompressCallback;

/**
 * Hears where one uploaded image was stored. It is the single-image form of CompressCallback:
 * onSuccess hands the stored URL to onUploaded; batches and failures are not reported to it.
 */
public abstract class UploadCallback implements CompressCallback {

    public abstract void onUploaded(String path);

    @Override
    public void onSuccess(String url) {
        onUploaded(url);
    }

    @Override
    public void onBatchSuccess(List<String> list) {
    }

    @Override
    public void onFailure() {
    }
}
