/*
 * Collects a merchant entry application: a shop logo, shop name, industry, real name, ID number,
 * ID card front and back photos, a region and town, a detailed address, business license photos
 * and agreement consent. initData creates the HttpRequester, registers this activity as its
 * listener and requests the existing entry info; onMessage stores the tag 4 reply in enterInfo,
 * and fillEnterInfo prefills the form from it. Each image pick sets imageType, goes through
 * pickImageSource and onActivityResult, and ends in handleSelectedImage for the logo or
 * processSelectedImage for the others; both write into imagePaths at that slot. Submitting
 * validates the form, uploads local images, posts the approval (tag 2), then may create a fee
 * order (tag 3) and open payment with request code 7.
 */
package com.quanovio.app.merchants.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import app.shop.api.ApiUrls;
import app.dialog.BusinessJoinDialog;
import app.base.fragment.PermissionCallback;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.album.data.LocalAlbumLoader;
import app.common.ui.dialog.AlertDialog2;
import app.common.ui.dialog.PersonalDataPopup;
import app.util.BitmapCompressor;
import app.util.FileUriUtils;
import app.util.IdCardUtils;
import app.util.ImageCropper;
import app.util.ImageLoader;
import app.util.ImageStore;
import lib.common.app.util.upload.UploadCallback;
import com.google.gson.reflect.TypeToken;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplicationStoreActivity extends BaseActivity implements View.OnClickListener, MessageListener {

    /**
     * Request codes for the two area pickers. The other codes are literals: 1 camera, 2 gallery, 3
     * the result that reads cropUri, 4 industry, 7 payment.
     */
    private static final int SELECT_AREA = 5;
    private static final int SELECT_TOWN = 6;
    /**
     * Path of the image most recently passed to processSelectedImage; the compression callback
     * replaces it with the compressed file's path.
     */
    public String imagePath;
    public HttpRequester presenter;
    /**
     * Both permissions are requested together before the camera or album choice is offered.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public TitleBarView titleBarView;
    public CircularImage shopIconView;
    /**
     * One shared Intent field, reused for each launched screen and briefly holding the launch
     * Intent in initData.
     */
    public Intent pendingIntent;
    /**
     * File target given to the camera app; it is read back when request code 1 returns.
     */
    public Uri captureUri;
    /**
     * Stays null until the tag 4 reply arrives; the tag 2 handler reads it.
     */
    public EnterInfoBean enterInfo;
    public EditText shopNameEditText;
    public TextView industryTextView;
    public EditText nameEditText;
    public EditText idCardEditText;
    public TextView cityTextView;
    public EditText addressEditText;
    public CheckBox agreeCheckBox;
    public Button approveButton;
    public ImageView idCardFrontView;
    public TextView townTextView;
    public ImageView idCardBackView;
    public ImageView licenseView;
    public ImageView licenseExtraView;
    public LinearLayout feeLayout;
    public TextView moneyTextView;
    public TextView agreementTextView;
    public AlertDialog2 exitDialog;

    /**
     * Slot in imagePaths (0 to 4) for the image now being picked. It is set before pickImageSource
     * and read again when the result or compression callback arrives.
     */
    public int imageType;

    /**
     * selectedRegion carries province, city and district; selectedTown carries only street.
     * Choosing a new region resets selectedTown to null.
     */
    public AreaSelectActivity.SelectedArea selectedRegion = null;
    public AreaSelectActivity.SelectedArea selectedTown = null;
    /**
     * An empty string means no industry has been chosen.
     */
    public String industryId = "";

    /**
     * Each slot holds an empty string, a local file path, or an http URL from the server. Slot 4
     * is checked by neither isFormEmpty nor validateForm, and submitApproval reads only slots 0 to
     * 3.
     */
    public List<String> imagePaths = new ArrayList<String>(Arrays.asList("", "", "", "", ""));//商家头像、身份证正面、身份证反面、营业执照、营业执照扩展
    /**
     * Output of the latest crop. It is deleted before the next crop starts and again after a
     * successful upload.
     */
    public Uri cropUri;

    /**
     * Sends only the default params; tag 3 routes the reply to the order case in onMessage.
     */
    public final void submitEnterOrder() {
        String url_createEnterOrder = ApiUrls.baseUrl + "user/register/CreateEnterOrder";
        presenter.postJson(url_createEnterOrder, presenter.buildDefaultParams(), true, 3);
    }

    public final void uploadImages() {
        final List<String> pathsToUpload = new ArrayList<String>();

        //上传缓存路径（注意！只传缓存文件，不用传网络文件）
        for (int i = 0, size = imagePaths.size(); i < size; i++) {
            // An http prefix marks an image that is already on the server, such as one prefilled
            // by fillEnterInfo, so it is not uploaded again.
            if (!TextUtils.isEmpty(imagePaths.get(i)) && !imagePaths.get(i).startsWith("http")) {
                pathsToUpload.add(imagePaths.get(i));
            }
        }

        if (pathsToUpload.size() > 0) {
            //上传文件
            ImageStore.compressList(this, "product", pathsToUpload, new UploadCallback() {
                @Override
                public void onSuccess(List<String> urls) {
                    List<String> uploadedPaths = new ArrayList<String>(Arrays.asList("", "", "", "", "", ""));
                    for (int i = 0, length = imagePaths.size(), index = 0; i < length; i++) {
                        //说明本图是本地图
                        if (!TextUtils.isEmpty(imagePaths.get(i)) && !imagePaths.get(i).startsWith("http")) {
                            // index only advances for local slots, so it points at the next unused
                            // uploaded URL.
                            uploadedPaths.set(i, urls.get(index));
                            index++;
                        } else {
                            uploadedPaths.set(i, imagePaths.get(i));
                        }
                    }

                    //删除裁剪缓存之后再提交
                    ImageStore.deleteUri(ApplicationStoreActivity.this, cropUri);
                    // The rebuilt list is submitted, but imagePaths keeps its local paths, so a
                    // later submit uploads those files again.
                    submitApproval(uploadedPaths);
                }
            });
        } else {
            // Reached when every filled slot already holds an http URL, for example a fully
            // prefilled form; nothing is uploaded.
            submitApproval(imagePaths);
        }
    }

    public final void requestEnterInfo() {
        String url_enterInfo = ApiUrls.baseUrl + "user/register/EnterInfo";
        // Tag 4 makes the reply fill enterInfo and the form.
        presenter.postJson(url_enterInfo, presenter.buildDefaultParams(), true, 4);
    }

    /**
     * Builds a timestamped .jpg name under ImageStore.storageDir and creates the directory first.
     * storageDir must end with a separator for the file to land inside it. The file itself is not
     * created here.
     */
    public final Uri createCaptureUri() {
        String url = ImageStore.storageDir + String.valueOf(System.currentTimeMillis()) + ".jpg";

        File tFile = new File(ImageStore.storageDir);
        if (!tFile.exists()) {
            tFile.mkdirs();
        }

        return FileUriUtils.getFileUri(this, new File(url));
    }

    /**
     * Returns true only when none of the checked inputs holds data. The agreement checkbox and
     * slot 4 are ignored. tryExit uses the result to decide whether to ask before leaving.
     */
    public final boolean isFormEmpty() {
        if (!TextUtils.isEmpty(imagePaths.get(0))) {
            return false;
        }

        if (!TextUtils.isEmpty(shopNameEditText.getText().toString().trim())) {
            return false;
        }

        if (!TextUtils.isEmpty(industryId)) {
            return false;
        }

        if (!TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            return false;
        }

        if (!TextUtils.isEmpty(idCardEditText.getText().toString().trim())) {
            return false;
        }

        if (!TextUtils.isEmpty(imagePaths.get(1))) {
            return false;
        }

        if (!TextUtils.isEmpty(imagePaths.get(2))) {
            return false;
        }

        if (selectedRegion != null) {
            return false;
        }

        if (selectedTown != null) {
            return false;
        }

        if (!TextUtils.isEmpty(addressEditText.getText().toString().trim())) {
            return false;
        }

        if (!TextUtils.isEmpty(imagePaths.get(3))) {
            return false;
        }

        return true;
    }

    /**
     * Checks fields in on-screen order and stops at the first failure, so the user sees one
     * message at a time.
     */
    public final boolean validateForm() {
        //商家店标
        if (TextUtils.isEmpty(imagePaths.get(0))) {
            showToast(getString(StringRes.bussiness_touxiang));
            return false;
        }

        //商家名称
        if (TextUtils.isEmpty(shopNameEditText.getText().toString().trim())) {
            showToast(getString(StringRes.app_string_1124) + "！");
            return false;
        }

        //商家类型
        if (TextUtils.isEmpty(industryId)) {
            showToast(getString(StringRes.app_string_1167) + "！");
            return false;
        }

        //真实姓名
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            showToast(getString(StringRes.bussiness_name));
            return false;
        }

        String idCard = idCardEditText.getText().toString().trim();
        String regEx;

        // Accepts exactly 15 characters (14 digits plus one digit or letter) or exactly 18
        // characters (17 digits plus one). matches() requires the whole trimmed string to fit, so
        // a 16-character value fails.
        regEx = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(idCard);
        boolean isMatched = matcher.matches();

        if (!isMatched) {
            showTip(getString(StringRes.user_approve_check_idcard));
            return false;
        } else {
            // IdCardUtils runs only once the shape already matches; both failures show the same
            // tip.
            if (!IdCardUtils.isValidIdCard(idCard)) {
                showTip(getString(StringRes.user_approve_check_idcard));
                return false;
            }
        }

        //本人正面照
        if (TextUtils.isEmpty(imagePaths.get(1))) {
            showToast(getString(StringRes.bussiness_card1));
            return false;
        }

        //本人反面照
        if (TextUtils.isEmpty(imagePaths.get(2))) {
            showToast(getString(StringRes.bussiness_card2));
            return false;
        }

        //选择城市
        if (selectedRegion == null) {
            showToast(getString(StringRes.bussiness_choosecity));
            return false;
        }

        //选择镇
        if (selectedTown == null) {
            showToast(getString(StringRes.bussiness_towntishi));
            return false;
        }

        //详细地址
        if (TextUtils.isEmpty(addressEditText.getText().toString().trim())) {
            showToast(getString(StringRes.bussiness_detailadd));
            return false;
        }

        //营业执照
        if (TextUtils.isEmpty(imagePaths.get(3))) {
            showToast(getString(StringRes.bussiness_zhizhao));
            return false;
        }

        //签订协议
        if (!agreeCheckBox.isChecked()) {
            showToast(getString(StringRes.bussiness_xieyi));
            return false;
        }

        return true;
    }

    /**
     * Asks for camera and storage permission, then shows a popup. Camera leads to request 1 and
     * the album to request 2. If permission is denied, nothing happens.
     */
    public final void pickImageSource() {
        requestPermission(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                //拍照或相册
                new PersonalDataPopup(ApplicationStoreActivity.this, getWindow()).setListener(new PersonalDataPopup.PersonalDataListener() {
                    @Override
                    public void onBtn1() {//拍照
                        captureUri = createCaptureUri();
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Lets the camera app use the Uri it is given.
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // With EXTRA_OUTPUT the photo is written to captureUri, so case 1 reads
                        // that Uri and never the returned data Intent.
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                        startActivityForResult(captureIntent, 1);
                    }

                    @Override
                    public void onBtn2() {//相册
                        pendingIntent = new Intent(Intent.ACTION_PICK);
                        pendingIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(pendingIntent, 2);
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    /**
     * keys and values are parallel arrays matched by position, so an edit to one must keep the
     * same length and order in the other. img_card joins front and back as "front,back", and
     * agreement is always "1". selectedRegion and selectedTown must be non-null; validateForm
     * makes sure of this before uploadImages runs.
     */
    public final void submitApproval(List<String> imagePaths) {
        String[] keys = {"agreement", "name", "industry_id", "logo", "truename", "card_no", "img_card", "img_license", "province", "city", "county", "town", "province_code", "city_code", "county_code", "town_code", "detail"};
        String[] values = {"1", shopNameEditText.getText().toString().trim(), industryId, imagePaths.get(0), nameEditText.getText().toString().trim(), idCardEditText.getText().toString().trim(), imagePaths.get(1) + "," + imagePaths.get(2), imagePaths.get(3), selectedRegion.province.getName(), selectedRegion.city.getName(), selectedRegion.district.getName(), selectedTown.street.getName(), selectedRegion.province.getId(), selectedRegion.city.getId(), selectedRegion.district.getId(), selectedTown.street.getId(), addressEditText.getText().toString().trim()};
        presenter.postJson(ApiUrls.approvalUrl, presenter.buildParams(keys, values), true, 2);
    }

    public final void cropImage(Uri uri, int outputX, int outputY, int aspectX, boolean haveSquare) {
        // Deletes the previous crop output first, so only the latest crop file remains on disk.
        ImageStore.deleteUri(this, cropUri);
        cropUri = ImageCropper.crop(this, uri, outputX, outputY, aspectX, haveSquare);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous image, area or industry stays
        // in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Only the logo (type 0) is cropped; the other types are decoded and saved as
                    // files, then compressed in processSelectedImage.
                    if (imageType == 0) {
                        if (captureUri != null) {
                            cropImage(captureUri, 700, 700, 3, true);
                        }
                    } else {
                        try {
                            // Decodes the full camera image into memory before saving it with
                            // ImageStore.saveBitmapToFile.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), captureUri);
                            String path = ImageStore.saveBitmapToFile(bitmap);
                            if (path != null && new File(path).exists()) {
                                processSelectedImage(path);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if (imageType == 0) {
                        // Album logos are cropped like camera ones, but with the last crop flag
                        // false instead of true.
                        cropImage(data.getData(), 700, 700, 3, false);
                    } else {
                        Uri uri = data.getData();
                        // Reads the file path (DATA) and the byte size (SIZE) of the chosen image.
                        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        cursor.moveToFirst();
                        String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                        int size = cursor.getInt(cursor.getColumnIndex(proj[1]));
                        // Limit is 2 * 1024 * 1024 = 2,097,152 bytes. A 3,000,000-byte image is
                        // downsampled, compressed and saved again, while a 1,500,000-byte one is
                        // used as it is. If saving throws, the original path is kept.
                        if (size > (2 * 1024 * 1024)) {
                            try {
                                String imagePath = ImageStore.saveBitmapToFile(BitmapCompressor.compressBitmap(LocalAlbumLoader.decodeSampledBitmap(path)));
                                path = imagePath;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        cursor.close();

                        processSelectedImage(path);

                        // This break leaves the switch for non-logo images; the break below is
                        // reached only on the logo path.
                        break;
                    }
                    break;
                case 3:
                    // The crop result is read from cropUri, not from data.
                    handleSelectedImage(data);
                    break;
                case 4://选择行业
                    // The industry screen returns its choice as the name and id extras.
                    Bundle bundleData = data.getExtras();
                    String name = bundleData.getString("name");
                    industryTextView.setText(name);
                    industryId = bundleData.getString("id");
                    break;
                case SELECT_AREA:// 选择区县
                    if (data != null) {
                        selectedRegion = (AreaSelectActivity.SelectedArea) data.getParcelableExtra("addressInfo");
                        String address = String.format("%s-%s-%s", selectedRegion.province.getName(), selectedRegion.city.getName(), selectedRegion.district.getName());
                        cityTextView.setText(address);
                        // The old town belonged to the previous district, so it is cleared and the
                        // town hint is shown again.
                        selectedTown = null;
                        townTextView.setText(StringRes.addr_content_hint_town);
                    }
                    break;
                case SELECT_TOWN:// 选择镇
                    if (data != null) {
                        selectedTown = (AreaSelectActivity.SelectedArea) data.getParcelableExtra("addressInfo");
                        String address = String.format("%s", selectedTown.street.getName());
                        townTextView.setText(address);
                    }
                    break;
                case 7://支付页面返回
                    // Shown only when the payment screen returns RESULT_OK.
                    new BusinessJoinDialog(this).show();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses and the title bar back button both go through tryExit.
        tryExit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.hangye) {//选择商家分类
            pendingIntent = new Intent(this, IndustryActivity.class);
            pendingIntent.putExtra("name", industryTextView.getText().toString().trim());
            startActivityForResult(pendingIntent, 4);
        } else if (id == IdRes.dizhi) {//选择所在城市
            pendingIntent = new Intent(this, AreaSelectActivity.class);
            startActivityForResult(pendingIntent, SELECT_AREA);
        } else if (id == IdRes.townTextView) {//选择所在镇
            // Town choice needs the chosen district's id, passed as countryId. Without a region a
            // tip is shown; with an empty district id nothing happens.
            if (selectedRegion != null) {
                String countryId = selectedRegion.district.getId();

                if (!TextUtils.isEmpty(countryId)) {
                    pendingIntent = new Intent(this, AreaSelectActivity.class);
                    pendingIntent.putExtra("countryId", countryId);
                    startActivityForResult(pendingIntent, SELECT_TOWN);
                }
            } else {
                showTip(getString(StringRes.addr_set_town_suggest));
            }
        } else if (id == IdRes.shopicon) {//店标
            // imageType must be set before pickImageSource, because the result handlers use it to
            // choose the imagePaths slot.
            imageType = 0;
            pickImageSource();
        } else if (id == IdRes.shenfenzhengImg) {//正面照
            imageType = 1;
            pickImageSource();
        } else if (id == IdRes.shenfenzhengsImg) {//反面照
            imageType = 2;
            pickImageSource();
        } else if (id == IdRes.yingyezhizhaoImg) {//营业执照
            imageType = 3;
            pickImageSource();
        } else if (id == IdRes.yingyezhizhaosImg) {//营业执照（扩展）
            imageType = 4;
            pickImageSource();
        } else if (id == IdRes.approve) {//提交资质申请
            // Upload runs only after validation passes; uploadImages then calls submitApproval
            // itself.
            if (validateForm()) {
                uploadImages();
            }
        } else if (id == IdRes.xieyiTextView) {//认证协议
            // The agreement page is resolved by class name through ActivityRouter and opened
            // without expecting a result.
            pendingIntent = ActivityRouter.getIntent(this, "com.quanovio.app.my.agreement.AgreementWeb");
            pendingIntent.putExtra("title", getString(StringRes.app_string_254));
            pendingIntent.putExtra("type", "supply");
            startActivity(pendingIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(LayoutRes.activity_applicationstore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the requester so later replies no longer reach it.
        presenter.removeListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The launch Intent decides whether the fee row is shown and which amount it shows.
        pendingIntent = getIntent();

        if (pendingIntent.getBooleanExtra("is_enter_pay", false)) {
            feeLayout.setVisibility(View.VISIBLE);
            moneyTextView.setText(pendingIntent.getStringExtra("enter_pay_number"));
        }

        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                tryExit();
            }
        });

        // The requester is created here, and every request and onDestroy use it. The listener is
        // added before requestEnterInfo so the tag 4 reply reaches onMessage.
        presenter = new HttpRequester(this);
        presenter.addListener(this);

        requestEnterInfo();
    }

    @Override
    public void initView() {
        super.initView();
        titleBarView = (TitleBarView) findViewById(IdRes.title_bar);
        findViewById(IdRes.hangye).setOnClickListener(this);
        findViewById(IdRes.dizhi).setOnClickListener(this);
        shopIconView = (CircularImage) findViewById(IdRes.shopicon);
        shopIconView.setOnClickListener(this);
        approveButton = (Button) findViewById(IdRes.approve);
        approveButton.setOnClickListener(this);
        shopNameEditText = (EditText) findViewById(IdRes.shangjiamingcheng);
        industryTextView = (TextView) findViewById(IdRes.hangyeTextView);
        agreementTextView = (TextView) findViewById(IdRes.xieyiTextView);
        agreementTextView.setText(getString(StringRes.register_rules_end, getString(StringRes.app_name)));
        nameEditText = (EditText) findViewById(IdRes.xingmingEditText);
        idCardEditText = (EditText) findViewById(IdRes.shenfenzhengEditText);
        idCardFrontView = (ImageView) findViewById(IdRes.shenfenzhengImg);
        idCardFrontView.setOnClickListener(this);
        idCardBackView = (ImageView) findViewById(IdRes.shenfenzhengsImg);
        idCardBackView.setOnClickListener(this);
        cityTextView = (TextView) findViewById(IdRes.cityTextView);
        addressEditText = (EditText) findViewById(IdRes.addressEditText);
        licenseView = (ImageView) findViewById(IdRes.yingyezhizhaoImg);
        licenseView.setOnClickListener(this);
        licenseExtraView = (ImageView) findViewById(IdRes.yingyezhizhaosImg);
        licenseExtraView.setOnClickListener(this);
        findViewById(IdRes.xieyiTextView).setOnClickListener(this);
        feeLayout = (LinearLayout) findViewById(IdRes.feiyongLinearLayout);
        moneyTextView = (TextView) findViewById(IdRes.moneyTextView);
        agreeCheckBox = (CheckBox) findViewById(IdRes.okCheckBox);
        townTextView = (TextView) findViewById(IdRes.townTextView);
        townTextView.setOnClickListener(this);
    }

    /**
     * Skips empty paths and http URLs. Local files are compressed asynchronously with ARGB_8888.
     * The callback stores the output path in slot imageType and shows previews for slots 1 to 4.
     * Slot 0 gets no preview here, because the logo goes through handleSelectedImage.
     */
    public void processSelectedImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
            this.imagePath = path;
            //压缩图片
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            //保存图片的方式
            options.config = Bitmap.Config.ARGB_8888;
            //压缩图片
            FileCompressEngine request = Tiny.getInstance().source(this.imagePath).asFile();
            request.withOptions(options);
            request.compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    // On failure or an empty output path the slot and preview stay as they were.
                    if (isSuccess == true && !TextUtils.isEmpty(outfile)) {
                        imagePath = outfile;
                        imagePaths.set(imageType, imagePath);

                        switch (imageType) {
                            case 1:
                                ImageLoader.loadSimple(ApplicationStoreActivity.this, imagePaths.get(1), idCardFrontView);
                                break;
                            case 2:
                                ImageLoader.loadSimple(ApplicationStoreActivity.this, imagePaths.get(2), idCardBackView);
                                break;
                            case 3:
                                ImageLoader.loadSimple(ApplicationStoreActivity.this, imagePaths.get(3), licenseView);
                                break;
                            case 4:
                                ImageLoader.loadSimple(ApplicationStoreActivity.this, imagePaths.get(4), licenseExtraView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Finishes at once when the form is empty. Otherwise it creates the confirmation dialog on
     * first use and reuses it, and only Yes finishes the activity.
     */
    public final void tryExit() {
        if (isFormEmpty()) {
            finish();
        } else {
            if (exitDialog == null) {
                exitDialog = new AlertDialog2(this, "返回将清空所有已填数据");
                exitDialog.hideTitle();
                exitDialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        exitDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNo() {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        }
    }

    @Override
    public void onMessage(int tag, String message) {
        // A null reply is ignored for every tag.
        if (message != null) {
            switch (tag) {
                case 2://成功提交资质申请
                    // After a successful submission, a fee order is created only if enterInfo says
                    // a fee is due and the amount is above 0. enterInfo must already have been
                    // loaded by the tag 4 reply.
                    if ("true".equals(message)) {
                        //如果需要缴入会费
                        if ("true".equals(enterInfo.getIs_enter_pay()) && (new BigDecimal(enterInfo.getEnter_pay_number())).compareTo(BigDecimal.ZERO) > 0) {
                            // BigDecimal compares by value, so "0.00" counts as zero and leads to
                            // the join dialog, while "50" leads to a fee order.
                            submitEnterOrder();
                        } else {
                            new BusinessJoinDialog(this).show();
                        }
                    }
                    break;
                case 3://生成缴纳入会费订单
                    // The order id and table name from the reply go to the payment screen; its
                    // RESULT_OK return is handled as request 7.
                    QuickOrderEntity orderEntity = (QuickOrderEntity) presenter.getGson().fromJson(message, new TypeToken<QuickOrderEntity>() {
                    }.getType());

                    pendingIntent = ActivityRouter.getIntent(this, "com.quanovio.app.mall.PaymentOptions");
                    pendingIntent.putExtra("id", orderEntity.getOrder_id());
                    pendingIntent.putExtra("orderType", orderEntity.getTable_name());
                    pendingIntent.putExtra("fromPage", "ordersPage");
                    pendingIntent.putExtra("money", "money");
                    startActivityForResult(pendingIntent, 7);
                    break;
                case 4://获取入驻信息
                    EnterInfoBean enterInfoBean = (EnterInfoBean) presenter.getGson().fromJson(message, new TypeToken<EnterInfoBean>() {
                    }.getType());

                    // Stored first so a later tag 2 reply can read the fee settings.
                    enterInfo = enterInfoBean;
                    fillEnterInfo(enterInfo);
                    break;
            }
        }
    }

    public final void fillEnterInfo(EnterInfoBean enterInfoBean) {
        // Prefills only when approve_supply, after trimming, parses to 2; any other number leaves
        // the form blank.
        if (Integer.parseInt(enterInfoBean.getApprove_supply().trim()) != 2) {
            return;
        }

        ImageLoader.loadBitmapDisplay(this, enterInfoBean.getLogo(), shopIconView);
        // Server URLs go into slots 0 to 3 so uploadImages skips them and submits them unchanged.
        imagePaths.set(0, enterInfoBean.getLogo());
        shopNameEditText.setText(enterInfoBean.getSname());
        String industryName = "";
        final int industryLength = enterInfoBean.getIndustry().size();
        // Finds the industry whose iid equals industry_id; if several match, the last one wins. If
        // none matches, the text is empty and industryId keeps its previous value.
        for (int i = 0; i < industryLength; i++) {
            if (enterInfoBean.getIndustry_id().equals(enterInfoBean.getIndustry().get(i).getIid())) {
                industryName = enterInfoBean.getIndustry().get(i).getIname();
                industryId = enterInfoBean.getIndustry().get(i).getIid();
            }
        }
        industryTextView.setText(industryName);
        nameEditText.setText(enterInfoBean.getTruename());
        idCardEditText.setText(enterInfoBean.getCard_no());
        // img_card entry 0 is the front photo and entry 1 the back, matching slots 1 and 2.
        ImageLoader.loadBitmapDisplay(this, enterInfoBean.getImg_card().get(0), idCardFrontView);
        imagePaths.set(1, enterInfoBean.getImg_card().get(0));
        ImageLoader.loadBitmapDisplay(this, enterInfoBean.getImg_card().get(1), idCardBackView);
        imagePaths.set(2, enterInfoBean.getImg_card().get(1));

        // Rebuilds the area objects from the saved names and codes, so isFormEmpty, validateForm
        // and submitApproval treat them as already chosen.
        selectedRegion = new AreaSelectActivity.SelectedArea();
        selectedTown = new AreaSelectActivity.SelectedArea();
        City province = new City();
        province.setName(enterInfoBean.getProvince());
        province.setId(enterInfoBean.getProvince_code());
        City city = new City();
        city.setName(enterInfoBean.getCity());
        city.setId(enterInfoBean.getCity_code());
        City district = new City();
        district.setName(enterInfoBean.getCounty());
        district.setId(enterInfoBean.getCounty_code());
        City town = new City();
        town.setName(enterInfoBean.getTown());
        town.setId(enterInfoBean.getTown_code());
        selectedRegion.province = province;
        selectedRegion.city = city;
        selectedRegion.district = district;
        selectedTown.street = town;
        String address = String.format("%s-%s-%s", selectedRegion.province.getName(), selectedRegion.city.getName(), selectedRegion.district.getName());
        cityTextView.setText(address);
        String townstr = String.format("%s", selectedTown.street.getName());
        townTextView.setText(townstr);
        addressEditText.setText(enterInfoBean.getDetail());
        ImageLoader.loadBitmapDisplay(this, enterInfoBean.getImg_license(), licenseView);
        imagePaths.set(3, enterInfoBean.getImg_license());
    }

    /**
     * Ignores data and takes the crop path from cropUri. On Android 10 (Q) and later the path
     * comes from ImageStore.getFileFromUri instead. The logo is not passed through Tiny
     * compression.
     */
    public void handleSelectedImage(Intent data) {
        String newPath = cropUri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newPath = ImageStore.getFileFromUri(ApplicationStoreActivity.this, cropUri).toString();
        }

        imagePaths.set(0, newPath);
        ImageLoader.loadSimple(this, imagePaths.get(0), shopIconView);
    }
}
