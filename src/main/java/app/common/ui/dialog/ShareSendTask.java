/*
 * Runs on the UI thread and hands the saved image path, together with the owning ShareHelper's
 * title, content, link, context and callback, to thirdPartyShare.sharePath using the task's type
 * code.
 */
package app.common.ui.dialog;

public class ShareSendTask implements Runnable {
    public final ShareSaveTask shareSaveTask;
    public final String path;
    public ShareSendTask(ShareSaveTask shareSaveTask,String path) {
        this.shareSaveTask = shareSaveTask;
        this.path=path;
    }

    @Override
    public void run() {
        shareSaveTask.shareHelper.thirdPartyShare.sharePath(shareSaveTask.type, path, shareSaveTask.shareHelper.title, shareSaveTask.shareHelper.content, shareSaveTask.shareHelper.url, shareSaveTask.shareHelper.context, shareSaveTask.shareHelper.shareCallback);
    }
}
