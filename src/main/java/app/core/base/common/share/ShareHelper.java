package app.core.base.common.share;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.tauth.UiError;

import java.util.Map;
import java.util.TreeMap;

import app.share.data.ShareApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Shares one thing (kind and id): asks user/share/GetShareData for its title, text and link, then
 * offers them to the system share sheet.
 */
public class ShareHelper {
    public Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(String type, String id, final ShareListener listener) {
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        params.put("id", id);
        ApiConfig.getInstance().getRetrofit().create(ShareApi.class)
                .getShareData(ApiConfig.getInstance().buildSignedParams(params).map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getStatus() != 1 || entity.getData() == null || !entity.getData().isJsonObject()) {
                        if (listener != null) listener.onError(new UiError(entity.getStatus(), entity.getInfo(), null));
                        return;
                    }
                    JsonObject data = entity.getData().getAsJsonObject();
                    String title = text(data, "title");
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, title);
                    send.putExtra(Intent.EXTRA_TEXT, (text(data, "content") + " " + text(data, "url")).trim());
                    activity.startActivity(Intent.createChooser(send, title));
                    if (listener != null) listener.onComplete();
                }, error -> {
                    if (listener != null) listener.onError(new UiError(-1, error.getMessage(), null));
                });
    }

    public static String text(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }
}
