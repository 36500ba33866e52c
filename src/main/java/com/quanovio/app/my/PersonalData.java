/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, mobile, user number,
 * birthday, detail address and a four-level area. loadUserInfo fills the views from the cached
 * account in AppContext. Each edit builds a fresh Account holding only the changed fields and
 * passes it to updateAccount, which sends it through WalletApi and reloads the views on success.
 * Avatar changes go from the gerenziliao click through a permission request and a bottom popup, to
 * camera capture or gallery pick, then to cropping and finally to uploadAvatar. The request codes
 * tie each of those steps together in onActivityResult. The captureUri and cropUri fields carry
 * the image between steps.
 */
package com.quanovio.app.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import io.reactivex.functions.Consumer;
import app.core.AppContext;
import app.api2.WalletApi;
import app.base.fragment.PermissionCallback;
import app.common.ui.dialog.SettingDialog;
import app.util.DensityUtil;
import app.util.EmojiUtils;
import app.util.FileUriUtils;
import app.util.ImageCropper;
import app.util.ImageLoader;
import app.util.ImageStore;
import lib.shop.app.util.upload.UploadCallback;
import app.ui.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 */
public class PersonalData extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only by the area-picker result (request code 100); selectedAddress holds the joined
     * names that were shown in selectAddressText.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    public String selectedAddress;
    /**
     * 相机拍摄返回图片Uri
     */
    public Uri captureUri;

    /**
     * 裁剪返回图片Uri
     */
    public Uri cropUri;
    /**
     * Reused by the erweima, shouhuodizhi and address_layout clicks, so it only holds the most
     * recently launched intent.
     */
    public Intent intent;
    /**
     * Both are created on the first openPopupWindow call and then reused; popupView's three
     * buttons report back to this activity's onClick.
     */
    public PopupWindow popupWindow;
    public View popupView;
    public TitleBarView titleBar;
    public CircularImage avatarImage;

    public TextView addressDetailText;
    public TextView selectAddressText;
    public TextView nickNameText;
    public RadioGroup genderGroup;
    public TextView mobileText;
    public TextView birthdayText;
    public TextView userNoText;

    /**
     * Shown by updateAccount and dismissed by its callback and by the avatar upload callback.
     */
    public LoadingDialog progressDialog;

    /**
     * Set from the launching intent's data URI in onResume; they are only printed and logged
     * there.
     */
    public String host;
    public String dataString;
    public String id;
    public String path;
    public String encodedPath;
    public String queryString;

    /**
     * Requested together before the avatar popup opens; it opens only if onGranted is called.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personaldata);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads getIntent() on every resume, so the same data URI is parsed again each time the
        // screen comes back.
        Intent intent = getIntent();
        intent.getScheme();
        Uri data = intent.getData();
        // Without a data URI the fields keep their earlier values, which are null on the first
        // resume.
        if (data != null) {
            host = data.getHost();
            dataString = intent.getDataString();
            id = data.getQueryParameter("d");
            path = data.getPath();
            encodedPath = data.getEncodedPath();
            queryString = data.getQuery();
            System.out.println("host:" + host);
            System.out.println("dataString:" + dataString);
            System.out.println("id:" + id);
            System.out.println("path:" + path);
            System.out.println("path1:" + encodedPath);
            System.out.println("queryString:" + queryString);
        }
        // String.valueOf turns a null field into the text "null", so the log call cannot fail on a
        // missing value.
        Log.i("DEV+++", String.valueOf(dataString));
        Log.i("DEV+++", String.valueOf(queryString));
    }

    /**
     * Reads the account cached in AppContext, not the server, so it shows whatever updateAccount
     * or uploadAvatar last left there.
     */
    public final void loadUserInfo() {
        Account accountInfo = AppContext.getInstance().getAccount();

        ImageLoader.loadBitmapDisplay(this, accountInfo.getIco(), avatarImage);

        nickNameText.setText(accountInfo.getNickName());
        String gendre = accountInfo.getGender();

        // Gender "0" checks man_rb and "1" checks woman_rb; any other value leaves the group as it
        // was. updateGender uses the same mapping in reverse.
        if (gendre.equals("0")) {
            genderGroup.check(R.id.man_rb);
        } else if (gendre.equals("1")) {
            genderGroup.check(R.id.woman_rb);
        }
        mobileText.setText(accountInfo.getAccount());
        userNoText.setText(accountInfo.getUserName());
        // An empty or null address keeps the text the layout already shows instead of clearing it.
        if (accountInfo.getAddress() != null && !"".equals(accountInfo.getAddress())) {
            addressDetailText.setText(accountInfo.getAddress());
        }
        if (accountInfo.getProvince() != null && !"".equals(accountInfo.getProvince())) {
            // Only the province is checked for emptiness. Province "A", city "B", county "C" and
            // town "D" give "A-B-C-D".
            selectAddressText.setText(String.format("%s-%s-%s-%s", accountInfo.getProvince(), accountInfo.getCity(), accountInfo.getCounty(), accountInfo.getTown()));
        }
        birthdayText.setText(accountInfo.getBirthday());
    }

    /**
     * 创建拍摄的临时图片uri
     */
    public final Uri createCaptureUri() {
        // The millisecond timestamp is appended straight after ImageStore.storageDir, for example
        // the prefix plus "12345.jpg". The prefix must therefore end with a path separator for the
        // file to land inside that directory.
        long currentTimeMillis = System.currentTimeMillis();
        String imageFileName = ImageStore.storageDir + currentTimeMillis + ".jpg";
        File storageDir = new File(ImageStore.storageDir);
        // Only the directory is created; the image file itself is left for the camera app to
        // write.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = new File(imageFileName);
        // The returned Uri is handed to the camera as EXTRA_OUTPUT and kept in captureUri for the
        // REQUEST_CAPTURE result.
        return FileUriUtils.getFileUri(this, file);
    }

    @Override
    public void initViews() {
        // The view with id head gets this activity as click listener and is also the avatarImage.
        // Tapping it therefore opens the full-size avatar, while the gerenziliao row starts the
        // change flow.
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        findViewById(R.id.gerenziliao).setOnClickListener(this);
        findViewById(R.id.head).setOnClickListener(this);
        findViewById(R.id.nicheng).setOnClickListener(this);
        findViewById(R.id.erweima).setOnClickListener(this);
        addressDetailText = (TextView) findViewById(R.id.addressdetil);
        selectAddressText = (TextView) findViewById(R.id.select_address);
        findViewById(R.id.address_layout).setOnClickListener(this);
        avatarImage = (CircularImage) findViewById(R.id.head);
        nickNameText = (TextView) findViewById(R.id.nick);
        genderGroup = (RadioGroup) findViewById(R.id.sex_rg);
        mobileText = (TextView) findViewById(R.id.mobile);
        birthdayText = (TextView) findViewById(R.id.birthdaynum);
        userNoText = (TextView) findViewById(R.id.userno);

        findViewById(R.id.shouhuodizhi).setOnClickListener(this);

        // Created once here and shared by every updateAccount call, so initViews must run before
        // any edit is sent.
        progressDialog = new LoadingDialog(this, getString(R.string.hold_on));

        addressDetailText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);

    }

    /**
     * 显示修改昵称
     */
    public final void showNicknameDialog() {
        // The dialog is pre-filled with the nickname currently on screen, so the user edits it
        // rather than retyping it.
        final SettingDialog settingDialog = new SettingDialog(this, "");
        String orginal = nickNameText.getText().toString();
        if (!TextUtils.isEmpty(orginal))
            settingDialog.setMessage(orginal);

        settingDialog.setPositiveListnner((v) -> {
            String result = settingDialog.getMessage();

            // Empty input closes the dialog without sending anything.
            if (!TextUtils.isEmpty(result)) {

                // On emoji the listener returns before dismissDialog, so the dialog stays open for
                // correction. The address and birthday dialogs follow the same pattern.
                if (EmojiUtils.containsEmoji(result)) {
                    showToast(getString(R.string.nicename_emoji));
                    return;
                }

                // A new Account carries only the nickname, not a copy of the cached one.
                Account account = new Account();
                account.setNickName(result);
                updateAccount( account);
            }
            settingDialog.dismissDialog();

        });
        settingDialog.showDialog();
    }

    /**
     * Capture, pick and crop results are told apart by these codes in onActivityResult; the area
     * picker uses the literal 100.
     */
    private final int REQUEST_CAPTURE = 1;
    private final int REQUEST_PICK = 2;
    private final int REQUEST_CROP = 3;

    /**
     * Receives the checked radio button id. Any id other than man_rb or woman_rb sends nothing.
     */
    public final void updateGender(int right) {
        final Account account = new Account();
        switch (right) {
            case R.id.man_rb:
                account.setGender("0");
                updateAccount(account);
                break;

            case R.id.woman_rb:
                account.setGender("1");
                updateAccount(account);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely, so a cancelled camera leaves
        // captureUri pointing at a file that was never written.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    if (captureUri != null) {
                        // Camera output is cropped to 700 by 700. The true flag asks ImageCropper
                        // for file-path handling, which the gallery branch passes as false.
                        cropImage(captureUri, 700, 700, REQUEST_CROP, true);
                    }
                    break;
                case REQUEST_CROP:
                    //上传图片
                    uploadAvatar(data);
                    break;
                case REQUEST_PICK:
                    // The picked image's Uri comes from the result Intent's data and goes straight
                    // to the same 700 by 700 crop.
                    Uri uri = data.getData();
                    cropImage(uri, 700, 700, REQUEST_CROP,false);
                    break;

                // The result of the AreaSelectActivity launched from address_layout with request
                // code 100.
                case 100:

                    selectedArea = data.getParcelableExtra("addressInfo");

                    // Relies on all four levels being present, which matches the useFourLevel flag
                    // sent with the request.
                    selectedAddress = String.format("%s-%s-%s-%s", selectedArea.province.getName(),
                            selectedArea.city.getName(),
                            selectedArea.district.getName(),
                            selectedArea.street.getName());

                    selectAddressText.setText(selectedAddress);

                    // Each level's name and id are sent together, so the server receives both the
                    // readable area and its codes in one update.
                    Account account = new Account();
                    account.setProvince(selectedArea.province.getName());
                    account.setProvince_code(selectedArea.province.getId());

                    account.setCity(selectedArea.city.getName());
                    account.setCity_code(selectedArea.city.getId());

                    account.setCounty(selectedArea.district.getName());
                    account.setCounty_code(selectedArea.district.getId());

                    account.setTown(selectedArea.street.getName());
                    account.setTown_code(selectedArea.street.getId());
                    updateAccount( account);
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gerenziliao:
                // The avatar popup opens only after both camera and storage permissions are
                // granted; a denial silently does nothing.
                requestPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openPopupWindow();
                    }

                    @Override
                    public void onDenied(List<String> fails) {

                    }
                });
                break;
            case R.id.head:
                // A missing account or an empty icon URL means no preview opens.
                Account accountInfo = AppContext.getInstance().getAccount();
                String url = accountInfo == null ? "" : accountInfo.getIco();

                if (!TextUtils.isEmpty(url)) {
                    ArrayList<LocalFile> list = new ArrayList<LocalFile>();
                    LocalFile localFileBean = new LocalFile();
                    localFileBean.setIshttp(true);
                    localFileBean.setOriginalUri(url);
                    list.add(localFileBean);
                    Intent galleryIntent = new Intent(this, GalleryActivity.class);
                    // The preview gets a one-item list marked as a remote image, with the position
                    // passed as the string "1" and the delete button hidden.
                    galleryIntent.putExtra("position", "1");
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
                    galleryIntent.putExtras(bundle);
                    galleryIntent.putExtra("showDelBtn", false);
                    startActivity(galleryIntent);
                }
                break;
            case R.id.nicheng:
                showNicknameDialog();
                break;

            // Camera option from the popup: a fresh capture Uri is made each time, so a later
            // capture never overwrites an earlier file.
            case R.id.btn1:

                captureUri = createCaptureUri();

                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The read grant lets the camera app access the Uri from FileUriUtils.
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(captureIntent, REQUEST_CAPTURE);
                popupWindow.dismiss();
                break;
            case R.id.btn2:
                // The gallery option asks for any image from external media; the chosen Uri comes
                // back as REQUEST_PICK.
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUEST_PICK);
                popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
            case R.id.erweima:
                intent = new Intent(this, MyQR.class);
                startActivity(intent);
                break;
            // Free-text detail address, saved with the same empty and emoji checks as the
            // nickname.
            case R.id.addressdetil:
                final SettingDialog dialog = new SettingDialog(this, getString(R.string.detail_addr));
                dialog.setPositiveListnner(new View.OnClickListener() {
                    public void onClick(View view) {
                        String result = dialog.getMessage();
                        if (!TextUtils.isEmpty(result)) {

                            if (EmojiUtils.containsEmoji(result)) {
                                showToast(getString(R.string.nicename_emoji));
                                return;
                            }

                            Account account = new Account();
                            account.setAddress(result);
                            PersonalData.this.updateAccount( account);
                        }
                        dialog.dismissDialog();
                    }
                });
                dialog.showDialog();
                break;
            // The birthday is taken as typed text, with no date parsing or format check before it
            // is sent.
            case R.id.birthdaynum:
                final SettingDialog birth = new SettingDialog(this, getString(R.string.shengri));

                birth.setPositiveListnner(new View.OnClickListener() {
                    public void onClick(View view) {
                        String result = birth.getMessage();
                        if (!TextUtils.isEmpty(result)) {
                            if (EmojiUtils.containsEmoji(result)) {
                                showToast(getString(R.string.nicename_emoji));
                                return;
                            }
                            Account account = new Account();
                            account.setBirthday(result);
                            PersonalData.this.updateAccount(account);
                        }
                        birth.dismissDialog();
                    }
                });
                birth.showDialog();
                break;
            case R.id.shouhuodizhi:
                intent = new Intent(this, Address.class);
                startActivity(intent);
                break;
            // Opens the area picker for a four-level result; the choice is handled in
            // onActivityResult under code 100.
            case R.id.address_layout:
                intent = new Intent(this, AreaSelectActivity.class);
                intent.putExtra("useFourLevel", true);
                startActivityForResult(intent, 100);
                break;
        }

    }

    /**
     * The first call inflates the layout, builds the window and installs the dismiss listener.
     * Later calls only dim the screen and show the same window again.
     */
    public final void openPopupWindow() {
        if (popupWindow == null) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
                popupView.findViewById(R.id.btn1).setOnClickListener(this);
                popupView.findViewById(R.id.btn2).setOnClickListener(this);
                popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setAnimationStyle(R.style.dialogAnim);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // The activity window is dimmed to half alpha while the popup is up.
            DensityUtil.setWindowAlpha(0.5f, PersonalData.this.getWindow());
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

            // Registered once, so every later dismissal, including those from btn1, btn2 and
            // btn_cancel, restores full alpha.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DensityUtil.setWindowAlpha(1.0f, PersonalData.this.getWindow());
                }
            });
        } else {
            DensityUtil.setWindowAlpha(0.5f, PersonalData.this.getWindow());
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    public void initListeners() {
        super.initListeners();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onActionClick() {
            }
        });

        // The fields are filled before the gender listener is attached, so the initial check() is
        // not reported as a user change and does not send an update.
        loadUserInfo();

        // Every later gender change, including one caused by a reload, goes to updateGender.
        genderGroup.setOnCheckedChangeListener((radioGroup, right) -> updateGender(right));
    }

    /**
     * Stores the Uri that ImageCropper returns, which uploadAvatar reads later; a new crop
     * replaces the previous value.
     */
    public final void cropImage(Uri origUri, int width, int height, int reqeustCode,boolean needFilePath) {
        cropUri = ImageCropper.cropImage(this,origUri,width,height,reqeustCode,needFilePath);
    }


    /**
     * 用户Avatar 上传
     */
    public void uploadAvatar(Intent intent) {
        // Depends on cropUri set by cropImage during the same capture or pick flow.
        final String filePath = cropUri.getPath();

        // On Android Q and above the cropped image is resolved to a file through
        // ImageStore.getFileFromUri; older versions use the Uri's path directly.
        ImageStore.compressOne(this, "avatar", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        ImageStore.getFileFromUri(this, cropUri).toString() : filePath
                , new UploadCallback() {

                    @Override
                    public void onComplete(String url) {
                        progressDialog.dismissLoading();

                        // The cropped file is deleted once the upload finishes, whether or not a
                        // URL came back.
                        ImageStore.deleteUri(PersonalData.this, cropUri);

                        if (!TextUtils.isEmpty(url)) {
                            // The cached account gets the new icon at once, while the server
                            // receives a separate Account with only the icon set.
                            Account account = AppContext.getInstance().getAccount();
                            account.setIco(url);
                            Account account2 = new Account();
                            account2.setIco(url);
                            PersonalData.this.updateAccount(account2);
                        }


                    }
                }
        );
    }

    /**
     * Shared by every edit on this screen. On success the views are rebuilt from the cached
     * account, and on failure the server's info text is shown.
     */
    public final void updateAccount(final Account account) {
        progressDialog.showLoading();
        WalletApi.getInstance().setUserInfo(account, (Consumer<Result>) result -> {
            progressDialog.dismissLoading();
            // A null result only closes the loading dialog, with no message.
            if (result != null) {
                if (result.isSuccess()) {
                    showToast(getString(R.string.person_info_update_success));
                    loadUserInfo();
                } else {
                    showToast(result.getInfo());
                }
            }
        });
    }
}
