/*
 * Builds and shows a bottom share sheet for one ShareData record and routes each tapped target to
 * a sending path. The data constructor normalizes the fields (absolute logo URL, app-name
 * defaults, a 48x48 thumbnail loaded in the background) and creates the imShare and
 * thirdPartyShare helpers only when their ApiConfig keys are set. Each send path checks the same
 * key before using its helper and otherwise falls back to ShareSender. Work that needs the network
 * runs on ThreadPools' heavy pool and posts the final send back to the UI thread, which requires
 * context to be an Activity. share(type, id, listener) fetches a record and opens a fresh instance
 * for it.
 */
package app.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.share.bean.ShareData;
import com.quanovio.app.im.pojo.Share2Con;
import com.quanovio.app.my.view.ShareQrCodeDialog;

import app.common.link.QrCodeHandler;
import app.common.net.callback.ErrorObserver;
import app.common.share.QqShare;
import app.shared.core.base.share.ShareListener;
import app.common.share.WeChatShare;
import app.core.AppContext;
import app.mall.shop.util.BitmapUtil;
import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.DrawableRes;
import app.res.StringRes;
import app.share.data.ShareRepository;
import app.util.ApiConfig;
import app.util.ImageLoader;
import app.util.ShareSender;
import app.util.ThreadPools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.shop.app.common.toast.ToastUtils;

/**
 * 分享对话框
 */
public class ShareHelper implements View.OnClickListener {
    public Context context;
    public String title;
    public String content;
    public String imageUrl;
    public String url;
    /**
     * Starts as the launcher icon and is replaced asynchronously after construction and again
     * before each shareTo send; dispatchShare reads whatever it holds at that moment.
     */
    public Bitmap thumbnail;
    /**
     * Null until showShareDialog runs; every onClick branch dismisses it.
     */
    public Dialog shareDialog;
    /**
     * Stays null unless ApiConfig.getShareQq() is non-empty when initShareHelpers runs.
     */
    public QqShare thirdPartyShare;
    /**
     * Stays null unless ApiConfig.getShareWx() is non-empty when initShareHelpers runs.
     */
    public WeChatShare imShare;
    public ShareListener shareCallback;
    public ShareSender sender;
    public Intent intent;
    public ShareData shareData;
    public String dataTable;
    public String dataId;

    public ShareHelper(Context context, ShareData shareData) {
        this.context = context;
        this.content = shareData.content;
        this.url = shareData.getUrl();
        this.title = shareData.title;
        this.imageUrl = shareData.logo;
        String qrcodeUrl = shareData.qrcode;
        this.dataTable = shareData.data_table;
        this.dataId = shareData.data_id;
        this.shareData = shareData;
        this.sender = new ShareSender(context);
        // A relative logo path gets the API base URL prefixed, so "/img/a.png" becomes baseUrl +
        // "/img/a.png". Absolute http(s) URLs and inline data:image URIs are kept as they are.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http") && !imageUrl.startsWith("data:image")) {
            imageUrl = lib.shared.base.core.http.request.config.ApiConfig.baseUrl + imageUrl;
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getString(StringRes.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = context.getString(StringRes.app_name);
        }
        // thumbnail is always null in a fresh instance, so the launcher icon is the fallback until
        // a download finishes.
        if (null == thumbnail) {
            thumbnail = BitmapFactory.decodeResource(context.getResources(), DrawableRes.ic_launcher);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // The callback runs later, so a share tapped before it returns still sees the launcher
            // icon.
            ImageLoader.loadBitmapCallback(context, imageUrl, null,bitmap -> {
                if (bitmap != null) {
                    thumbnail = bitmap;
                }

                // Runs even when the download failed, so the fallback icon is also shrunk to
                // 48x48.
                if (thumbnail != null && thumbnail.getByteCount() > 0) {
                    Bitmap b = thumbnail;
                    thumbnail = BitmapUtil.resize(b, 48, 48);
                }
            });
        }

        // Must run after context is set, because both helper constructors take it.
        initShareHelpers();
    }

