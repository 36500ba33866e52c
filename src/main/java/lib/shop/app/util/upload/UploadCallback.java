/*
 * Turns CompressCallback into a single onComplete. A compressed path is passed straight through, a
 * failure becomes an empty string, and batch results are ignored.
 */
package lib.shop.app.util.upload;

import java.util.List;

import app.util.compress.CompressCallback;

/**
 * Hears the end of ImageStore.compressOne: onComplete gets the stored file's URL, or "" when the
 * upload failed, so the caller can tidy up either way. Batches are not reported to it.
 */
public abstract class UploadCallback implements CompressCallback {

    public abstract void onComplete(String url);

    @Override
    public void onCompressed(String compressedPath) {
        onComplete(compressedPath);
    }

    @Override
    public void onFailed() {
        onComplete("");
    }

    @Override
    public void onCompressedAll(List<String> filePaths) {
    }
}
