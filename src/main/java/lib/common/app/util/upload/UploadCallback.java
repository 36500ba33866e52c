/*
 * Adapts a compression callback to batch use. Only the all-done list reaches onSuccess and single
 * results are ignored. A failure shows a fixed toast and then calls onStart, which does nothing
 * unless a subclass overrides it.
 */
package lib.common.app.util.upload;

import java.util.List;

import app.util.compress.CompressCallback;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Hears the result of ImageStore.compressList: onSuccess gets every stored file's path, in order.
 * onStart runs when a batch ends without a result (a failure), so the caller may try again.
 */
public abstract class UploadCallback implements CompressCallback {

    public abstract void onSuccess(List<String> paths);

    public void onStart() {
    }

    @Override
    public void onCompressed(String compressedPath) {
    }

    @Override
    public void onFailed() {
        ToastUtils.show("文件上传失败");
        onStart();
    }

    @Override
    public void onCompressedAll(List<String> filePaths) {
        onSuccess(filePaths);
    }
}
