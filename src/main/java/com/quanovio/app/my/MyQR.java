/*
 * Shows a QR card image, held in qrBitmap, which the save and share actions read. With a "qrPath"
 * extra it loads that image and captures the bitmap in a callback. Without it, the code is
 * generated from the signed-in account's innerAccount. Save and share each request storage write
 * permission first. Save writes through ImageStore and broadcasts a media scan. Share writes a
 * JPEG into DCIM and routes its path to a forward screen. The title bar's right button opens a
 * bottom popup with the same actions and dims the window while it is shown.
 */
package com.quanovio.app.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.util.ImageStore;
import app.util.ImageLoader;
import app.base.fragment.PermissionCallback;
import app.common.link.QrCodeHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人二维码名片
 */
public class MyQR extends BaseActivity implements View.OnClickListener {

    //权限：存储权限
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public TitleBarView titleBar;
    public ImageView qrImage;          //显示生成的二维码，本页变量
    public ImageView headImage;        //显示头像
    public String qrPath;              //给别人显示时会带进来

    public TextView nameText;          //显示用户昵称
    public TextView suggestText;       //提示文字

    public PopupWindow sharePopup;     //分享面板
    public View popupView;             //面板视图，只加载一次

    public Button saveBtn;
    public Button shareBtn;

    //保存的二维码图片
    public Bitmap qrBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; it decides which branch loadQrCode takes.
        qrPath = getIntent().getStringExtra("qrPath");
        setContentLayout(R.layout.activity_myqr);

    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        qrImage = (ImageView) findViewById(R.id.qrcode);       //显示二维码图片
        nameText = (TextView) findViewById(R.id.name);
        suggestText = (TextView) findViewById(R.id.qr_suggest);
        headImage = (ImageView) findViewById(R.id.head);

        saveBtn = (Button) findViewById(R.id.saveBtn);
        shareBtn = (Button) findViewById(R.id.shareBtn);
    }

    @Override
    public void initData() {
        super.initData();

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                showPopup();
            }

            @Override
            public void onBackClick() {
                MyQR.this.finish();
            }
        });

        loadQrCode();

        // The avatar comes from the signed-in account in both modes; with no account it stays as
        // laid out.
        Account account = AppContext.getInstance().getAccount();
        if (account != null) {
            ImageLoader.loadBitmapDisplay(this, account.ico, headImage);
        }

        // Both buttons go through a permission request before any file is written.
        saveBtn.setOnClickListener(view -> this.requestSavePermission());
        shareBtn.setOnClickListener(view -> this.requestSharePermission());
    }

    /**
     * 加载二维码
     */
    public final void loadQrCode() {
        // In the qrPath branch, qrBitmap is set only when the image callback fires, so a save
        // before then returns silently and a share reports failure. That branch sets no nickname.
        // In the generated branch, the nickname and hint are set only if a bitmap was produced.
        if (!TextUtils.isEmpty(qrPath)) {
            ImageLoader.loadBitmapCallback(MyQR.this, qrPath, qrImage, bitmap -> {
                qrBitmap = bitmap;
            });
            suggestText.setText(this.getString(R.string.person_qr_other));

        } else {
            Account account = AppContext.getInstance().getAccount();
            if (account != null) {
                qrBitmap = QrCodeHandler.create3(this).createUserQrCode(account.innerAccount);
                //设置二维码和昵称
                if (qrBitmap != null) {
                    qrImage.setImageBitmap(qrBitmap);
                    nameText.setText(account.getNickName());
                    suggestText.setText(this.getString(R.string.person_qr_suggest));
                }
            }

        }
    }

    /**
     * Changes the whole activity window's alpha. It is set to 0.5 while the popup is shown and
     * back to 1 on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Inflates the popup view and builds the window once, then reuses them. The dismiss listener
     * attached on first creation restores the alpha after every later dismiss. The window is
     * focusable and has a transparent background drawable, so touching outside or pressing back
     * closes it.
     */
    public final void showPopup() {
        if (sharePopup == null) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.myqr_pop, null);
                popupView.findViewById(R.id.save).setOnClickListener(this);
                popupView.findViewById(R.id.send).setOnClickListener(this);
                popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }

            sharePopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sharePopup.setAnimationStyle(R.style.dialogAnim);
            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            setWindowAlpha(0.5f);
            sharePopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setWindowAlpha(1);
                }
            });

        } else {
            setWindowAlpha(0.5f);
            sharePopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * 保存到相册
     */
    public final void saveToAlbum() {
        // Without a bitmap, nothing is saved and no message is shown.
        if (qrBitmap == null) {
            return;
        }

        //保存照片到相册
        String path = ImageStore.saveBitmapToFile(qrBitmap);
        //通知更新广播
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast lets the gallery pick up the newly written file.
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);

        // The saved path is appended to the success text.
        showToast(MyQR.this.getString(R.string.person_qr_save_success) + path);

    }

    /**
     * 申请保存权限
     */
    public final void requestSavePermission() {
        // Denial is silent; the save only runs from onGranted.
        this.requestPermission(storagePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                saveToAlbum();
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    /**
     * 申请分享权限
     */
    public final void requestSharePermission() {
        this.requestPermission(storagePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                shareToFriend();
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    /**
     * 分享到好友聊天
     */
    public final void shareToFriend() {
        // Forwards only after a successful write. The list carries a type marker followed by the
        // file path, and the target screen is named by its class-name string.
        saveQrToFile((success, path, fileName) -> {
            if (success) {
                ArrayList<String> data = new ArrayList<>();
                data.add("SHARETYPE_IMG");
                data.add(path);
                ActivityRouter.startArrayStrContentActivity(MyQR.this,
                        "com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment", data);
            }
        });
    }

    /**
     * 保存二维码为图片
     *
     * @param callback 完成后回调
     */
    public final void saveQrToFile(SaveCallback callback) {
        // Runs synchronously, calling back before it returns: false for a missing bitmap, true
        // with the absolute path on success, or false plus a failure toast on an I/O error.
        if (qrBitmap == null) {
            callback.onSaveResult(false, null, null);
            return;
        }

        // 保存
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath();
        // The file is named after the account's innerAccount, so each account has one file that is
        // deleted and rewritten. For example, "abc" becomes DCIM/abc.jpg.
        String saveFileName = AppContext.getInstance().getAccount().getInnerAccount();
        try {
            File filePic = new File(savePath, saveFileName + ".jpg");
            if (filePic.exists()) {
                filePic.delete();
            }

            FileOutputStream fos = new FileOutputStream(filePic);
            // Writes as JPEG at the highest quality setting.
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();


            callback.onSaveResult(true, filePic.getAbsolutePath(), saveFileName);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(MyQR.this.getString(R.string.person_qr_save_fail));
            callback.onSaveResult(false, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            showToast(MyQR.this.getString(R.string.person_qr_save_fail));
            callback.onSaveResult(false, null, null);
        }
    }

    /**
     * Save and send leave the popup open; cancel dismisses it, which also restores the window
     * alpha.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save: {
                requestSavePermission();
                break;
            }
            case R.id.send: {
                requestSharePermission();
                break;
            }
            case R.id.btn_cancel: {
                sharePopup.dismiss();
            }
        }
    }

    /**
     * path and fileName are null on failure; on success fileName has no ".jpg" suffix.
     */
    public interface SaveCallback {
        void onSaveResult(boolean success, String path, String fileName);
    }
}
