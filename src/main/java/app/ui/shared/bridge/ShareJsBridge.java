/*
 * Gives JavaScript in a WebView native actions through @JavascriptInterface methods: sharing,
 * dialing, paying, opening chats and leaving for native pages. Share methods decode their JSON
 * into ShareData through parseShareData and return silently when that yields null. Every action
 * starts activities from the stored context, and toApp and toPay can also finish that context, so
 * it is expected to be an Activity. WebView calls these methods on a background thread, not the UI
 * thread.
 */
package app.ui.shared.bridge;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.share.bean.ShareData;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.im.pojo.GoodsSend;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.Web;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.common.ui.dialog.ShareHelper;
import app.util.ImageLoader;
import app.util.ImageStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.Map;

public class ShareJsBridge {

    public static final String METHOD_NAME = "androidapp";

    public Gson gson;
    public Context context;
    public Bitmap shareBitmap = null;
    /**
     * Passed on to the payment screen; toPay also uses it to decide whether a hosting Web page
     * closes.
     */
    public String fromPage;

    public ShareJsBridge(Context context, String fromPage) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        gson = builder.create();
        this.context = context;
        this.fromPage = fromPage;
    }

    /**
     * Returns null for malformed JSON after printing the stack trace; Gson also yields null for
     * empty input, so callers treat null as nothing to share.
     */
    public final ShareData parseShareData(String jsonString) {
        Log.d("log", "shareDataJson=" + jsonString);
        ShareData shareData = null;
        try {
            shareData = gson.fromJson(jsonString, ShareData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareData;
    }

    @JavascriptInterface
    public void shareToWx(String shareDataJson) {
        ShareData shareData = parseShareData(shareDataJson);
        if (shareData == null) {
            return;
        }
        ShareHelper shareHelper = new ShareHelper(context, shareData);
        shareHelper.shareTo(3);
    }

    @JavascriptInterface
    public void shareToWxCircle(String shareDataJson) {
        ShareData shareData = parseShareData(shareDataJson);
        if (shareData == null) return;
        ShareHelper shareHelper = new ShareHelper(context, shareData);
        shareHelper.shareTo(4);
    }

    @JavascriptInterface
    public void shareToQQ(String shareDataJson) {
        ShareData shareData = parseShareData(shareDataJson);
        if (shareData == null) return;
        new ShareHelper(context, shareData).shareByUrl(1);
    }

    @JavascriptInterface
    public void shareToQZONE(String shareDataJson) {
        ShareData shareData = parseShareData(shareDataJson);
        if (shareData == null) return;
        new ShareHelper(context, shareData).shareByUrl(2);
    }

    @JavascriptInterface
    public void shareToSystem(String shareDataJson) {
        Log.d("lcb", "shareToSystem: " +  shareDataJson);
        ShareData shareData = parseShareData(shareDataJson);
        if (shareData == null) return;

        String title = shareData.title;
        String content = shareData.content;
        String link = shareData.getLink();
        String logo = shareData.logo;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(logo)) {
            // 有链接和图标时加载图标，以图片方式分享
            Observable.just(true).doOnNext((Boolean aBoolean) -> {
                ImageLoader.loadBitmapCallback(context, logo, null, (Bitmap bitmap) -> {
                    if (bitmap != null) {
                        String path = ImageStore.saveBitmapToFile(bitmap);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, getImageContentUri(context, path));
                        shareIntent.setType("image/*");
                        context.startActivity(Intent.createChooser(shareIntent, title));
                    }
                });
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();

        } else {
            // Content and link are joined with no separator, so content "Sale " and link "a/1"
            // give "Sale a/1"; a null part becomes the text "null".
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, content + link);
            context.startActivity(Intent.createChooser(shareIntent, title));
        }
    }

    @JavascriptInterface
    public void toCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toPay(String orderNumber, String paymentMethod) {
        Intent intent = new Intent(context, PaymentOptions.class);
        intent.putExtra("id", orderNumber);
        intent.putExtra("orderType", paymentMethod);
        intent.putExtra("money", "");

        intent.putExtra("fromPage", fromPage);
        // A hosting Web is finished only for the two listed page names, before the payment screen
        // starts; for other pages it stays on the back stack.
        if(context instanceof Web) {
            if ("zhongchouPage".equals(fromPage) || "quickPage".equals(fromPage))
                ((Web) context).finish();
        }
        context.startActivity(intent);
    }

    /**
     * Finds the MediaStore row whose _data column equals the path and builds its content URI from
     * the row id. If no row exists, a new one is inserted with that path, and the result can still
     * be null when the insert returns null.
     */
    public static Uri getImageContentUri(Context context, String imageFilePath) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , new String[]{"_id"}, "_data=? ", new String[]{imageFilePath}, null);

        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

                Uri baseUri = Uri.parse("content://media/external/images/media");
                uri = Uri.withAppendedPath(baseUri, "" + id);
            }
            cursor.close();
        }
        // 媒体库中没有记录时插入一条
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imageFilePath);
            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    @JavascriptInterface
    public void toChat(String account, String nickName) {
        // Opens the conversation fragment for a plain chat, with no goods attached.
        ActivityRouter.startPContentActivity(context,
                "com.quanovio.app.im.ui.fragment.conversion.ConversionFragment",
                new Chat(0, account, nickName, true));
    }

    @JavascriptInterface
    public void toChat(String account, String nickName, String goodsSendJson) {
        GoodsSend goodsSend = null;

        // For empty JSON Gson returns null, so setting nickName throws and the catch swallows it.
        // Any parse failure therefore leaves goodsSend null and falls back to a plain chat without
        // goods.
        try {
            goodsSend = gson.fromJson(goodsSendJson, GoodsSend.class);

            goodsSend.nickName = nickName;
            goodsSend.account =  account;
        } catch (Exception e) { }

        if (goodsSend == null) {
            toChat(account, nickName);
        } else {
            ActivityRouter.startPContentActivity(context,
                    "com.quanovio.app.im.ui.fragment.conversion.ConversionFragment", goodsSend);
        }

    }

    @JavascriptInterface
    public void toApp(String pageName) {
        // Any page name finishes the host, and only "Index" first opens the main screen; the cast
        // throws ClassCastException if the context is not an Activity.
        if ("Index".equals(pageName)) {
            context.startActivity(ActivityRouter.getMainActivityIntent(context));
        }
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void toApp(String pageName, String paramsJson) {
        // An empty page name returns without finishing the page.
        if (TextUtils.isEmpty(pageName)) return;

        if ("Index".equals(pageName)) {
            context.startActivity(ActivityRouter.getMainActivityIntent(context));
        } else if ("ProductDetail".equals(pageName)) {
            try {
                Type type = new TypeToken<Map<String, String>>(){}.getType();

                // The parameters must decode as a JSON object mapping names to strings. Only an
                // "id" key opens the product details; without one nothing opens, but the page
                // still closes below.
                Map<String, String> params = gson.fromJson(paramsJson, type);
                if (params != null) {
                    if (params.containsKey("id")) {
                        String productId = params.get("id");
                        Intent intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.CommodityDetails");
                        intent.putExtra("productId", productId);
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // A parse failure returns here, so the page stays open; unknown page names skip
                // both branches and simply finish the host.
                e.printStackTrace();
                return;
            }
        }

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

}
