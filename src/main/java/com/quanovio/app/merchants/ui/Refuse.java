/*
 * Lets a merchant reject a refund request with a reason, a written remark and up to three photos.
 * initData reads "refundid" and "has_goods_return" from the starting intent, closes at once if the
 * id is empty, and asks the server for the reason list (reply code 3). Photos come from the camera
 * (request 4), a picker (request 2) or back from a gallery screen that can edit them (request 6),
 * all kept in images and shown through imageAdapter. Submitting validates the form, uploads
 * compressed photos, then posts the rejection (reply code 2), after which the screen returns
 * RESULT_OK and closes.
 */
package com.quanovio.app.merchants.ui;

import com.google.gson.reflect.TypeToken;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.RefuseBean;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.base.fragment.PermissionCallback;
import app.common.core.media.picker.ImagePicker;
import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.adapter.PublishGridAdapter;
import app.adapter.RefuseAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.common.ui.dialog.SimpleDialog;
import app.util.DensityUtil;
import app.util.ImageStore;
import lib.common.app.util.upload.UploadCallback;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Refuse extends BaseActivity implements View.OnClickListener, MessageListener {

    //        拒绝退款界面
    public TitleBarView titleBar;
    public NoScrollGridView imageGrid;
    public TextView reasonView;
    public EditText remarkEdit;
    /**
     * Stays null until the reason list reply arrives; until then tapping the reason field does
     * nothing.
     */
    public List<RefuseBean> reasons;

    /**
     * Shared by the grid adapter, the upload step and the gallery hand-off; it is held to three
     * through the checks made before opening the camera or picker.
     */
    public List<LocalFile> images = new ArrayList<>();

    public HttpRequester presenter;
    //该页面权限
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 选择图片弹窗
     */
    public PopupWindow popupWindow;
    /**
     * 适配器
     */
    public PublishGridAdapter imageAdapter = null;

    public boolean hasGoodsReturn;
    /**
     * Starts as the launching intent but is overwritten with the gallery intent when an existing
     * photo is tapped; refundId and hasGoodsReturn are copied out first, so they are unaffected.
     */
    public Intent launchIntent;
    public String refundId;
    /**
     * Holds the id of the chosen reason, not its display text; empty means nothing has been chosen
     * and blocks submission.
     */
    public String selectedReason = "";


    //上传照片
    public final void uploadImages() {
        // Collects each photo's original path; with no photos the rejection is posted at once with
        // an empty "pics" value, otherwise the files are compressed and uploaded under "reject"
        // and the returned addresses are joined.
        List<String> files = new ArrayList<>();
        int len = images.size();

        //照片的地址
        for (int i = 0; i < len; i++) {
            files.add(images.get(i).getOriginalUri());
        }

        if (files.size() > 0) {
            ImageStore.compressList(this, "reject", files, new UploadCallback() {
                @Override
                public void onSuccess(List<String> list) {
                    String pics = "";

                    for (int i = 0, size = list.size(); i < size; i++) {
                        pics += list.get(i) + ",";
                    }
                    // Drops the trailing comma, e.g. returned ["a.jpg", "b.jpg"] build
                    // "a.jpg,b.jpg," and become "a.jpg,b.jpg".
                    pics = pics.substring(0, pics.length() - 1);

                    submitRefund(pics);
                }
            });
        } else {
            submitRefund("");
        }


    }

    /**
     * Opens a dialog listing the reasons; this local dialog is separate from the photo popup field
     * of the same name.
     */
    public final void showReasonPicker() {
        View layout = LayoutInflater.from(this).inflate(LayoutRes.money_hisoty_filter_list, null);
        final SimpleDialog popupWindow = new SimpleDialog(this, layout, "");
        popupWindow.show();
        ListView listView = layout.findViewById(IdRes.listview);
        RefuseAdapter refuseAdapter = new RefuseAdapter(this, reasons);
        listView.setAdapter(refuseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int totalListItem = reasons.size();
                // Clears every flag before marking the tapped row, so only one reason is marked
                // selected in the list the adapter draws from.
                for (int i = 0; i < totalListItem; i++) {
                    reasons.get(i).setSelect(false);
                }
                reasons.get(position).setSelect(true);
                reasonView.setText(reasons.get(position).getItem());

                selectedReason = reasons.get(position).getId();

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Requests the reasons for the "refuse_refund" step with code 3; onMessage stores the parsed
     * list in reasons.
     */
    public final void requestRefundStep() {
        // 请求拒绝原因列表
        String[] keys = {"step"};
        String[] values = {"refuse_refund"};
        String params = presenter.buildParams(keys, values);
        presenter.postJson(ApiUrls.refuseStep, params, true, 3);
    }

    /**
     * Requires a non-empty trimmed remark and then a chosen reason, so with both missing only the
     * remark toast appears; the remark is checked trimmed but submitted as typed.
     */
    public final boolean validateInput() {
        String extra = remarkEdit.getText().toString().trim();
        if (TextUtils.isEmpty(extra)) {
            showToast("说明不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(selectedReason)) {
            showToast("请选择原因！");
            return false;
        }

        return true;
    }

    /**
     * Both branches send the same four fields with code 2 and differ only in the endpoint, chosen
     * by hasGoodsReturn from the starting intent.
     */
    public final void submitRefund(String picUrl) {
        String[] keys = {"refund_id", "reason", "remark", "pics"};
        String[] values = {refundId, selectedReason, remarkEdit.getText().toString(), picUrl};
        if (hasGoodsReturn) {
            String params = presenter.buildParams(keys, values);
            presenter.postJson(ApiUrls.refundWithGoodsReturn, params, true, 2);
        } else {
            String params = presenter.buildParams(keys, values);
            presenter.postJson(ApiUrls.refundWithoutGoodsReturn, params, true, 2);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_refuse);
    }


    @Override
    public void initData() {
        super.initData();
        launchIntent = getIntent();
        refundId = launchIntent.getStringExtra("refundid");
        hasGoodsReturn = launchIntent.getBooleanExtra("has_goods_return", false);

        // Without a refund id there is nothing to reject, so the screen closes before any adapter
        // or request is set up.
        if (TextUtils.isEmpty(refundId)) {
            this.finish();
            return;
        }

        imageAdapter = new PublishGridAdapter(this, images);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap one position past the last photo is treated as the add cell: after camera
                // and storage permission is granted, the popup opens only if fewer than three
                // photos are held. Any other position opens the gallery screen with the list and
                // index, and its result (request 6) replaces the list.
                if (position == images.size()) {
                    requestPermissions(permissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (images.size() >= 3) {
                                showToast(getString(StringRes.merchants_string_5));
                            } else {
                                openPhotoPopup();
                            }
                        }

                        @Override
                        public void onDenied(List<String> list) {

                        }
                    });

                } else {
                    launchIntent = ActivityRouter.getIntent(Refuse.this, "com.quanovio.app.my.GalleryActivity");
                    launchIntent.putExtra("position", "1");
                    launchIntent.putExtra("ID", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) images);
                    launchIntent.putExtras(bundle);
                    startActivityForResult(launchIntent, 6);
                }
            }
        });
        // Created after the grid wiring but before requestRefundStep, which needs it to send the
        // reason request.
        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);

        requestRefundStep();
    }

    @Override
    public void initView() {
        // Binds the views and routes both the submit button and the reason field to onClick.
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                Refuse.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        imageGrid = findViewById(IdRes.gridviewimg);
        findViewById(IdRes.tijiaoButton).setOnClickListener(this);
        this.reasonView = findViewById(IdRes.yuanyinTextView);
        this.remarkEdit = findViewById(IdRes.shuomingEditText);

        this.reasonView.setOnClickListener(this);
    }

    /**
     * 打开相机相册的弹窗
     */
    public final void openPhotoPopup() {
        // Offers camera (btn1), picker (btn2) and cancel, all handled in onClick; the window is
        // dimmed to half opacity while the popup shows and restored to full on dismiss, and the
        // popup background is fully transparent.
        View popupWindowView = LayoutInflater.from(this).inflate(LayoutRes.personaldata_pop, null);

        // 根据id 拿到对应的控件
        popupWindowView.findViewById(IdRes.btn1).setOnClickListener(this);
        popupWindowView.findViewById(IdRes.btn2).setOnClickListener(this);
        popupWindowView.findViewById(IdRes.btn_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DensityUtil.setWindowAlpha(0.5f, getWindow());
        // 显示
        popupWindow.showAtLocation(popupWindowView, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setWindowAlpha(1.0f, getWindow());
            }
        });
    }

    //更新重置后续界面的内容
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 adds every picked URI as a local file path whenever data is returned; request
        // 4 saves the returned camera bitmap; request 6 replaces the whole list with the one the
        // gallery screen sends back.
        switch (requestCode) {
            //请求类型
            case 2://相册返回
                if (data != null) {
                    List<Uri> uris = com.zhihu.matisse.Matisse.obtainResult(data);
                    for (int i = 0; i < uris.size(); i++) {
                        Uri uri = uris.get(i);
                        LocalFile file = new LocalFile();
                        file.setOriginalUri(ImagePicker.getPath(uri));
                        file.setThumbnailUri(ImagePicker.getPath(uri));
                        images.add(file);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 4://相机返回
                if (images.size() <= 3) {
                    if (resultCode == RESULT_OK) {
                        // The file name is the current time in milliseconds, e.g. "123456" is
                        // saved as storageDir + "123456.jpg", and that file's byte length is
                        // recorded as the size.
                        String s = String.valueOf(System.currentTimeMillis());
                        // ACTION_IMAGE_CAPTURE without an output location returns a small bitmap
                        // in the "data" extra, which is what is saved here.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        ImageStore.saveJpeg(bitmap, s);
                        LocalFile file = new LocalFile();
                        file.setOriginalUri(ImageStore.storageDir + s + ".jpg");
                        file.setIshttp(false);
                        file.setSize(String.valueOf(new File(file.getOriginalUri()).length()));
                        images.add(file);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 6:
                if (RESULT_OK == resultCode) {
                    images.clear();
                    images.addAll((List<LocalFile>) data.getSerializableExtra("list"));
//                    初始化显示图片
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Camera and picker both recheck the three-photo cap; the picker is asked for at most the
        // remaining slots, so with one photo held it allows two more.
        if (id == IdRes.btn1) {
//                相机

            if (images.size() < 3) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 4);

                popupWindow.dismiss();
            } else {
                showToast(getString(StringRes.merchants_string_6));
            }

        } else if (id == IdRes.btn2) {
//                相册
            if (images.size() < 3) {
                popupWindow.dismiss();

                ImagePicker.with(this)
                        .start(2, 3 - images.size());
            } else {
                showToast(getString(StringRes.merchants_string_7));
            }

        } else if (id == IdRes.btn_cancel) {
//                取消

            popupWindow.dismiss();

        } else if (id == IdRes.tijiaoButton) {
            // Upload runs only after validation passes, and the rejection is sent from
            // uploadImages once the photo addresses are known.
            if (validateInput()) {
                //先进行照片上传，再提交
                uploadImages();
            }
        } else if (id == IdRes.yuanyinTextView) {
            if (reasons != null) {
                showReasonPicker();
            }
        }
    }

    /**
     * Code 1 parses a list of address strings and joins them with commas before submitting; code 2
     * means the rejection was accepted and closes with RESULT_OK; code 3 stores the reason list.
     * An empty reply is ignored in each case.
     */
    @Override
    public void onMessage(int what, String msg) {
        switch (what) {
            case 1:
                if (!TextUtils.isEmpty(msg)) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> data = presenter.getGson().fromJson(msg, listType);

                    String pics = "";

                    for (int i = 0, size = data.size(); i < size; i++) {
                        pics += data.get(i) + ",";
                    }
                    pics = pics.substring(0, pics.length() - 1);

                    submitRefund(pics);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(msg)) {
                    showToast("操作成功！");

                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(msg)) {
                    Type listType = new TypeToken<List<RefuseBean>>() {
                    }.getType();
                    reasons = presenter.getGson().fromJson(msg, listType);
                }
                break;
        }
    }
}
