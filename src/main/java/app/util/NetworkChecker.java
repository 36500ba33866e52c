/*
 * check gates an action on NetworkUtils' connectivity answer; checkVersion and showUpdate form the
 * update flow. The version answer is handled on the main thread, a newer build opens UpdateDialog,
 * and its actions drive a download on an io thread whose progress and result return to the main
 * thread to update the dialog and start the installer.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.quanovio.app.base.fragment.mall.model.VersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.mall.api.VersionRepository;
import app.update.ui.UpdateDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.shop.app.common.toast.ToastUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network check of the main screen's network callback: runs the action when a network is up,
 * otherwise tells the user there is none. checkVersion asks the server for the newest version
 * (basic/version/GetVersion) and offers it in an UpdateDialog, which downloads and installs it.
 */
public class NetworkChecker {
    public Context context;
    /**
     * 0 toasts when the installed build is already newest; any other value stays silent then.
     */
    public int mode;

    public NetworkChecker(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public NetworkChecker(Context context) {
        this(context, 0);
    }

    public void check(Runnable onConnected) {
        if (NetworkUtils.isNetworkConnected(context)) {
            onConnected.run();
        } else {
            ToastUtils.show(context.getString(com.zalralia.app.R.string.net_work_unconnected));
        }
    }

    /** Hears the newest version once the check is answered (null when the installed one is newest). */
    public interface CheckCallback {
        void onChecked(VersionBean version);
    }

    public void checkVersion(CheckCallback callback) {
        new VersionRepository().getVersion(new HashMap<>()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            // A status other than 1 shows the server's message and skips the callback entirely.
            if (entity.getStatus() != 1) {
                ToastUtils.show(entity.getInfo());
                return;
            }
            VersionBean version = new Gson().fromJson(entity.getData(), VersionBean.class);
            // Only a strictly greater code counts: server 12 over installed 11 is newer, 11 over
            // 11 is not.
            boolean newer = version != null && version.getClient_version() > Launcher.getVersionCode(context);
            if (callback != null) {
                // The callback runs before the dialog or toast, with null when not newer.
                callback.onChecked(newer ? version : null);
            }
            if (newer) {
                showUpdate(version);
            } else if (mode == 0) {
                ToastUtils.show(context.getString(com.zalralia.app.R.string.update_latest));
            }
        }, e -> ToastUtils.show(context.getString(com.zalralia.app.R.string.connect_failuer_toast)));
    }

    /** 0 starts the download, 2 hides the dialog while it goes on; the finished file is installed. */
    public void showUpdate(VersionBean version) {
        UpdateDialog dialog = new UpdateDialog(context, version);
        dialog.setListener(action -> {
            // Action 2 only dismisses; a running download goes on and still installs when done.
            if (action == 2) {
                dialog.dismiss();
            } else if (action == 0) {
                dialog.showState(0);
                // One fixed file in internal cache, overwritten by each download.
                File apk = new File(context.getCacheDir(), "update.apk");
                Observable.<Integer>create(emitter -> {
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(version.getClient_url()).build()).execute();
                         InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        long total = response.body().contentLength(), done = 0;
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; done += n) {
                            out.write(buf, 0, n);
                            // Percent after this chunk: 500 of 1000 bytes gives 50; an unknown
                            // length (-1) reports 0 throughout.
                            emitter.onNext(total > 0 ? (int) ((done + n) * 100 / total) : 0);
                        }
                        // A non-success status raises an IOException, which goes to the error
                        // handler instead of the install step.
                        if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dialog::setProgress, e -> {
                    ToastUtils.show(context.getString(com.zalralia.app.R.string.update_failed));
                    dialog.showState(1);
                }, () -> {
                    dialog.setProgress(100);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // The installer needs a content Uri from a FileProvider registered under
                    // package name plus ".fileprovider"; getUriForFile throws if none covers the
                    // cache folder.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK lets the install start from a non-activity context; the read grant
                    // lets the installer open the file.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                });
            }
        });
        dialog.show();
    }
}
