/*
 * Collects an offline supplier application: store details, identity and business registration
 * fields, region and town, and up to five images, then posts them to the server. Tapping an image
 * view records its slot in imageIndex and opens the camera or gallery. onActivityResult crops the
 * logo or compresses the other images, then writes each result into the shared imagePaths list at
 * that slot. On submit, validateForm runs, then uploadImages compresses any local files and
 * requestOffline sends the final list. Server replies arrive in onMessage keyed by action number,
 * and action 4 refills the form from existing application data.
 */
package com.quanovio.app.merchants.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.merchants.beans.EnterInfoBean;
import com.quanovio.app.mall.bean.QuickOrderEntity;
import com.quanovio.app.my.AreaSelectActivity;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.TitleBarView;
import com.zxy.tiny.Tiny;

import app.util.BitmapCompressor;
import app.util.ImageCropper;
import app.util.FileUriUtils;
import app.util.ImageStore;
import app.util.ImageLoader;
import app.util.IdCardUtils;
import lib.common.app.util.upload.UploadCallback;
import app.shop.api.ApiUrls;
import app.base.fragment.PermissionCallback;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.common.ui.dialog.PersonalDataPopup;
import app.album.data.LocalAlbumLoader;
import app.dialog.BusinessJoinDialog;
import com.google.gson.reflect.TypeToken;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestOffLineStoreActivity extends BaseActivity implements
        View.OnClickListener, MessageListener {

    /**
     * Both permissions are requested together before the picker popup is shown; the popup opens
     * only when checkPermissions reports them granted.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public TitleBarView titleBar;
    public CircularImage shopIcon;
    public EditText shopNameEdit;
    public EditText nameEdit;
    public EditText idCardEdit;
    public ImageView idFrontImage;
    public ImageView idBackImage;
    public EditText addressEdit;
    public EditText websiteManagerEdit;
    public EditText companyNameEdit;
    public EditText legalPersonEdit;
    public EditText registerNoEdit;
    public TextView cityText;
    public EditText phoneEdit;
    public EditText legalPhoneEdit;
    public ImageView licenseImage;
    public ImageView licenseBackImage;
    public TextView agreementText;
    public Button approveButton;
    public LinearLayout feeLayout;
    public TextView moneyText;
    public TextView industryText;
    public CheckBox agreeCheckBox;

    /**
     * Stays empty until an industry is picked (request 4) or restored by fillEnterInfo;
     * validateForm rejects an empty value.
     */
    public String industryId = "";
    /**
     * Holds the output of the latest logo crop, which applyImageUri reads; it is replaced on each
     * crop and passed to ImageStore.deleteUri before reuse and after a successful upload.
     */
    public Uri imageUri;
    public String imagePath;
    /**
     * Starts as the launching intent and is reused for each intent this screen starts later, so it
     * only reflects the most recent launch.
     */
    public Intent pendingIntent;
    /**
     * Set just before the camera starts so case 1 of onActivityResult can read the captured photo,
     * since the camera result carries no data of its own.
     */
    public Uri captureUri;
    /**
     * Picks the imagePaths slot for the pending pick: 0 logo, 1 ID front, 2 ID back, 3 licence, 4
     * licence back; it is read again only when the result or compression callback arrives.
     */
    public int imageIndex;
    /**
     * Province, city and district from request 5; requestOffline dereferences all three, so
     * validateForm must see it non-null first.
     */
    public AreaSelectActivity.SelectedArea regionArea = null;
    public TextView townText;
    /**
     * Only its street is used; it is reset to null whenever the region changes, so a town picked
     * under an old district is never sent.
     */
    public AreaSelectActivity.SelectedArea townArea = null;
    /**
     * Five slots indexed like imageIndex; each holds "" (unset), a local file path, or a remote
     * URL starting with "http", and those three states decide what uploadImages compresses.
     */
    public List<String> imagePaths = new ArrayList<>(Arrays.asList("", "", "", "", ""));

    /**
     * Created in initData, so onDestroy only works if initData has run; replies come back through
     * onMessage because this activity registers itself as listener.
     */
    public HttpRequester presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(LayoutRes.activity_request_offline);
    }

    /**
     * Detaches this activity from the requester so no reply reaches it after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.removeListener(this);
    }

    /**
     * feeLayout, moneyText and titleBar must already be bound by initView when this runs, since
     * they are used without null checks.
     */
    @Override
    public void initData() {
        super.initData();

        pendingIntent = getIntent();
        // The fee row is shown only when the launcher passes is_enter_pay as true; the amount text
        // is taken unchanged from enter_pay_number.
        if (pendingIntent.getBooleanExtra("is_enter_pay", false)) {
            feeLayout.setVisibility(View.VISIBLE);
            moneyText.setText(pendingIntent.getStringExtra("enter_pay_number"));
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        presenter = new HttpRequester(this);
        presenter.addListener(this);

        // Asks for any existing application so the form can be refilled; the reply arrives as
        // action 4 in onMessage.
        requestEnterInfo();
    }

    /**
     * Binds every view and click listener; each view tapped here is routed by id in onClick.
     */
    @Override
    public void initView() {
        super.initView();

        titleBar = (TitleBarView) findViewById(IdRes.title_bar);

        findViewById(IdRes.hangye).setOnClickListener(this);
        findViewById(IdRes.dizhi).setOnClickListener(this);

        shopIcon = findViewById(IdRes.shopicon);
        shopIcon.setOnClickListener(this);

        approveButton = (Button) findViewById(IdRes.approve);
        approveButton.setOnClickListener(this);

        shopNameEdit = (EditText) findViewById(IdRes.shangjiamingcheng);

        industryText = (TextView) findViewById(IdRes.hangyeTextView);

        agreementText = (TextView) findViewById(IdRes.xieyiTextView);
        // The agreement text is a format string filled with the app name.
        agreementText.setText(getString(StringRes.register_rules_end,
                getString(StringRes.app_name)));

        nameEdit = (EditText) findViewById(IdRes.xingmingEditText);
        idCardEdit = (EditText) findViewById(IdRes.shenfenzhengEditText);
        websiteManagerEdit = (EditText) findViewById(IdRes.wangzhanfuzeren);
        phoneEdit = (EditText) findViewById(IdRes.lianxidianhua);

        companyNameEdit = (EditText) findViewById(IdRes.gongsimingcheng);
        legalPersonEdit = (EditText) findViewById(IdRes.qiyefaren);
        legalPhoneEdit = (EditText) findViewById(IdRes.farenphone);
        registerNoEdit = (EditText) findViewById(IdRes.zhucehao);

        idFrontImage = (ImageView) findViewById(IdRes.shenfenzhengImg);
        idFrontImage.setOnClickListener(this);
        idBackImage = (ImageView) findViewById(IdRes.shenfenzhengsImg);
        idBackImage.setOnClickListener(this);

        cityText = (TextView) findViewById(IdRes.cityTextView);
        addressEdit = (EditText) findViewById(IdRes.addressEditText);

        licenseImage = (ImageView) findViewById(IdRes.yingyezhizhaoImg);
        licenseImage.setOnClickListener(this);
        licenseBackImage = (ImageView) findViewById(IdRes.yingyezhizhaosImg);
        licenseBackImage.setOnClickListener(this);

        findViewById(IdRes.xieyiTextView).setOnClickListener(this);
        feeLayout = (LinearLayout) findViewById(IdRes.feiyongLinearLayout);
        moneyText = (TextView) findViewById(IdRes.moneyTextView);

        agreeCheckBox = (CheckBox) findViewById(IdRes.okCheckBox);
        townText = (TextView) findViewById(IdRes.townTextView);
        townText.setOnClickListener(this);
    }

    /*
     * 获取商户入驻信息
     */
    public final void requestEnterInfo() {
        // Posts the default parameters with action code 4, which onMessage maps to fillEnterInfo.
        presenter.postJson(ApiUrls.enterInfoApi, presenter.buildDefaultParams(), true, 4);
    }

    /*
     * 线下供货商入驻申请
     */
    public final void requestOffline(List<String> paths) {
        // keys and values are parallel arrays of 23 entries matched by position, so adding a field
        // means inserting it at the same index in both.
        String[] keys = new String[]{"agreement", "name", "industry_id",
                "logo", "truename", "card_no", "img_card", "business_licence_img",
                "province", "city", "county", "town", "province_code", "city_code",
                "county_code", "town_code", "address_detail",
                "fuzeren_name", "fuzeren_mobile", "business_name",
                "business_entity", "business_entity_mobile", "business_licence_no"};

        // Reads slots 0 to 3 of paths only; img_card joins the ID front and back with a comma,
        // e.g. "a.jpg" and "b.jpg" become "a.jpg,b.jpg". regionArea and townArea must be non-null
        // here.
        String[] values = new String[]{"1", shopNameEdit.getText().toString().trim(),
                industryId, paths.get(0),
                nameEdit.getText().toString().trim(),
                idCardEdit.getText().toString().trim(),
                paths.get(1) + "," + paths.get(2),
                paths.get(3),
                regionArea.province.getName(), regionArea.city.getName(),
                regionArea.district.getName(), townArea.street.getName(),
                regionArea.province.getId(), regionArea.city.getId(), regionArea.district.getId(),
                townArea.street.getId(), addressEdit.getText().toString().trim(),
                websiteManagerEdit.getText().toString().trim(),
                phoneEdit.getText().toString().trim(),
                companyNameEdit.getText().toString().trim(),
                legalPersonEdit.getText().toString().trim(),
                legalPhoneEdit.getText().toString().trim(),
                registerNoEdit.getText().toString().trim()};

        // Action code 2 routes the reply to the success dialog in onMessage.
        presenter.postJson(ApiUrls.offlineApplyApi, presenter.buildParams(keys, values), true,
                2);
    }

    /**
     * Builds a unique capture target named by the current millisecond time and returns a shareable
     * Uri for it; only the directory is created, the file itself is left for the camera to write.
     */
    public final Uri createTempImageUri() {
        // Plain string concatenation, so the file lands inside storageDir only if that value ends
        // with a path separator.
        String path = ImageStore.storageDir
                + String.valueOf(System.currentTimeMillis()) + ".jpg";

        File file = new File(ImageStore.storageDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(path);

        // FileUriUtils turns the file into a Uri another app can write to, which the camera intent
        // needs.
        return FileUriUtils.getFileUri(this, file);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with its own message, so the
     * user sees one problem at a time; slot 4 is not checked.
     */
    public final boolean validateForm() {
        // Slot 0 holds either the cropped logo path or the logo URL restored by fillEnterInfo.
        if (TextUtils.isEmpty(imagePaths.get(0))) {
            showToast(getString(StringRes.bussiness_touxiang));
            return false;
        }

        if (TextUtils.isEmpty(shopNameEdit.getText().toString().trim())) {
            showToast(getString(StringRes.app_string_1124) + "！");
            return false;
        }

        if (TextUtils.isEmpty(industryId)) {
            showToast(getString(StringRes.app_string_1167) + "！");
            return false;
        }

        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showToast(getString(StringRes.bussiness_name));
            return false;
        }

        if (TextUtils.isEmpty(websiteManagerEdit.getText().toString().trim())) {
            showToast(getString(StringRes.storesettings_qingshuru) + getString(StringRes.wangzhanfuzeren));
            return false;
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast(getString(StringRes.storesettings_qingshuru) + getString(StringRes.wzlianxidianhua));
            return false;
        }

        if (TextUtils.isEmpty(companyNameEdit.getText().toString().trim())) {
            showToast(getString(StringRes.storesettings_qingshuru) + getString(StringRes.gongsimingcheng));
            return false;
        }

        if (TextUtils.isEmpty(legalPersonEdit.getText().toString().trim())) {
            showToast(getString(StringRes.storesettings_qingshuru) + getString(StringRes.qiyefaren));
            return false;
        }

        if (TextUtils.isEmpty(legalPhoneEdit.getText().toString().trim())) {
            showToast(getString(StringRes.storesettings_qingshuru) + getString(StringRes.farenphone));
            return false;
        }

        if (TextUtils.isEmpty(registerNoEdit.getText().toString().trim())) {
            showToast(getString(StringRes.storesettings_qingshuru) + getString(StringRes.qiyezhuce));
            return false;
        }

        String idCardNo = idCardEdit.getText().toString().trim();
        // Accepts 15 or 18 characters: 14 or 17 digits followed by one digit or letter, e.g.
        // "12345678901234567X" passes the pattern, while 16 characters fail.
        Pattern pattern =  Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
        Matcher matcher = pattern.matcher(idCardNo);
        if (!matcher.matches()) {
            showMessage(getString(StringRes.user_approve_check_idcard));
            return false;
        }
        // Passing the pattern is not enough; the number must also pass IdCardUtils.isValidIdCard,
        // and both failures show the same message.
        if (!IdCardUtils.isValidIdCard(idCardNo)) {
            showMessage(getString(StringRes.user_approve_check_idcard));
            return false;
        }

        if (TextUtils.isEmpty(imagePaths.get(1))) {
            showToast(getString(StringRes.bussiness_card1));
            return false;
        }

        if (TextUtils.isEmpty(imagePaths.get(2))) {
            showToast(getString(StringRes.bussiness_card2));

            return false;
        }

        // Both area objects are dereferenced in requestOffline, so submission stops here if either
        // is missing.
        if (regionArea == null) {
            showToast(getString(StringRes.bussiness_choosecity));

            return false;
        }

        if (townArea == null) {
            showToast(getString(StringRes.bussiness_towntishi));

            return false;
        }

        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            showToast(getString(StringRes.bussiness_detailadd));
            return false;
        }

        // Slot 3 is the licence image sent as business_licence_img.
        if (TextUtils.isEmpty(imagePaths.get(3))) {
            showToast(getString(StringRes.bussiness_zhizhao));
            return false;
        }

        if (!agreeCheckBox.isChecked()) {
            showToast(getString(StringRes.bussiness_xieyi));
            return false;
        }

        return true;
    }

    /**
     * Both popup buttons launch pickers whose results return to onActivityResult: request 1 for
     * the camera and request 2 for the gallery; imageIndex must be set before calling.
     */
    public final void showImagePicker() {
        checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                PersonalDataPopup popup = new PersonalDataPopup(RequestOffLineStoreActivity.this, getWindow());
                popup.setListener(new PersonalDataPopup.PersonalDataListener() {
                    @Override
                    public void onBtn1() {
                        // A new temp Uri is made for each capture so one photo never overwrites
                        // another.
                        captureUri = createTempImageUri();
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // Lets the camera app use the output Uri, which points at this app's file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onBtn2() {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        // Reuses pendingIntent for the gallery picker; nothing later reads it from
                        // here.
                        pendingIntent = intent;
                        pendingIntent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(pendingIntent, 2);
                    }
                });
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * 上传产品图片
     */
    public final void uploadImages() {
        // Gathers only local files, skipping empty slots and URLs that start with "http" because
        // those are already on the server.
        List<String> temps = new ArrayList<>();
        for (int i = 0, size = imagePaths.size(); i < size; ++i) {
            if (TextUtils.isEmpty(imagePaths.get(i))) {
                continue;
            }
            if (!imagePaths.get(i).startsWith("http")) {
                temps.add(imagePaths.get(i));
            }
        }
        // With nothing to compress, the current list, URLs and empty slots included, is sent as
        // is.
        if (temps.size() > 0) {
            String subDir = "product";
            // Compresses the collected files into the "product" subfolder; the callback receives
            // the new paths in the same order as temps.
            ImageStore.compressList(this, subDir, temps, new UploadCallback() {
                @Override
                public void onSuccess(List<String> newPaths) {
                    // The merged list mirrors imagePaths by index; its extra sixth slot stays ""
                    // and requestOffline never reads it.
                    List<String> path=new ArrayList<>(Arrays.asList("","","","","",""));

                    // count advances only on slots that were in temps, so new paths line up by
                    // index. Example: [local logo, URL, local back, local licence, ""] gives
                    // newPaths[0] in slot 0, the URL in slot 1, newPaths[1] in 2, newPaths[2] in
                    // 3, and "" in 4.
                    for (int i=0,count=0,size=imagePaths.size();i<size;++i){
                        if (!TextUtils.isEmpty(imagePaths.get(i)) && !imagePaths.get(i).startsWith(
                                "http")){
                            path.set(i, newPaths.get(count));
                            count++;
                        }
                        else {
                            path.set(i,imagePaths.get(i));
                        }

                    }
                    // The cropped logo file is passed to deleteUri once its compressed copy
                    // exists; the list still refers to the compressed path.
                    ImageStore.deleteUri(RequestOffLineStoreActivity.this, imageUri);
                    requestOffline(path);
                }
            });
        } else {
            requestOffline(imagePaths);
        }
    }

    /**
     * Requests 1 and 2 are image picks, 3 the logo crop, 4 industry, 5 region, 6 town, 7 payment;
     * nothing is done unless the result is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The logo goes through a 700 by 700 crop whose result comes back as request
                    // 3; the other slots use the full photo.
                    if (imageIndex == 0) {
                        if (captureUri != null) {
                            cropImage(captureUri, 700, 700, 3, true);
                        }
                    } else {
                        // The captured photo is decoded and re-saved through ImageStore, and only
                        // an existing saved file is passed on for compression.
                        try {
                            Bitmap bitmap = MediaStore.Images.Media
                                    .getBitmap(getContentResolver(), captureUri);
                            String imagePath = ImageStore
                                    .saveBitmapToFile(bitmap);
                            if (imagePath != null) {
                                File file = new File(imagePath);
                                if (file.exists()) {
                                    handleImagePath(imagePath);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // A gallery logo is cropped from the picked Uri, with false marking the source
                    // as not the camera.
                    if (imageIndex == 0) {
                        cropImage(data.getData(), 700, 700, 3, false);
                    } else {
                        Uri selectedImageUri = data.getData();
                        // Reads the file path and byte size from the media store to decide whether
                        // to shrink the image before use.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
                        Cursor cursor = getContentResolver().query(selectedImageUri,
                                filePathColumn,
                                null, null, null);
                        cursor.moveToFirst();
                        String picturePath = cursor.getString(cursor
                                .getColumnIndex(filePathColumn[0]));
                        int size = cursor.getInt(cursor
                                .getColumnIndex(filePathColumn[1]));
                        // Files over 2 * 1024 * 1024 = 2,097,152 bytes are decoded sampled,
                        // compressed and saved again; if that throws, the original path is kept.
                        if (size > 2 * 1024 * 1024) {
                            try {
                                Bitmap bitmap = LocalAlbumLoader.decodeSampledBitmap(picturePath);
                                bitmap = BitmapCompressor.compressBitmap(bitmap);
                                picturePath = ImageStore.saveBitmapToFile(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        cursor.close();
                        handleImagePath(picturePath);
                    }
                    break;
                case 3:
                    // Ignores data and takes the crop output from imageUri instead.
                    applyImageUri(data);
                    break;
                case 4:
                    // The industry screen returns its choice as name and id extras in the result
                    // bundle.
                    Bundle bundle = data.getExtras();
                    String name = bundle.getString("name");
                    industryText.setText(name);
                    industryId = bundle.getString("id");
                    break;
                case 5:
                    if (data != null) {
                        regionArea = (AreaSelectActivity.SelectedArea) data
                                .getParcelableExtra("addressInfo");

                        cityText.setText(String.format("%s-%s-%s", regionArea.province.getName(),
                                regionArea.city.getName(), regionArea.district.getName()));

                        // A new region invalidates the town, so the town is cleared and its hint
                        // restored, and validateForm then asks for a town again.
                        townArea = null;
                        townText.setText(StringRes.addr_content_hint_town);
                    }
                    break;
                case 6:
                    if (data != null) {
                        townArea = (AreaSelectActivity.SelectedArea) data
                                .getParcelableExtra("addressInfo");

                        townText.setText(String.format("%s", townArea.street.getName()));
                    }
                    break;
                // A paid entry fee ends this screen and reports RESULT_OK to the caller.
                case 7:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The Uri returned by ImageCropper.crop becomes imageUri, which request 3 later reads through
     * applyImageUri.
     */
    public final void cropImage(Uri uri, int outputX, int outputY, int quality,
                           boolean isCamera) {
        // The previous crop output is handed to deleteUri before it is replaced.
        ImageStore.deleteUri(this, imageUri);
        imageUri = ImageCropper.crop(this, uri, outputX, outputY, quality,
                isCamera);
    }

    /**
     * Stores the cropped logo in slot 0 and shows it in the round shop icon.
     */
    public void applyImageUri(Intent data) {
        String uriString = imageUri.getPath();

        //判断是否是Android Q以及更高的版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // From Android Q on, the raw Uri path is swapped for the file ImageStore resolves from
            // that Uri.
            uriString = ImageStore.getFileFromUri(this, imageUri).toString();
        }

        this.imagePaths.set(0, uriString);

        ImageLoader.loadSimple(this, imagePaths.get(0),shopIcon);
    }

    /**
     * Image views set imageIndex before opening the picker, the area views start requests 5 and 6,
     * and approve runs validation and then upload.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.hangye) {
            pendingIntent = new Intent(RequestOffLineStoreActivity.this,
                    IndustryActivity.class);
            pendingIntent.putExtra("name", industryText.getText()
                    .toString().trim());
            startActivityForResult(pendingIntent, 4);
        } else if (v.getId() == IdRes.dizhi) {
            pendingIntent = new Intent(this, AreaSelectActivity.class);
            startActivityForResult(pendingIntent, 5);
        } else if (v.getId() == IdRes.townTextView) {
            // The town picker needs the chosen district id as countryId; without a region a hint
            // is shown, and with an empty district id nothing happens.
            if (regionArea != null) {
                String id = regionArea.district.getId();
                if (!TextUtils.isEmpty(id)) {
                    pendingIntent = new Intent(this, AreaSelectActivity.class);
                    pendingIntent.putExtra("countryId", id);
                    startActivityForResult(pendingIntent, 6);
                }
            } else {
                showMessage(getString(StringRes.addr_set_town_suggest));
            }
        } else if (v.getId() == IdRes.shopicon) {
            imageIndex = 0;
            showImagePicker();
        } else if (v.getId() == IdRes.shenfenzhengImg) {
            imageIndex = 1;
            showImagePicker();
        } else if (v.getId() == IdRes.shenfenzhengsImg) {
            imageIndex = 2;
            showImagePicker();
        } else if (v.getId() == IdRes.yingyezhizhaoImg) {
            imageIndex = 3;
            showImagePicker();
        } else if (v.getId() == IdRes.yingyezhizhaosImg) {
            imageIndex = 4;
            showImagePicker();
        } else if (v.getId() == IdRes.approve) {
            // Upload starts only after every check passes; uploadImages then ends in
            // requestOffline.
            if (validateForm()) {
                uploadImages();
            }
        } else if (v.getId() == IdRes.xieyiTextView) {
            pendingIntent = ActivityRouter.getIntent(this, "com.quanovio.app.my.agreement.AgreementWeb");
            pendingIntent.putExtra("title", getString(StringRes.app_string_254));
            pendingIntent.putExtra("type", "supply");
            startActivity(pendingIntent);
        }
    }

    /**
     * Replies with a null result are dropped; each action number matches the code given to
     * postJson, and this class itself posts only 4 and 2.
     */
    @Override
    public void onMessage(int action, String result) {
        if (result != null) {
            switch (action) {
                case 1:
                    // Expects a JSON array of uploaded URLs in the same order as the local slots
                    // in imagePaths.
                    List<String> paths = presenter.getGson().fromJson(result,
                            new TypeToken<List<String>>() {
                            }.getType());

                    List<String> path = new ArrayList<>(Arrays.asList("", "", "", "", "", ""));
                    String url;
                    // Same merge as in uploadImages: remote or empty slots are copied, and each
                    // local slot takes the next returned URL.
                    for (int i = 0, count = 0, size = imagePaths.size(); i < size; ++i) {
                        if (TextUtils.isEmpty(imagePaths.get(i)) || imagePaths.get(i).startsWith("http")) {
                            //此处为不需要上传的图片地址
                            url = imagePaths.get(i);
                            path.set(i, url);
                        } else {
                            //此处为需要上传的图片地址
                            url = paths.get(count);
                            path.set(i, url);
                            count++;
                        }
                    }
                    requestOffline(path);
                    break;
                case 2:
                    // Only the exact string "true" counts as success; any other reply is ignored
                    // with no message.
                    if ("true".equals(result)) {
                        new BusinessJoinDialog(this)
                                .show();
                    }
                    break;
                // The reply is parsed as an order, and the payment screen opens with request 7 so
                // a finished payment closes this screen.
                case 3:
                    if (result != null) {
                        QuickOrderEntity order = presenter.getGson().fromJson(
                                result, new TypeToken<QuickOrderEntity>() {
                                }.getType());
                        pendingIntent = ActivityRouter.getIntent(this, "com.quanovio.app.mall.PaymentOptions");
                        pendingIntent.putExtra("id", order.getOrder_id());
                        pendingIntent.putExtra("orderType", order.getTable_name());
                        pendingIntent.putExtra("fromPage", "ordersPage");
                        pendingIntent.putExtra("money", "money");
                        startActivityForResult(pendingIntent, 7);
                    }
                    break;
                case 4:
                    // Parses the application data and hands it to fillEnterInfo, which may leave
                    // the form untouched.
                    EnterInfoBean enterInfo = presenter.getGson().fromJson(result, new TypeToken<EnterInfoBean>() {
                    }.getType());
                    fillEnterInfo(enterInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Restores a previous application into the form and slots 0 to 3, so the restored image URLs
     * are sent as is without new upload; slot 4 is left unchanged.
     */
    public final void fillEnterInfo(EnterInfoBean result) {
        // Fills the form only when offline_approve_supply parses to 2; parseInt throws if the
        // value is not numeric.
        if (Integer.parseInt(result.getOffline_approve_supply().trim()) != 2) {
            return;
        }
        ImageLoader.loadBitmapDisplay(this, result.getLogo(), shopIcon);
        // Storing the logo URL marks slot 0 as remote, so uploadImages skips it unless a new logo
        // is picked.
        imagePaths.set(0, result.getLogo());

        shopNameEdit.setText(result.getSname());
        String name = "";
        // Scans every industry; the last entry whose id matches wins, and with no match the name
        // and industryId stay empty.
        for (int i = 0, size = result.getIndustry().size(); i < size; ++i) {
            if (result.getIndustry_id().equals(result.getIndustry().get(i).getIid())) {
                name = result.getIndustry().get(i).getIname();
                industryId = result.getIndustry().get(i).getIid();
            }
        }
        industryText.setText(name);
        nameEdit.setText(result.getTruename());
        idCardEdit.setText(result.getCard_no());
        websiteManagerEdit.setText(result.getFuzeren_name());
        phoneEdit.setText(result.getFuzeren_mobile());
        companyNameEdit.setText(result.getBusiness_name());
        legalPersonEdit.setText(result.getBusiness_entity());
        legalPhoneEdit.setText(result.getBusiness_entity_mobile());
        registerNoEdit.setText(result.getBusiness_licence_no());

        // The ID card list must hold at least two entries: the front goes to slot 1 and the back
        // to slot 2.
        ImageLoader.loadBitmapDisplay(this, result.getImg_card().get(0), idFrontImage);
        imagePaths.set(1, result.getImg_card().get(0));

        ImageLoader.loadBitmapDisplay(this, result.getImg_card().get(1), idBackImage);
        imagePaths.set(2, result.getImg_card().get(1));

        // The area objects are rebuilt from names and codes so requestOffline and validateForm
        // work without the user picking a region again.
        regionArea = new AreaSelectActivity.SelectedArea();
        townArea = new AreaSelectActivity.SelectedArea();
        City province = new City();
        province.setName(result.getProvince());
        province.setId(result.getProvince_code());
        regionArea.province = province;

        City city = new City();
        city.setName(result.getCity());
        city.setId(result.getCity_code());
        regionArea.city = city;

        City district = new City();
        district.setName(result.getCounty());
        district.setId(result.getCounty_code());
        regionArea.district = district;

        City town = new City();
        town.setName(result.getTown());
        town.setId(result.getTown_code());
        townArea.street = town;

        cityText.setText(String.format("%s-%s-%s", regionArea.province.getName(),
                regionArea.city.getName(), regionArea.district.getName()));
        townText.setText(String.format("%s", townArea.street.getName()));

        addressEdit.setText(result.getAddress_detail());
        ImageLoader.loadBitmapDisplay(this, result.getBusiness_licence_img(), licenseImage);
        // Slot 3 is what gets sent, as business_licence_img.
        imagePaths.set(3, result.getBusiness_licence_img());
    }

    /**
     * 压缩本地图片，并按当前选择的位置保存和显示
     */
    public void handleImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // Paths starting with "http" are ignored here; only local files are compressed.
            if (!TextUtils.isEmpty(imagePath) && !imagePath.startsWith("http")) {
                this.imagePath = imagePath;
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888; //使用ARGB_8888格式压缩图片
                FileCompressEngine tinyRequest = Tiny.getInstance().source(imagePath).asFile();
                tinyRequest.withOptions(options);
                // Compression completes in a callback, and on failure or an empty result the slot
                // keeps its old value.
                tinyRequest.compress(new FileCallback() {
                    @Override
                    public void callback(boolean b, String s, Throwable throwable) {
                        if (b && !TextUtils.isEmpty(s)){
                            RequestOffLineStoreActivity.this.imagePath=s;
                            // Writes to the slot named by imageIndex at the time the callback
                            // runs.
                            imagePaths.set(imageIndex, RequestOffLineStoreActivity.this.imagePath);
                            // Slot 0 has no preview case here because the logo goes through crop
                            // and applyImageUri instead.
                            switch (imageIndex) {
                                case 1:
                                    ImageLoader.loadSimple(RequestOffLineStoreActivity.this,imagePaths.get(1),idFrontImage);
                                    break;
                                case 2:
                                    ImageLoader.loadSimple(RequestOffLineStoreActivity.this,imagePaths.get(2),idBackImage);
                                    break;
                                case 3:
                                    ImageLoader.loadSimple(RequestOffLineStoreActivity.this,imagePaths.get(3),licenseImage);
                                    break;
                                case 4:
                                    ImageLoader.loadSimple(RequestOffLineStoreActivity.this,imagePaths.get(4),licenseBackImage);
                                    break;
                            }
                        }
                    }
                });
            }
        }
    }

}
