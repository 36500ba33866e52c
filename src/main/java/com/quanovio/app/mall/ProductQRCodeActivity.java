package com.quanovio.app.mall;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.ui.view.TitleBarView;

import app.core.AppContext;
import app.common.link.QrCodeHandler;
import app.base.fragment.PermissionCallback;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.util.ImageLoader;
import app.util.ImageStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品二维码界面
 */
public class ProductQRCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows a product's QR code, logo, name, price and shop name. From a popup the QR code can be
     * saved to the gallery or shared to chat.
     */
    public TitleBarView titleBar;
    public ImageView logoView;
    public TextView productNameView;
    public TextView productPriceView;
    public TextView businessNameView;
    public ImageView qrCodeView;

    public PopupWindow popupWindow;
    public View popupView;

    public String logoUrl = "";
    public String qrcodeUrl = "";
    public String productName = "";
    public String productPrice = "";
    public String businessName = "";
    public Bitmap qrBitmap;

    public int sellType; // 销售类型
    public String score;      // 积分数量

    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getStringExtra returns null for a missing key, which replaces the "" defaults. Any
            // failure here is ignored and the layout is still set.
            logoUrl = getIntent().getStringExtra("logoUrl");
            sellType = getIntent().getIntExtra("sell_type", 0);
            score = getIntent().getStringExtra("score");

            qrcodeUrl = getIntent().getStringExtra("qrcodeUrl");
            productName = getIntent().getStringExtra("productName");
            productPrice = getIntent().getStringExtra("productPrice");
            businessName = getIntent().getStringExtra("businessName");
            Log.d("ProductQRCodeActivity", "logoUrl=" + logoUrl + ",qrcodeUrl=" + qrcodeUrl);
        }catch (Exception e){

        }
        setLayout(LayoutRes.activity_qr_code);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                showPopupWindow();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        titleBar.setRightImgVisable(true);

        // 商品logo
        ImageLoader.loadBitmapDisplay(this, logoUrl, logoView);

        // 商品二维码
        qrBitmap = QrCodeHandler.createQrCode(qrcodeUrl);
        qrCodeView.setImageBitmap(qrBitmap);

        // 商品名称
        productNameView.setText(productName);
        // 价格
        if (sellType == 2) {  //积分商品
            productPriceView.setText(getString(StringRes.mall_sorce) + ":" + score);
        } else {      //普通商品
            productPriceView.setText("\u00A5" + productPrice);
        }

        // 商家名称
        businessNameView.setText(businessName);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(IdRes.title_bar);
        logoView = findViewById(IdRes.product_logo);
        productNameView = findViewById(IdRes.product_name);
        productPriceView = findViewById(IdRes.product_price);
        businessNameView = findViewById(IdRes.product_suuper_name);

        qrCodeView = findViewById(IdRes.qrcode);
    }

    public final void showPopupWindow(){
        // The popup and its view are built once and reused. Later calls only dim the window and
        // show it again.
        if (popupWindow == null) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(LayoutRes.myqr_pop, null);
                popupView.findViewById(IdRes.save).setOnClickListener(this);
                popupView.findViewById(IdRes.send).setOnClickListener(this);
                popupView.findViewById(IdRes.btn_cancel).setOnClickListener(this);
            }
            // Passing true makes the popup focusable so it can take touches.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(StyleRes.dialogAnim);
            // Giving the popup a transparent background lets it be dismissed by touching outside
            // it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            setWindowAlpha(0.5f);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            // Whatever way the popup is dismissed, the window's dimming is undone.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        } else {
            setWindowAlpha(0.5f);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void saveQrCodeToAlbum(){
        ImageStore.saveBitmapToGallery(qrBitmap, new ImageStore.SaveCallback() {
            @Override
            public void onSaved(boolean success, String filePath, String fileName) {
                if (!success) {
                    instantiateFragment(getString(StringRes.person_qr_save_fail));
                    return;
                }
                // The media scanner broadcast makes the saved file show up in gallery apps.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + filePath)));
                instantiateFragment(getString(StringRes.person_qr_save_success) + filePath);
            }
        });
    }

    public final void shareQrCodeToChat() {
        // The chat screen gets a type tag followed by the file path. Nothing happens when saving
        // fails.
        saveImage((success, filePath, fileName) -> {
            if(success){
                ArrayList<String> values = new ArrayList<>();
                values.add("SHARETYPE_IMG");
                values.add(filePath);
                ActivityRouter.startArrayStrContentActivity(ProductQRCodeActivity.this, "com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment",values);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes.save) {
            // The popup is dismissed before the permission request so it does not cover the system
            // dialog.
            popupWindow.dismiss();
            //保存到相册
            requestPermissionsWithCallback(permissions, new PermissionCallback(){
                @Override
                public void onGranted() {
                    saveQrCodeToAlbum();
                }

                @Override
                public void onDenied(List<String> permissions) {
                }
            });

        } else if (viewId == IdRes.send) {
            popupWindow.dismiss();
            //分享到聊天
            requestPermissionsWithCallback(permissions, new PermissionCallback(){
                @Override
                public void onGranted() {
                    shareQrCodeToChat();
                }

                @Override
                public void onDenied(List<String> permissions) {
                }
            });

        } else if (viewId == IdRes.btn_cancel) {
            popupWindow.dismiss();
        }
    }

    /**
     * alpha ranges from 0 (see-through) to 1 (opaque). 0.5 dims the screen behind the popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 保存二维码图片的结果回调
     */
    public interface SaveCallback{
        /**
         * On failure both strings are null. fileName carries the nickname without the ".jpg"
         * suffix.
         */
        void onSaved(boolean success, String filePath, String fileName);
    }

    /**
     * 把二维码图片保存到相册目录，供聊天分享使用
     */
    public final void saveImage(final SaveCallback callback) {
        if (qrBitmap==null) {
            callback.onSaved(false, null, null);
            return;
        }

        String galleryPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
        Account account = AppContext.getInstance().getAccount();
        String nickname = "guest";
        if (account != null) {
            nickname = account.getInnerAccount();
        }
        try {
            File fileName = new File(galleryPath, nickname + ".jpg");
            if (fileName.exists()) {
                fileName.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(fileName);
            // Quality 100 is the highest JPEG setting.
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            callback.onSaved(true, fileName.getAbsolutePath(), nickname);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            instantiateFragment(getString(StringRes.person_qr_save_fail));
            callback.onSaved(false, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            instantiateFragment(getString(StringRes.person_qr_save_fail));
            callback.onSaved(false, null, null);
        }
    }

}
