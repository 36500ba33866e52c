/*
 * Builds ACTION_SEND intents and passes them to send(). send() can pin a target package, then
 * starts the intent wrapped in a system chooser from the stored context. shareImage checks the
 * path first; when there is no existing file, it drops back to a text share of text and url.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

/**
 * Shares through the system share sheet when no share SDK key is set: a link as text, or an image
 * file. channel names the app to send to; defaultChannel (null) lets the user choose.
 */
public class ShareSender {
    /**
     * Static, so one value is shared by every instance. Both send paths in shareImage use it, so a
     * package set here also applies to the image share's text fallback.
     */
    public static String defaultChannel = null;

    public final Context context;

    public ShareSender(Context context) {
        this.context = context;
    }

    public void shareLink(String text, String url, String channel, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null or empty url sends the text alone; otherwise one space joins them, e.g. text
        // "Tea" and url "u1" give "Tea u1".
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? text : text + " " + url);
        send(intent, channel);
    }

    public void shareLinkWithImage(String text, String url, String channel, String imageUrl) {
        shareLink(text, url, channel, imageUrl);
    }

    public void shareImage(String text, String url, String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).isFile()) {
            shareLink(text, url, defaultChannel, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The file goes out as the URI from FileUriUtils, and the read-grant flag on the next line
        // lets the receiving app open it.
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getFileUri(context, new File(imagePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(intent, defaultChannel);
    }

    public final void send(Intent intent, String channel) {
        // A null or empty channel leaves the package unset, so the chooser lists whichever apps
        // handle the intent.
        if (!TextUtils.isEmpty(channel)) {
            intent.setPackage(channel);
        }
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a context that is not an activity requires NEW_TASK, and
        // context may be either kind.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
