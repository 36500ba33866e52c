/*
 * Handles a dialog click: only the first item (which == 0) asks Web.saveQrCode to save a QR image
 * for content. When the callback returns a non-empty file path, it shows a toast made of the
 * success string followed by that path. An empty or null path and any other item show nothing.
 */
package app.common.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.quanovio.app.my.Web;

import app.res.StringRes;

public class SaveQrCodeClickListener implements DialogInterface.OnClickListener {

    public final Web web;
    public final String content;

    public SaveQrCodeClickListener(Web web, String content) {
        this.web = web;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            //点击了保存二维码图片按钮
            Web.saveQrCode(web, content, new Web.QrSaveCallback() {
                @Override
                public void onResult(String qrImageFile) {
                    if (!TextUtils.isEmpty(qrImageFile)) {
                        // 保存成功，提示文件路径
                        web.showToast(web.getString(StringRes.person_qr_save_success)
                                + qrImageFile);
                    }
                }
            });
        }
    }
}
