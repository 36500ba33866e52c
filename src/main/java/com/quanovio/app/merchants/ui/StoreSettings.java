/*
 * Activity screen where a merchant edits the store's name, phone, description, map location, logo,
 * background image and up to five banner images. During listener setup it posts a request for the
 * current store data and fills the form from the reply (tag 1). Images come from camera, gallery,
 * crop, preview and map activities whose results arrive in onActivityResult, keyed by the request
 * code each start used. Saving runs a chain: validation, then background upload, logo upload and
 * banner upload, each started from the previous step's success callback, ending in one post of all
 * fields (tag 4) whose reply closes the screen.
 */
package com.quanovio.app.merchants.ui;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.MapActivity;
import com.quanovio.app.merchants.beans.StoreSettingsBean;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;

import app.core.AppContext;
import app.shop.api.ApiUrls;
import app.base.fragment.PermissionCallback;
import app.common.core.media.picker.ImagePicker;
import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.adapter.PublishGridAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.common.ui.dialog.PersonalDataPopup;
import app.util.BitmapCompressor;
import app.util.DensityUtil;
import app.util.FileUriUtils;
import app.util.ImageCropper;
import app.util.ImageLoader;
import app.util.ImageStore;
import app.oss.UploadCallback;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 店铺设置
 */

public class StoreSettings extends BaseActivity implements View.OnClickListener, MessageListener {

    public TitleBarView titleBar;
    public NoScrollGridView gridView;
    /**
     * Built in initListeners over imageList with a limit of five, so every change to imageList
     * must be followed by notifyDataSetChanged.
     */
    public PublishGridAdapter imageAdapter = null;

    public CircularImage headImage;
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText descEdit;
    public TextView addressText;
    public TextView mapText;
    public TextView industryText;
    public ImageView backgroundImage;

    /**
     * Requested before any image chooser opens; the onDenied callbacks are empty, so a denial
     * simply leaves the screen unchanged.
     */
    public String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The URL fields hold remote addresses, either loaded by fillStoreInfo or returned by an
     * upload; the path fields hold local cropped files and are non-empty only after a crop result,
     * which decides whether that upload step runs on save.
     */
    public String logoUrl = "";
    public String logoPath = "";
    public String backgroundPath = "";
    public String backgroundUrl = "";
    /**
     * Comma-joined banner URLs rebuilt by uploadBanners on each save; the trailing comma is
     * trimmed before submitStoreInfo reads it.
     */
    public String bannerUrls = "";
    /**
     * Kept as strings, filled from the loaded store data or the map result; an empty longitude
     * makes checkInput fail.
     */
    public String latitude = "";//纬度
    public String longitude = "";//经度
    public PopupWindow popupWindow;

