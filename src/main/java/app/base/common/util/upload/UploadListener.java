/*
 * Adapts CompressCallback to a single callback. Per-file progress is ignored, and a failure shows
 * a fixed toast without calling onComplete. The final list of paths goes to onComplete unchanged,
 * so subclasses implement only that method.
 */
package app.base.common.util.upload;

import java.util.List;

import app.util.compress.CompressCallback;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Hears the result of ImageStore.compressList: onComplete gets every stored file's path, in order.
 */
public abstract class UploadListener implements CompressCallback {

    public abstract void onComplete(List<String> paths);

    @Override
    public void onCompressed(String compressedPath) {
    }

    @Override
    public void onFailed() {
        ToastUtils.show("文件上传失败");
    }

    @Override
    public void onCompressedAll(List<String> filePaths) {
        onComplete(filePaths);
    }
}
