/*
 * Adapts a compression callback to single-file use: a compressed path goes to onResult, a failure
 * only shows a fixed toast, and a batch result is dropped, so subclasses see successes only.
 */
package core.shared.app.util.callback;

import java.util.List;

import app.util.compress.CompressCallback;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Hears the result of ImageStore.compressOne: onResult gets the stored file's path. A failure is
 * reported to the user; batches are not reported to it.
 */
public abstract class UploadCallback implements CompressCallback {

    public abstract void onResult(String path);

    @Override
    public void onCompressed(String compressedPath) {
        onResult(compressedPath);
    }

    @Override
    public void onFailed() {
        ToastUtils.show("文件上传失败");
    }

    @Override
    public void onCompressedAll(List<String> filePaths) {
    }
}
