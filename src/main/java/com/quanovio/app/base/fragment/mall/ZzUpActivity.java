/*
 * Lets a user upload a licence photo with a company name and shows the state of an earlier upload.
 * On start it asks for the stored licence info and adjusts the form by its status. Tapping the
 * image asks for camera and storage permissions, then offers camera or album, and onActivityResult
 * stores the chosen file in imagePath. Submit needs the box checked and an image. A new local
 * image is compressed and uploaded through updateImage, and the imageUrl observer then calls
 * submitCompany. A rejected licence is resent straight from compressedPath. An approve result
 * closes the screen.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.mall.bean.LicenInfo;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zxy.tiny.Tiny;

import app.util.ImageLoader;
import app.base.fragment.PermissionCallback;
import app.common.core.media.picker.ImagePicker;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.dialog.PersonalDataPopup;
import app.viewmodel.shop.ShopViewModel;
import app.mall.core.module.net.ApiResult;
import app.res.LayoutRes;
import com.zhihu.matisse.Matisse;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import java.io.File;
import java.util.List;

public class ZzUpActivity extends BaseActivity<ShopViewModel> {
    public PersonalDataPopup personalDataPopup;

    @BindView(4020)
    public TitleBarView titleBar;
    @BindView(3361)
    public ImageView ivZz;
    @BindView(3786)
    public CheckBox registerAgree;
    @BindView(4272)
    public TextView yinsizhengce;
    @BindView(4169)
    public TextView tvSub;
    @BindView(3009)
    public TextView comments;
    @BindView(3107)
    public TextView edit_gsname;
    public File cameraFile;
    /**
     * All three are requested together before the picker opens; onDenied is empty, so a refusal
     * leaves the screen unchanged.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * imagePath is a newly picked local file. compressedPath holds the licence from a rejected
     * review and is emptied whenever a new photo is picked, so whether it is empty decides which
     * submit path runs.
     */
    public String imagePath, compressedPath;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_zzup;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getLicenseInfo();
        // This is the second half of the new-photo flow: once updateImage publishes the uploaded
        // image value, a non-null one is submitted at once with the name currently in the field.
        getViewModel().observe(getViewModel().imageUrl, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    getViewModel().submitCompany(s,edit_gsname.getText().toString());
                }
            }
        });
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // Only the liceninfo and approve tags are handled; other successful tags, and
                // results with null data, are ignored.
                if (result.code == 1) {
                    if (result.data == null)
                        return;

                    if (result.tag.equals("liceninfo")) {
                        final LicenInfo data = (LicenInfo) result.data;
                        edit_gsname.setText(data.name);
                        // Status -1 leaves the form as is. Statuses 0 and 1 show the stored
                        // licence and disable both image and submit. Status 2 shows the reason and
                        // keeps the stored licence in compressedPath, so submit resends it.
                        switch (data.status) {
                            case -1:
                                break;
                            case 0://审核中
                                ImageLoader.loadBitmapDisplay(ZzUpActivity.this, data.license, ivZz);
                                tvSub.setText("审核中");
                                tvSub.setEnabled(false);
                                ivZz.setEnabled(false);
                                break;
                            case 1://审核通过
                                ImageLoader.loadBitmapDisplay(ZzUpActivity.this, data.license, ivZz);
                                tvSub.setText("认证成功");
                                tvSub.setEnabled(false);
                                ivZz.setEnabled(false);
                                break;
                            case 2://审核被拒绝
                                comments.setVisibility(View.VISIBLE);
                                comments.setText("失败原因：" + data.comment);
                                compressedPath = data.license;
                                ImageLoader.loadBitmapDisplay(ZzUpActivity.this, data.license, ivZz);
                                break;
                        }
                    } else if (result.tag.equals("approve")) {
                        showToast("上传成功");
                        finish();
                    }
                } else {
                    ToastUtils.show(result.message);
                }
            }
        });
    }


    /**
     * Builds a new popup and sets its listener. Button 1 takes a photo with request code 1 and
     * keeps the target file in cameraFile; button 2 picks one album image with request code 2.
     * Both codes are handled in onActivityResult.
     */
    public final void showPhotoPicker() {
        personalDataPopup = new PersonalDataPopup(this, getWindow());
        personalDataPopup.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onBtn1() {
                cameraFile = ImagePicker.with(ZzUpActivity.this).takePhoto(1);
            }

            @Override
            public void onBtn2() {
                ImagePicker.with(ZzUpActivity.this).pickFromAlbum(2, 1);
            }
        });
    }

    /**
     * Only records and previews the path; nothing is uploaded until submit.
     */
    public final void showImage(String path) {
        imagePath = path;
        ImageLoader.loadSimple(this, path, ivZz);
    }

    @Override
    public void initView(View extra) {
        super.initView(extra);
        titleBar.setText("营业执照上传");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        ivZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showPhotoPicker();
                    }

                    @Override
                    public void onDenied(List<String> rejectedPerms) {

                    }
                });
            }
        });
        yinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZzUpActivity.this, AgreementWeb.class);
                intent.putExtra("type", "sign");
                intent.putExtra("title", "示例商城入驻协议");
                startActivity(intent);

            }
        });
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!registerAgree.isChecked()) {
                    showToast("请先同意协议");
                    return;
                }
                if (TextUtils.isEmpty(compressedPath) && TextUtils.isEmpty(imagePath)) {
                    showToast("请先选择营业执照照片");
                    return;
                }
                // An empty compressedPath means a new image was picked, so it is compressed first.
                // If compression fails or throws, the uncompressed imagePath is uploaded instead.
                if (TextUtils.isEmpty(compressedPath)) {
                    try {
                        //压缩
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        options.config = Bitmap.Config.ARGB_8888;
                        FileCompressEngine request = Tiny.getInstance().source(imagePath).asFile();
                        request.withOptions(options);
                        request.compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {
                                if (isSuccess && !TextUtils.isEmpty(outfile)) {
                                    // imagePath switches to the compressed file only on success
                                    // with a non-empty output path.
                                    imagePath = outfile;
                                }
                                getViewModel().updateImage("idcard", imagePath);

                            }

                        });

                    } catch (Exception exception) {
                        exception.printStackTrace();
                        getViewModel().updateImage("idcard", imagePath);

                    }
                } else {
                    // A resubmission after rejection skips the upload and sends the stored licence
                    // with the current name.
                    getViewModel().submitCompany(compressedPath,edit_gsname.getText().toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // A camera result counts only if onBtn1 prepared a target file. Emptying
                // compressedPath makes the next submit upload this photo instead of resending the
                // rejected licence.
                if (resultCode == RESULT_OK && cameraFile != null) {
                    showImage(cameraFile.getAbsolutePath());
                    compressedPath = "";
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Only the first selected URI is used, turned into a file path by
                    // ImagePicker.getPath.
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        showImage(ImagePicker.getPath(uris.get(0)));
                        compressedPath = "";
                    }
                }
                break;
        }
    }
}