    /** For a screen that shares one record by kind and id through share(type, id, listener). */
    public ShareHelper(Activity activity) {
        // Only context is set; share(...) needs nothing more because it builds a separate
        // data-backed instance for the sheet.
        this.context = activity;
    }

    /**
     * Asks user/share/GetShareData for the record's title, text, logo and link, then shows the
     * share sheet with them.
     */
    public void share(String type, String id, ShareListener listener) {
        // TreeMap keeps the request keys sorted, with "id" before "type".
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        params.put("id", id);
        new ShareRepository().getShareData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(context) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        // Only status 1 with a data payload counts as success; anything else shows
                        // the server's info message and opens nothing.
                        if (entity.getStatus() != 1 || entity.getData() == null) {
                            ToastUtils.show(entity.getInfo());
                            return;
                        }
                        // The payload is parsed into ShareData and a new instance built from it
                        // shows the sheet; this instance only lends its context.
                        ShareHelper sheet = new ShareHelper(context, new Gson().fromJson(entity.getData(), ShareData.class));
                        sheet.setShareCallback(listener);
                        sheet.showShareDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Every branch dismisses the sheet before acting. Targets pass type codes on: 3 and 4 go
        // through shareTo to dispatchShare, and 1 and 2 go to shareByUrl.
        if (id == IdRes.share_weixin) {//微信好友
            shareDialog.dismiss();
            shareTo(3);
        } else if (id == IdRes.share_f_circle) {//微信朋友圈

            shareDialog.dismiss();
            shareTo(4);
        } else if (id == IdRes.share_qq) {//QQ好友
            shareDialog.dismiss();
            shareByUrl(1);
        } else if (id == IdRes.share_qq_circle) {//QQ空间
            shareDialog.dismiss();
            shareByUrl(2);
        } else if (id == IdRes.share_my_friends) {
            //群消息联系人
            shareDialog.dismiss();
            forwardShare();
        } else if (id == IdRes.share_my_circle) {
            //群消息
            shareDialog.dismiss();
            shareToGroupChat();
        } else if (id == IdRes.qrcode) { //二维码分享
            shareDialog.dismiss();
            // Casts context to Activity, so this target needs an Activity context.
            new ShareQrCodeDialog((Activity) context).showQrCode(1, url);
        } else if (id == IdRes.cancle) {
            shareDialog.dismiss();
        }
    }

    public void setShareCallback(ShareListener shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * The logo is fetched again on each call and dispatchShare runs inside the load callback, so
     * sending waits for the image. With no imageUrl it sends at once with the current thumbnail.
     */
    public void shareTo(int type) {
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadBitmapCallback(context, imageUrl, null,bitmap -> {
                    if (bitmap != null) {
                        thumbnail = bitmap;
                    }

                    if (thumbnail != null && thumbnail.getByteCount() > 0) {
                        Bitmap b = thumbnail;
                        thumbnail = BitmapUtil.resize(b, 48, 48);
                    }

                        dispatchShare(type);
                    });
            } else {
                dispatchShare(type);
            }
    }

