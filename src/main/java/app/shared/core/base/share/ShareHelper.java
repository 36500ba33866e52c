package app.shared.core.base.share;

import android.app.Activity;
import android.content.Intent;

import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Shares an item (product, shop ...) by its web page on the configured host, through the
 * system's share chooser.
 */
public class ShareHelper {

    public final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** type "product" links the product page; any other type links the type's page with the id. */
    public void share(String type, String id, ShareListener listener) {
        String path = "product".equals(type) ? "wap/#/product/detail/" + id : "wap/#/" + type + "/" + id;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, ApiConfig.BASE_URL + path);
        activity.startActivity(Intent.createChooser(send, null));
        if (listener != null) {
            listener.onComplete();
        }
    }
}
