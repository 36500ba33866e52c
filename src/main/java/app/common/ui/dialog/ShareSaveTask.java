/*
 * Runs on a pool thread when there is no link. It downloads shareData.logo, saves it as
 * shareapp.jpg through ShareHelper.saveBitmap, then posts a ShareSendTask to the UI thread with
 * the saved path, which is null if the download or save failed.
 */
package app.common.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;

public class ShareSaveTask implements Runnable {

    public final ShareHelper shareHelper;
    public final int type;

    public ShareSaveTask(ShareHelper shareHelper, int type) {
        this.shareHelper = shareHelper;
        this.type = type;
    }

    @Override
    public void run() {
        Bitmap bitmap = ShareHelper.downloadBitmap(shareHelper.shareData.logo);
        final String zipFile = ShareHelper.saveBitmap(bitmap, "shareapp");
        ((Activity)shareHelper.context).runOnUiThread(new ShareSendTask(this,zipFile));
    }
}