    /**
     * The non-empty WX key is the same test initShareHelpers uses to create imShare, so imShare is
     * set whenever that branch runs. Without the key, type 4 composes a poster image off the main
     * thread and every other type sends a link with imageUrl through ShareSender.
     */
    public final void dispatchShare(int type) {
        //微信
        if (ApiConfig.getShareWx() != null && !TextUtils.isEmpty(ApiConfig.getShareWx())) {
            imShare.share(type, title, content, url, thumbnail, context, shareCallback);
        } else {
            // Type 4 with no bg_app_share does nothing at all.
            if (type == 4) {
                //pyq
                ThreadPools.getHeavyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (shareData.bg_app_share != null) {
                            // Blocking download, which is why this runs on the pool thread; a
                            // failed download ends the share silently.
                            Bitmap saveBitmap = downloadBitmap(shareData.bg_app_share);
                            if (saveBitmap == null) {
                                return;
                            }
                            Bitmap finalBitmap = saveBitmap;
                            // With a link, its QR code is centered on the background; without one,
                            // the plain background is shared.
                            if (url != null && !TextUtils.isEmpty(url)) {
                                Bitmap qrBitmap = QrCodeHandler.createQrCode(url);
                                finalBitmap = overlayBitmap(saveBitmap, qrBitmap);
                            }
                            // Always written as shareapp.jpg, overwriting the previous poster; a
                            // failed write ends the share.
                            final String zipFile = saveBitmap(finalBitmap, "shareapp");
                            if (zipFile == null) {
                                return;
                            }
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Title and content are joined with no separator between them.
                                    sender.shareImage(shareData.title + shareData.content, url, zipFile);
                                }
                            });
                        }
                    }
                });
            } else {
                // Non-poster types share the raw imageUrl, not the resized thumbnail.
                sender.shareLinkWithImage(shareData.title + shareData.content, url, ShareSender.defaultChannel, imageUrl);
            }
        }
    }

    public void showShareDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(LayoutRes.fenxiang3, null);
        layout.findViewById(IdRes.cancle).setOnClickListener(this);
        // A record of type 1 hides the QR target; any other type hides both group targets.
        if (shareData.type == 1) {
            layout.findViewById(IdRes.qrcode).setVisibility(View.GONE);
        } else {
            layout.findViewById(IdRes.share_my_friends).setVisibility(View.GONE);
            layout.findViewById(IdRes.share_my_circle).setVisibility(View.GONE);
        }
        layout.findViewById(IdRes.qrcode).setOnClickListener(this);
        // Both pairs of third-party targets are always shown; which helper actually sends is
        // decided by the ApiConfig keys.
        layout.findViewById(IdRes.share_qq).setVisibility(View.VISIBLE);
        layout.findViewById(IdRes.share_qq_circle).setVisibility(View.VISIBLE);
        layout.findViewById(IdRes.share_qq).setOnClickListener(this);
        layout.findViewById(IdRes.share_qq_circle).setOnClickListener(this);
        layout.findViewById(IdRes.share_weixin).setVisibility(View.VISIBLE);
        layout.findViewById(IdRes.share_f_circle).setVisibility(View.VISIBLE);
        layout.findViewById(IdRes.share_weixin).setOnClickListener(this);
        layout.findViewById(IdRes.share_f_circle).setOnClickListener(this);
        // share_my_friends ends up hidden for every type, though its listener is still attached.
        layout.findViewById(IdRes.share_my_friends).setVisibility(View.GONE);
        layout.findViewById(IdRes.share_my_friends).setOnClickListener(this);
        layout.findViewById(IdRes.share_my_circle).setOnClickListener(this);
        android.app.Dialog materialDialog = new android.app.Dialog(context);
        materialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        materialDialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = materialDialog.getWindow();
        // Zero padding and a transparent decor let the layout span the full width with its own
        // background.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (ViewGroup.LayoutParams.MATCH_PARENT); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // Anchored to the bottom edge and sized to its content.
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = StyleRes.dialogAnim; // 添加动画
        dialogWindow.setAttributes(lp);
        materialDialog.show();

        // Stored after show so onClick can dismiss it; clicks can only arrive once the sheet is
        // visible.
        this.shareDialog = materialDialog;
    }

    public void shareToGroupChat() {
        // Title and content are joined with a space, and the link later gets "/inapp" appended.
        String sharetext = title + " " + content;
        ArrayList<String> imglist = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)) {
            imglist.add(imageUrl);
        }
        try {
            // The chat screen class is looked up by name at run time. A missing class, a null url
            // or a failed start is caught and ignored, so the tap then does nothing.
            Class<?> clazz = Class.forName("com.quanovio.app.im.ui.fragment.new_chat.GroupChat");
            Intent intent = new Intent(context, clazz);
            intent.putExtra("sharetext", sharetext.trim());
            intent.putExtra("shareurl", url.trim() + "/inapp");
            intent.putStringArrayListExtra("imglist", imglist);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Each helper is created only for a non-null, non-empty key. Otherwise its field stays null
     * and the matching send path uses ShareSender instead.
     */
    public final void initShareHelpers() {
        if (ApiConfig.getShareQq() != null && !TextUtils.isEmpty(ApiConfig.getShareQq())) {
            thirdPartyShare = new QqShare(context, ApiConfig.getShareQq());
        }
        if (ApiConfig.getShareWx() != null && !TextUtils.isEmpty(ApiConfig.getShareWx())) {
            imShare = new WeChatShare(context, ApiConfig.getShareWx());
        }
    }

    public void forwardShare() {
        // Records from the live_video_rooms table forward the raw link plus table and id. All
        // others forward the link with "/inapp" appended and no table or id. Both open the same
        // forward screen by class name.
        if (dataTable != null && dataTable.equals("live_video_rooms")) {
            Share2Con share2Con = new Share2Con(imageUrl, url, title, content, dataTable, dataId);
            ActivityRouter.startPContentActivity(context,
                    "com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment",
                    share2Con);
        } else {
            Share2Con share2Con = new Share2Con(imageUrl, url + "/inapp", title, content);
            ActivityRouter.startPContentActivity(context,
                    "com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment",
                    share2Con);
        }

    }

    /**
     * Writes a JPEG at quality 90 into the app's external DCIM/Camera folder, overwriting any file
     * of the same name, and returns its path, or null when writing fails.
     */
    public static String saveBitmap(Bitmap source, String fileName) {

        // The File from getExternalFilesDir is turned into its path string with DCIM/Camera/
        // appended; mkdirs does nothing when the folder already exists.
        String savePath = AppContext.getContext().getExternalFilesDir(null) + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        new File(savePath).mkdirs();
        File filePic = null;
        FileOutputStream fos = null;
        try {

            filePic = new File(savePath, fileName + ".jpg");

            fos = new FileOutputStream(filePic.toString());
            // A false result from compress also yields null. A null source throws here and is
            // caught, so a failed download passed in by ShareSaveTask gives a null path. The
            // stream is closed in finally on every path.
            if (!source.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePic.getPath();
    }

    public static Bitmap overlayBitmap(Bitmap bgBitmap, Bitmap QrCodeBitmap) {

        int bgWidth = bgBitmap.getWidth();
        int qrCodeWidth = QrCodeBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();

        // The code's width is used for both axes, so it is centered as a square. A 600x800
        // background with a 200-pixel code gives margins of 200 and 300. A code larger than the
        // background clamps the margin to 0 and is drawn from the edge.
        int horizonMargin = (bgWidth - qrCodeWidth) / 2;
        horizonMargin = horizonMargin<0 ?0:horizonMargin;
        int VerticalMargin = (bgHeight - qrCodeWidth) / 2;
        VerticalMargin = VerticalMargin<0 ?0:VerticalMargin;

        // Draws into a new bitmap with the background's size and config, so neither input is
        // changed.
        Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, bgBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bgBitmap, new Matrix(), null);
        canvas.drawBitmap(QrCodeBitmap, horizonMargin, VerticalMargin, null);
        return bitmap;
    }

    public static Bitmap downloadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        try {
            // Blocking network read, so the callers here run it on a pool thread. An I/O error, or
            // data decodeStream cannot decode, returns null.
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void shareByUrl(int type) {
        if (ApiConfig.getShareQq() != null && !TextUtils.isEmpty(ApiConfig.getShareQq())) {
            // With no link, the logo is downloaded and shared as a saved image on a pool thread
            // through ShareSaveTask and ShareSendTask. With a link, thirdPartyShare sends the link
            // and imageUrl directly.
            if (TextUtils.isEmpty(url)) {
                ThreadPools.getHeavyPool().execute(new ShareSaveTask(this, type));
            } else {
                thirdPartyShare.shareWithImageUrl(type, title, content, url, imageUrl, context, shareCallback);
            }

        } else {
            // Without the QQ key, only the text and link go to ShareSender, with no image.
            sender.shareLink(shareData.title + shareData.content, url, ShareSender.defaultChannel, null);
        }
    }

}