    public Intent intent;
    /**
     * Set by cropImage and read back by handleCropResult, so a crop result is resolved from this
     * field, not from the returned Intent.
     */
    public Uri cropUri;
    /**
     * Banner entries: loaded ones are flagged ishttp with a URL as originalUri, picked or captured
     * ones hold a local file path.
     */
    public List<LocalFile> imageList = new ArrayList<>();
    /**
     * Every response returns to onMessage carrying the int tag passed to postJson.
     */
    public HttpRequester presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_storesettings);
    }


    @Override
    public void initListeners() {
        super.initListeners();
        // The first upload step depends on which local images were chosen: background first, else
        // logo, else banners directly.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                if (checkInput()) {
                    loadingDialog.show();
                    if (!TextUtils.isEmpty(backgroundPath)) {
                        //首先上传背景图片
                        uploadBackground();
                    } else if (!TextUtils.isEmpty(logoPath)) {
                        //然后上传头像
                        uploadLogo();
                    } else {
                        //最后上传banner图
                        uploadBanners();
                    }
                }
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        imageAdapter = new PublishGridAdapter(this, imageList);
        imageAdapter.setMaxCount(5);

        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position imageList.size(), one past the last image, is the add slot; with 3
                // images, a tap on position 3 opens the photo popup while positions 0 to 2 open
                // the preview.
                if (i == imageList.size()) {
                    requestPermissionsWithCallback(permissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showPhotoPopup();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });

                } else {
                    //进入预览图片
                    intent = ActivityRouter.getIntent(StoreSettings.this, "com.quanovio.app.my.GalleryActivity");
                    // The preview gets the whole list plus the tapped index and returns with
                    // request 7, where its list replaces imageList, so deletions made there carry
                    // over.
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", i);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) imageList);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 7);
                }
            }
        });

        // The requester must be created and wired before loadStoreInfo posts, or the tag-1 reply
        // has nowhere to go.
        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);
        loadStoreInfo();
    }


    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(IdRes.title_bar);

        gridView = findViewById(IdRes.gridviewimg);
        headImage = findViewById(IdRes.headCircularImage);
        nameEdit = findViewById(IdRes.nameEditText);
        addressText = findViewById(IdRes.dizhiTextView);
        phoneEdit = findViewById(IdRes.phoneEditText);
        descEdit = findViewById(IdRes.jieshaoEditText);

        headImage.setOnClickListener(this);
        mapText = findViewById(IdRes.dituTextView);
        mapText.setOnClickListener(this);
        industryText = findViewById(IdRes.hangyeTextView);
        backgroundImage = findViewById(IdRes.img_back_main);
        backgroundImage.setOnClickListener(this);
    }


    /**
     * 上传店铺banner图片(可能多选)
     */
    public final void uploadBanners() {
        // Remote entries are appended to bannerUrls unchanged; local entries whose size string is
        // below 2 MB (2 * 1024 * 1024 = 2097152 bytes) upload as-is, others are compressed into a
        // new jpg in ImageStore.storageDir named from createFileName() plus the index.
        List<String> mlists = new ArrayList<>();
        // Cleared so a second save does not append onto the URLs from an earlier attempt.
        bannerUrls="";
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).ishttp()) {
                LocalFile image = imageList.get(i);
                // Gallery picks from request 1 carry no size, so they always take the compression
                // branch; captured shots from request 2 carry their file length.
                if (image != null && !TextUtils.isEmpty(image.getSize()) && Integer.parseInt(image.getSize()) < 1024 * 1024 * 2) {
                    mlists.add(image.getOriginalUri());
                }else if(image != null){
                    String json_file_name = DensityUtil.createFileName() + i;
                    ImageStore.saveJpeg(BitmapCompressor.compressBitmap(image.getBitmap()), json_file_name);
                    mlists.add(ImageStore.storageDir + json_file_name + ".jpg");
                }
            } else {
                bannerUrls += imageList.get(i).getOriginalUri() + ",";
            }
        }
        if (mlists.size() > 0) {
            // Uploaded URLs are appended after the remote ones; with remote "a" and uploads
            // "b","c" the string goes "a," then "a,b,c," and is trimmed to "a,b,c".
            ImageStore.compressList(this, "banner_pc", mlists, new UploadCallback() {
                @Override
                public void onBatchSuccess(List<String> storeBatches) {
                    for (int i = 0; i < storeBatches.size(); i++) {
                        bannerUrls += storeBatches.get(i) + ",";
                    }
                    if (bannerUrls.length() > 0) {
                        bannerUrls = bannerUrls.substring(0, bannerUrls.length() - 1);
                    }
                    submitStoreInfo();
                }
            });
        } else {
            // With nothing to upload only the trailing comma is trimmed, e.g. "a,b," becomes
            // "a,b".
            if (bannerUrls.length() > 0) {
                bannerUrls = bannerUrls.substring(0, bannerUrls.length() - 1);
            }
            submitStoreInfo();
        }
    }

    /**
     * 上传店铺头像
     */
    public final void uploadLogo() {
        // The returned URL replaces logoUrl, then banners run, so the logo is always the step just
        // before banners.
        ImageStore.compressOne(this, "logo", logoPath, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                logoUrl = data;
                uploadBanners();
            }
        });
    }

    /**
     * 上传店铺背景图片
     */
    public final void uploadBackground() {
        // After the background URL is stored, the chain continues exactly as onRightClick would
        // after it, so absent steps are skipped in order background, logo, banners.
        ImageStore.compressOne(this, "logo", backgroundPath, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                backgroundUrl = data;

                if (!TextUtils.isEmpty(logoPath)) {
                    //然后上传头像
                    uploadLogo();
                } else {
                    //最后上传banner图
                    uploadBanners();
                }
            }
        });
    }

    /**
     * 提交店铺信息
     */
    public final void submitStoreInfo() {
        //提交店铺信息
        String[] keys = {"shop_name", "logo_img", "backgroud", "mobileshophome_images", "longitude", "latitude", "tel", "desc"};
        // Keys and values pair by position, eight each, so both arrays must change together;
        // logoUrl and backgroundUrl still hold the loaded URLs when no new image was chosen.
        String[] values = {nameEdit.getText().toString().trim(), logoUrl, backgroundUrl, bannerUrls, longitude, latitude, phoneEdit.getText().toString().trim(), descEdit.getText().toString().trim()};
        presenter.postJson(ApiUrls.SAVE_STORE_INFO, presenter.buildParams(keys, values), true, 4);
    }

    /**
     * 获取店铺信息
     */
    public final void loadStoreInfo() {
        String[] keys = {"uid"};
        // The current account's inner account id is sent as uid; the reply comes back with tag 1.
        String[] values = {AppContext.getInstance().getAccount().getInnerAccount()};
        presenter.postJson(ApiUrls.GET_STORE_INFO, presenter.buildParams(keys, values), true, 1);
    }

    /**
     * 店铺信息校验
     */
    public final boolean checkInput() {
        // Checks run in order name, description, at least one banner, phone, map label, longitude;
        // the first failure shows its toast and returns false.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showToast(getResources().getString(StringRes.storesettings_dianpufeikong));
            return false;
        } else if (TextUtils.isEmpty(descEdit.getText().toString().trim())) {
            showToast(getResources().getString(StringRes.storesettings_dianpujieshaofeikong));
            return false;
        } else if (imageList.size() == 0) {
            showToast(getResources().getString(StringRes.storesettings_dianpuhuandengpian));
            return false;
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast(getResources().getString(StringRes.storesettings_dianhuano));
            return false;
        } else if (getResources().getString(StringRes.storesettings_jieshaono).equals(mapText.getText().toString().trim())) {
            showToast(getResources().getString(StringRes.storesettings_jieshaono));
            return false;
        } else if (TextUtils.isEmpty(longitude)) {
            showToast(getResources().getString(StringRes.storesettings_jieshaono));
            return false;
        } else {
            return true;
        }
    }


    // 显示照片轮盘
    public final void showPhotoPopup() {
        View view = LayoutInflater.from(this).inflate(LayoutRes.personaldata_pop, null);
        view.findViewById(IdRes.btn1).setOnClickListener(this);
        view.findViewById(IdRes.btn2).setOnClickListener(this);
        view.findViewById(IdRes.btn_cancel).setOnClickListener(this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; focusable true lets outside
        // touches dismiss it, and its three buttons are handled in onClick.
        popupWindow = new PopupWindow(view, -1, -2, true);
        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // The window is dimmed to half alpha while the popup shows, and the dismiss listener
        // restores full alpha.
        DensityUtil.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setWindowAlpha(1.0f, getWindow());
            }
        });
    }


    // 选择背景图片(拍照/相册)
    public final void chooseBackground() {
        // Camera returns with request 19 and gallery with 20; both lead to a crop at ratio 800:400
        // that returns with 21.
        PersonalDataPopup popup = new PersonalDataPopup(this, getWindow());
        popup.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onBtn1() {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 19);
            }

            @Override
            public void onBtn2() {
                intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 20);
            }
        });
    }

    // 选择头像图片（拍照/相册）
    public final void chooseLogo() {
        // Camera returns with request 3 and gallery with 4; both lead to a square 800:800 crop
        // that returns with 5.
        PersonalDataPopup popup = new PersonalDataPopup(this, getWindow());
        popup.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onBtn1() {
                // 调起系统相机拍照获取图片
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 3);
            }

            @Override
            public void onBtn2() {
                // 调起系统图库
                intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 4);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case answers the request code of one start: 1 album pick, 2 banner camera, 3 to 5
        // logo, 6 map, 7 preview, 19 to 21 background.
        switch (requestCode) {
            //商铺banner图
            case 1:
                // Only the presence of data is checked here; each Uri is resolved to a path used
                // for both original and thumbnail, with no size set.
                if (null != data) {
                    List<Uri> imageUris = Matisse.obtainResult(data);
                    for (int i = 0; i < imageUris.size(); i++) {
                        LocalFile image = new LocalFile();
                        image.setOriginalUri(ImagePicker.getPath(imageUris.get(i)));
                        image.setThumbnailUri(ImagePicker.getPath(imageUris.get(i)));
                        imageList.add(image);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            //商铺Banner拍照
            case 2:
                // A captured banner is added only while fewer than five exist; the camera's small
                // bitmap from the "data" extra is saved as a timestamp-named jpg and its file
                // length recorded as the size.
                if (resultCode == RESULT_OK && imageList.size() < 5) {
                    if (resultCode == RESULT_OK) {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        String json_file_name = String.valueOf(System.currentTimeMillis());
                        ImageStore.saveJpeg(bitmap, json_file_name);
                        LocalFile image = new LocalFile();
                        image.setOriginalUri(ImageStore.storageDir + json_file_name + ".jpg");
                        image.setSize(String.valueOf(new File(image.getOriginalUri()).length()));
                        imageList.add(image);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            //商铺头像拍照
            case 3:
                if (resultCode == RESULT_OK) {
                    // The bitmap is written to a file and turned into a Uri before cropping; the
                    // last crop argument is true for camera sources and false for gallery ones.
                    String imagePath = ImageStore.saveBitmapToFile((Bitmap) data.getExtras().get("data"));
                    if (imagePath != null) {
                        File file = new File(imagePath);
                        if (file.exists()) {
                            Uri uri = FileUriUtils.getFileUri(this, file);
                            cropImage(uri, 5, 800, 800, true);
                        }
                    }
                }
                break;
            //商铺头像相册
            case 4:
                if (resultCode == RESULT_OK) {
                    cropImage(data.getData(), 5, 800, 800, false);
                }
                break;
            //商铺头像裁剪
            case 5:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data, headImage);
                }
                break;
            //商铺经纬度
            case 6:
                if (resultCode == RESULT_OK) {
                    // Missing extras default to 0, so the strings become "0.0" rather than empty.
                    latitude = data.getDoubleExtra("latitude", 0) + "";
                    longitude = data.getDoubleExtra("longitude", 0) + "";
                    if (!TextUtils.isEmpty(longitude)) {
                        mapText.setText(data.getStringExtra("address"));
                    }
                }
                break;
            //商铺图片预览删除后
            case 7:
                if (RESULT_OK == resultCode) {
                    // The preview's returned list replaces the whole banner list.
                    imageList.clear();
                    imageList.addAll((List<LocalFile>) data.getSerializableExtra("list"));
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            //商铺背景图拍照
            case 19:
                if (resultCode == RESULT_OK) {
                    // Same save-then-crop path as the logo camera case, but the crop returns with
                    // 21 at ratio 800:400.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String imagePath = ImageStore.saveBitmapToFile(bitmap);
                    if (imagePath != null) {
                        File file = new File(imagePath);
                        if (file.exists()) {
                            Uri uri = FileUriUtils.getFileUri(this, file);
                            cropImage(uri, 21, 800, 400, true);
                        }
                    }
                }
                break;
            //商铺背景图相册
            case 20:
                if (resultCode == RESULT_OK) {
                    cropImage(data.getData(), 21, 800, 400, false);
                }
                break;
            //商铺背景图裁剪
            case 21:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data, backgroundImage);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // btn1, btn2 and btn_cancel live in the popup from showPhotoPopup, so popupWindow is
        // already set when they fire.
        int id = view.getId();
        if (id == IdRes.btn1) {//拍照
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 2);
            popupWindow.dismiss();
        } else if (id == IdRes.btn2) {//从相册中选择
            popupWindow.dismiss();
            // Album picks return with request 1, limited to the free slots; with 3 images at most
            // 2 more can be chosen.
            ImagePicker.from(this).pickFromAlbum(1, 5 - imageList.size());
        } else if (id == IdRes.btn_cancel) {//取消
            popupWindow.dismiss();
        } else if (id == IdRes.headCircularImage) {
            //店铺logo
            requestPermissionsWithCallback(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    chooseLogo();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {

                }
            });
        } else if (id == IdRes.dituTextView) {
            //店铺地图定位
            intent = new Intent(this, MapActivity.class);
            // The map screen returns coordinates and an address with request 6.
            startActivityForResult(intent, 6);
        } else if (id == IdRes.img_back_main) {
            //店铺背景图
            requestPermissionsWithCallback(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    chooseBackground();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {

                }
            });
        }
    }


    public final void fillStoreInfo(StoreSettingsBean storeInfo) {
        // The loaded URLs are kept so a save without new images resends them unchanged.
        logoUrl = storeInfo.getLogo();
        backgroundUrl = storeInfo.getBackgroud();
        ImageLoader.loadBitmapDisplay(this, storeInfo.getLogo(), headImage);
        ImageLoader.loadBitmapDisplay(this, storeInfo.getBackgroud(), backgroundImage);

        if (!TextUtils.isEmpty(storeInfo.getBanner_wap())) {
            // Empty segments are skipped, so "a,,b" adds two entries; each is flagged ishttp so
            // uploadBanners passes it through without uploading, and entries are appended to
            // whatever imageList already holds.
            String[] list = storeInfo.getBanner_wap().split(",");
            String imageUrl;
            for (int i = 0, length = list.length; i < length; i++) {
                imageUrl = list[i];
                if (imageUrl.length() > 0) {
                    LocalFile image = new LocalFile();
                    image.setIshttp(true);
                    image.setOriginalUri(imageUrl);
                    imageList.add(image);
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
        nameEdit.setText(storeInfo.getName());
        // Province, city, county and town are joined with single spaces.
        addressText.setText(storeInfo.getProvince() + " " + storeInfo.getCity() + " " + storeInfo.getCounty() + " " + storeInfo.getTown());

        // tel is preferred; mobile fills the field only when tel is empty.
        if (TextUtils.isEmpty(storeInfo.getTel())) {
            phoneEdit.setText(storeInfo.getMobile());
        } else {
            phoneEdit.setText(storeInfo.getTel());
        }
        industryText.setText(storeInfo.getIname());
        descEdit.setText(storeInfo.getDesc());
        latitude = storeInfo.getLatitude();
        longitude = storeInfo.getLongitude();
        // When coordinates exist the map label changes away from the prompt, so checkInput's label
        // check passes without a new pick.
        if (!TextUtils.isEmpty(longitude)) {
            mapText.setText(getString(StringRes.app_string_359));
        }
    }

    @Override
    public void onMessage(int i, String s) {
        // Null replies are ignored; tags 2 and 3 do nothing, tag 1 is parsed with the requester's
        // Gson into the form, tag 4 ends the save.
        if (s != null) {
            switch (i) {
                case 2:
                case 3:
                    break;
                case 1:
                    StoreSettingsBean storeInfo = presenter.getGson().fromJson(s, new TypeToken<StoreSettingsBean>() {
                    }.getType());
                    fillStoreInfo(storeInfo);
                    break;
                case 4:
                    finish();
                    showToast(getResources().getString(StringRes.reset_pwd_success));
                    break;
            }
        }
    }

    public void cropImage(Uri sourceUri, int requestCode, int aspectX, int aspectY, boolean circle) {
        // The crop output Uri is stored for handleCropResult; the crop returns under the given
        // request code, 5 for the logo or 21 for the background.
        cropUri = ImageCropper.crop(this, sourceUri, aspectX, aspectY, requestCode, circle);
    }

    public void handleCropResult(Intent data, ImageView imageView) {
        // On Android 10 (Q) and later the path is resolved through ImageStore.getFileFromUri
        // instead of the Uri's raw path.
        String imagePath = cropUri.getPath();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            imagePath = ImageStore.getFileFromUri(this, cropUri).toString();
        }
        // The target is told apart by reference: backgroundImage sets backgroundPath, any other
        // view sets logoPath, and that non-empty path makes the next save upload it.
        if (imageView == backgroundImage) {
            backgroundPath = imagePath;
            ImageLoader.loadSimple(this, backgroundPath, imageView);
        } else {
            logoPath = imagePath;
            ImageLoader.loadSimple(this, logoPath, imageView);
        }
    }
}
