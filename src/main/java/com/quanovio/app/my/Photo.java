/*
 * Full-screen image browser that shows a list of image paths in a banner and lets the user save
 * one. readIntentExtras takes the list and start position from the intent, and initBanner binds
 * them to the banner view found in initView. A long press on an image asks for storage permission,
 * then opens a bottom popup whose save button loads the image as a bitmap, writes it to a file and
 * asks the media scanner to index it.
 */
package com.quanovio.app.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanovio.app.base.view.bannervew.ImageVideoBannerView;
import com.quanovio.app.mvvm.base.BaseActivity;

import app.base.fragment.PermissionCallback;
import app.common.compat.StatusBarUtils;
import app.ui.banner.item.PhotoBannerAdapter;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.util.ImageLoader;
import app.util.ImageStore;

import java.util.ArrayList;
import java.util.List;

public class Photo extends BaseActivity {

    /**
     * Index of the first image shown; it stays -1 when neither a position nor a matching
     * firstShowImg is given.
     */
    public int position;
    public ImageVideoBannerView bannerView;

    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Replaced by the intent's "images" list; the banner and its adapter both receive this same
     * list.
     */
    public List<String> imageList = new ArrayList<>();

    /**
     * Uses imageList and position, so readIntentExtras must already have filled them.
     */
    @Override
    public void initBanner() {
        super.initBanner();
        //图片轮播控件
        bannerView.setData(imageList, new PhotoBannerAdapter(this, bannerView, imageList,
                new PhotoBannerAdapter.OnImageLongClickListener() {
            @Override
            public void onImageLongClick(String imagePath) {
                checkStoragePermissionAndSave(imagePath);
            }
        }), null);

        // Moves the banner to the index resolved in readIntentExtras.
        bannerView.setCurrentItem(position);
    }

    @Override public void readIntentExtras() {

        // The "images" extra must be a serializable ArrayList of strings.
        position = getIntent().getIntExtra("position", -1);
        imageList = (ArrayList<String>) getIntent().getSerializableExtra("images");
        // A missing or empty list finishes the screen right away with an error toast.
        if( imageList==null || imageList.size()==0 ){
            showToast(StringRes.data_check_error);
            finish();
            return;
        }
        int size = imageList.size();
        int tempPosition = -1;

        String firstShowImg = getIntent().getStringExtra("firstShowImg");

        // An explicit position wins. Otherwise a firstShowImg equal to an entry picks that entry;
        // for images ["a","b"] and firstShowImg "b", position becomes 1.
        if (position == -1 && !TextUtils.isEmpty(firstShowImg)) {
            tempPosition = imageList.indexOf(firstShowImg);
            if (tempPosition != -1) {
                position = tempPosition;
            }
        }
    }

    @Override public int getLayoutResId(Bundle savedInstanceState) {
        return LayoutRes.activity_photo;
    }

    @Override public void initView(View view) {

        StatusBarUtils.setStatusBarColor(this ,
                ContextCompat.getColor(this, ColorRes.black));

        bannerView = (ImageVideoBannerView) findViewById(IdRes.viewpage);
        // Released right after lookup, before initBanner gives it new data.
        bannerView.release();
    }

    /**
     * Builds a new popup on each long press, reusing the myqr_pop layout with the send button and
     * its divider hidden and the save label replaced.
     */
    public final void showSavePopup(final String imagePath) {
        View mView = LayoutInflater.from(this).inflate(LayoutRes.myqr_pop, null);
        final PopupWindow popupWindow = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView save = (TextView) mView.findViewById(IdRes.save);
        save.setText(getString(StringRes.mall_413));

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bitmap is loaded from the image path first; the popup closes only after it
                // has been saved.
                ImageLoader.loadBitmapIfNotEmpty(Photo.this, imagePath, null, bitmap -> {
                    // A failed load leaves the popup open with no message.
                    if (bitmap != null) {
                        String path = ImageStore.saveBitmapToFile(bitmap);
                        popupWindow.dismiss();
                        //把文件插入到系统图库
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                        showToast(getString(StringRes.person_qr_save_success) + path);
                    }
                });

            }
        });

        mView.findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mView.findViewById(IdRes.send).setVisibility(View.GONE);
        mView.findViewById(IdRes.xianView).setVisibility(View.GONE);

        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Storage permission is requested on every long press; the save popup appears only when it is
     * granted.
     */
    public final void checkStoragePermissionAndSave(final String imagePath) {
        requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                showSavePopup(imagePath);
            }

            @Override
            public void onDenied(List<String> fails) {

            }
        });
    }

}
