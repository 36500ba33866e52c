package app.oss;

import lib.shop.app.common.toast.ToastUtils;
import app.util.LogUtil;

import java.util.List;

/**
 * Default callback that only reports failed uploads. It also hears ImageStore's compress-and-upload
 * (onCompressed = one stored URL, onCompressedAll = all of them, onFailed).
 */
public class UploadCallback implements CompressCallback, app.util.compress.CompressCallback {
    @Override
    public void onSuccess(String url) {
    }

    @Override
    public void onBatchSuccess(List<String> list) {
    }

    /**
     * Only failures are reported, as a toast for the user and a log line.
     */
    @Override
    public void onFailure() {
        ToastUtils.show("文件上传失败");
        LogUtil.logInfo("logN", "文件上传失败");
    }

    /** ImageStore hands the stored URL, the failure and a batch's URLs on under these names. */
    @Override
    public void onCompressed(String url) {
        onSuccess(url);
    }

    @Override
    public void onFailed() {
        onFailure();
    }

    @Override
    public void onCompressedAll(List<String> urls) {
        onBatchSuccess(urls);
    }
}
