/*
 * Runs a real-name verification form: the user enters a name and an ID number, picks front and
 * back card photos, and the screen submits them through the view model. On start it requests the
 * current verification state, and applyState fills the form and sets the step, field locking and
 * button visibility from the status. A submit goes through onClick, checkInput and uploadImages,
 * which compresses and uploads each newly picked photo. The upload observers store the returned
 * URLs and call submitInfo once both sides have one. A successful submit shows a dialog that can
 * close the screen.
 */
package com.quanovio.app.my.authentication;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.RxEventBus;
import app.base.fragment.PermissionCallback;
import app.common.core.media.picker.ImagePicker;
import app.common.ui.IntBox;
import d.s.a.z.approve.AuthenticationViewModel;
import app.common.ui.dialog.AlertDialog2;
import app.common.ui.dialog.PersonalDataPopup;
import app.util.IdCardUtils;
import app.util.ImageLoader;
import lib.shop.app.common.toast.ToastUtils;

import com.quanovio.app.mall.db.City;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.AreaSelectActivity;
import com.quanovio.app.pojo.ApproveInfo;
import com.quanovio.app.pojo.ApproveState;
import com.quanovio.app.ui.view.LeanTextView;
import com.quanovio.app.ui.view.StepProgressView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;
import com.zhihu.matisse.Matisse;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthenticationMVVM extends BaseActivity<AuthenticationViewModel> {
    @BindView(R.id.stepProgressView)
    public StepProgressView mStepProgressView;
    @BindView(R.id.zimg)
    public ImageView zimg;
    @BindView(R.id.bimg)
    public ImageView bimg;
    @BindView(R.id.zimgzhezhao)
    public LeanTextView zimgZhezhao;
    @BindView(R.id.bimgzhezhao)
    public LeanTextView bimgZhezhao;
    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.cardno)
    public EditText cardno;
    @BindView(R.id.approve)
    public Button approve;
    @BindView(R.id.area)
    public TextView area;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.town)
    public TextView town;
    @BindView(R.id.comments)
    public TextView comments;
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    /**
     * Last state delivered by the view model; applyState reads its fields directly, so it must be
     * set before applyState runs.
     */
    public ApproveState approveState;
    public PersonalDataPopup pickerDialog;
    /**
     * selectedArea holds province, city and district, and selectedTown holds only street; each is
     * filled either from the loaded state or from an address result in onActivityResult.
     */
    public AreaSelectActivity.SelectedArea selectedArea, selectedTown;
    /**
     * Set by the zimg or bimg click before the picker is built, and read later by setPickedImage
     * to decide which side a returned image belongs to.
     */
    public boolean pickingFront;

    /**
     * Holds the file that the camera capture under request code 1 writes to; onActivityResult
     * reads the photo path from here, not from the result intent.
     */
    public File cameraFile;
    /**
     * Each card side is held either as a local path waiting to upload or as a server URL:
     * setPickedImage sets the path and clears the URL, and an upload result sets the URL and
     * clears the path.
     */
    public String frontPath, backPath;
    public String frontUrl, backUrl;

    /**
     * Both permissions must be granted before a card click builds the picker popup.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void initData() {
        super.initData();
        // Loads with an empty parameter map; the answer arrives on the approveState observer
        // registered in initView.
        HashMap hashMap = new HashMap();
        this.getViewModel().loadApproveState(hashMap);
    }

    /**
     * Starts an upload for each side that has a local path, and submits directly only when nothing
     * is pending and both URLs exist. Example: frontPath is set and backUrl came from an earlier
     * load, so only the front compresses and uploads, and its observer then finds backUrl non-null
     * and calls submitInfo.
     */
    public final void uploadImages() {
        if (frontPath != null) {
            try {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;
                FileCompressEngine request = Tiny.getInstance().source(frontPath).asFile();
                request.withOptions(options);
                // When compression succeeds with a non-empty output file, that file replaces the
                // path; otherwise the original file is uploaded.
                request.compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (isSuccess && !TextUtils.isEmpty(outfile)) {
                            frontPath = outfile;
                        }
                        // The front photo goes through uploadSecondImage, so its URL returns on
                        // secondImageUrl; the back photo uses uploadFirstImage and returns on
                        // firstImageUrl.
                        getViewModel().uploadSecondImage("idcard", frontPath);
                    }
                });
            } catch (Exception e) {
                // If setting up compression throws, the uncompressed file is uploaded so the
                // submit can still proceed.
                e.printStackTrace();
                getViewModel().uploadSecondImage("idcard", frontPath);
            }
        }
        if (backPath != null) {
            try {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;
                FileCompressEngine request = Tiny.getInstance().source(backPath).asFile();
                request.withOptions(options);
                request.compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (isSuccess && !TextUtils.isEmpty(outfile)) {
                            backPath = outfile;
                        }
                        getViewModel().uploadFirstImage("idcard", backPath);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                getViewModel().uploadFirstImage("idcard", backPath);
            }
        }
        // Both URLs with no paths means neither side was re-picked since the state was loaded, so
        // no upload observer will trigger the submit and it has to happen here.
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(backUrl)) {
            if (frontPath == null && backPath == null) {
                submitInfo();
            }
        }
    }

    public final void submitInfo() {
        ApproveInfo approveInfo = new ApproveInfo();
        String truename = name.getText().toString().trim();
        String cardno = this.cardno.getText().toString().trim();
        // Joins the URLs front first, as in f.jpg,b.jpg; applyState reads imgCard back in the same
        // order, with index 0 going to zimg and index 1 to bimg.
        String uuid = frontUrl + "," + backUrl;
        approveInfo.setTrueName(truename);
        approveInfo.setCardNo(cardno);
        approveInfo.setImgCard(uuid);
        postApproveInfo(approveInfo);
    }

    /**
     * Returns true only when the name and ID number are filled, each card side has a photo, and
     * the number passes both the pattern and IdCardUtils; each failure shows a toast and returns
     * false.
     */
    public final boolean checkInput() {
        String cardname = name.getText().toString().trim();
        String cardno = this.cardno.getText().toString().trim();
        if (!TextUtils.isEmpty(cardname) && !TextUtils.isEmpty(cardno)) {
            // When any server URL exists, each side is satisfied by either its URL or a new local
            // path; for example, frontUrl from the server plus a newly picked backPath passes.
            // With no URLs at all, both local paths are required.
            if (!TextUtils.isEmpty(frontUrl) || !TextUtils.isEmpty(backUrl)) {
                if (TextUtils.isEmpty(frontUrl) && frontPath == null) {
                    ToastUtils.show(getString(R.string.user_approve_check_card));
                    return false;
                }
                if (TextUtils.isEmpty(backUrl) && backPath == null) {
                    ToastUtils.show(getString(R.string.user_approve_check_card));
                    return false;
                }
            } else {
                if (frontPath == null || backPath == null) {
                    ToastUtils.show(getString(R.string.user_approve_check_card));
                    return false;
                }
            }
            // Accepts 15 characters (14 digits plus one letter or digit) or 18 characters (17
            // digits plus one letter or digit); for example, 17 digits followed by X matches,
            // while 16 digits matches neither branch.
            final String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(cardno);
            if (!m.matches()) {
                ToastUtils.show(getString(R.string.user_approve_check_idcard));
                return false;
            } else {
                // 验证通过逻辑
                if (!IdCardUtils.isValidIdCard(cardno)) {
                    ToastUtils.show(getString(R.string.user_approve_check_idcard));
                    return false;
                }
            }
            return true;
        }
        ToastUtils.show(getString(R.string.user_approve_check));
        return false;
    }

    /**
     * Counterpart of disableFields; applyState uses the pair to lock the form for statuses 0 and 1
     * and unlock it for 2 and -1.
     */
    public final void enableFields() {
        approve.setEnabled(true);
        name.setEnabled(true);
        cardno.setEnabled(true);
        area.setEnabled(true);
        town.setEnabled(true);
        address.setEnabled(true);
        zimg.setEnabled(true);
        bimg.setEnabled(true);
    }

    public final void applyState() {
        if (!TextUtils.isEmpty(approveState.status)) {
            try {
                // NumberFormat parses the status text as a number, so 2 selects case 2. Text that
                // does not start with a number throws ParseException and skips the switch, and a
                // number with no case leaves the step and fields as they were. In both cases the
                // form values below are still filled in.
                int i = NumberFormat.getInstance().parse(approveState.status).intValue();
                switch (i) {
                    case 0:
                        // Statuses 0 and 1 both lock every field and hide approve, and differ only
                        // in the step shown, 2 or 3.
                        mStepProgressView.setStep(2);
                        disableFields();
                        approve.setVisibility(View.GONE);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mStepProgressView.setStep(3);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        approve.setVisibility(View.GONE);
                        disableFields();
                        break;
                    case 2:
                        // Status 2 reopens the form at step 4 and shows the server comment, when
                        // there is one, through the user_approve_comments format.
                        enableFields();
                        approve.setVisibility(View.VISIBLE);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        mStepProgressView.setStep(4);
                        if (!TextUtils.isEmpty(approveState.comment)) {
                            comments.setVisibility(View.VISIBLE);
                            comments.setText(String.format(getString(R.string.user_approve_comments), approveState.comment));
                        } else {
                            comments.setVisibility(View.GONE);
                        }
                        break;
                    case -1:
                        // Status -1 shows step 1 with an editable form and is the only case that
                        // leaves the visibility of zimgZhezhao and bimgZhezhao untouched.
                        mStepProgressView.setStep(1);
                        approve.setVisibility(View.VISIBLE);
                        enableFields();
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(approveState.truename)) {
            name.setText(approveState.truename);
        }
        if (!TextUtils.isEmpty(approveState.cardNo)) {
            cardno.setText(approveState.cardNo);
        }
        // The three names alone only set the area text; selectedArea is rebuilt only when all
        // three ids are also present, and otherwise it keeps its previous value.
        if (!TextUtils.isEmpty(approveState.province) && !TextUtils.isEmpty(approveState.city) && !TextUtils.isEmpty(approveState.county)) {
            area.setText(String.format(getString(R.string.user_approve_area_detail), approveState.province, approveState.city, approveState.county));
            if (!TextUtils.isEmpty(approveState.provinceId) && !TextUtils.isEmpty(approveState.cityId) && !TextUtils.isEmpty(approveState.countyId)) {
                selectedArea = new AreaSelectActivity.SelectedArea();
                selectedArea.province = new City(approveState.provinceId, approveState.province);
                selectedArea.city = new City(approveState.cityId, approveState.city);
                selectedArea.district = new City(approveState.countyId, approveState.county);
            }
        }
        if (!TextUtils.isEmpty(approveState.town)) {
            town.setText(approveState.town);
            if (!TextUtils.isEmpty(approveState.townId)) {
                selectedTown = new AreaSelectActivity.SelectedArea();
                selectedTown.street = new City(approveState.townId, approveState.town);
            }
        }
        if (!TextUtils.isEmpty(approveState.detail)) {
            address.setText(approveState.detail);
        }
        // Only a list of exactly two entries is used; the non-empty entries become frontUrl and
        // backUrl, so checkInput accepts the form without the photos being picked again.
        List<String> imgCard = approveState.imgCard;
        if (imgCard != null && imgCard != null && imgCard.size() == 2) {
            String z = imgCard.get(0);
            if (!TextUtils.isEmpty(z)) {
                frontUrl = z;
                ImageLoader.loadBitmapDisplay(this, z, zimg);
            }
            String f = imgCard.get(1);
            if (!TextUtils.isEmpty(f)) {
                backUrl = f;
                ImageLoader.loadBitmapDisplay(this, f, bimg);
            }
        }
    }

    public final void observeViewModel() {
        this.getViewModel().observe(this.getViewModel().approveState, new Observer<ApproveState>() {
            @Override
            public void onChanged(ApproveState data) {
                approveState = data;
                applyState();
            }
        });
        this.getViewModel().observe(this.getViewModel().secondImageUrl, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // A null result is ignored, which leaves frontPath set so the front still counts
                // as pending.
                if (data != null) {
                    frontUrl = data;
                    frontPath = null;
                    // Submits when the back URL is already known, either from the loaded state or
                    // from a back upload that finished first; while the back upload is still
                    // running, backUrl is null and the back observer submits instead.
                    if (backUrl != null) {
                        submitInfo();
                    }
                }
            }
        });
        this.getViewModel().observe(this.getViewModel().firstImageUrl, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (data != null) {
                    backUrl = data;
                    backPath = null;
                    if (frontUrl != null) {
                        submitInfo();
                    }
                }
            }
        });
        this.getViewModel().observe(this.getViewModel().submitResult, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                // Each submit result posts IntBox(4) to RxEventBus subscribers and then shows a
                // fixed confirmation message.
                RxEventBus.getInstance().post(new IntBox(4));
                AlertDialog2 alertDialog = new AlertDialog2(AuthenticationMVVM.this, "资料提交成功，我们将在2个工作\n日内进行审核，请耐心等待");
                alertDialog.hideButtons();
                alertDialog.hideTitle();
                alertDialog.setYesTextColor(R.color.default_theme_color);
                // Only onYes closes the screen; the dialog's buttons and title are hidden.
                alertDialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        finish();
                    }

                    @Override
                    public void onNo() {

                    }
                });
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        });
    }

    public final void showImagePicker() {
        // A new popup is built on each call; its first option captures a photo under request code
        // 1, and its second picks one gallery image under request code 2, both handled in
        // onActivityResult.
        pickerDialog = new PersonalDataPopup(this, this.getWindow());
        pickerDialog.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onBtn1() {
                cameraFile = ImagePicker.with(AuthenticationMVVM.this).takePhoto(1);
            }

            @Override
            public void onBtn2() {
                ImagePicker.with(AuthenticationMVVM.this).pickImages(2, 1);
            }
        });
    }

    public final void disableFields() {
        approve.setEnabled(false);
        name.setEnabled(false);
        cardno.setEnabled(false);
        area.setEnabled(false);
        town.setEnabled(false);
        address.setEnabled(false);
        zimg.setEnabled(false);
        bimg.setEnabled(false);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        //设置监听
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        zimgZhezhao.setText(getString(R.string.only_appname) + getString(R.string.app_name));
        bimgZhezhao.setText(getString(R.string.only_appname) + getString(R.string.app_name));
        observeViewModel();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_authentication_mvvm;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 come from the picker popup; codes 100 and 200 carry an addressInfo extra
        // for the area and the town, and they are checked after the switch, so they do not need
        // cases here.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (cameraFile != null) {
                        setPickedImage(cameraFile.getAbsolutePath());
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    List<Uri> list = Matisse.obtainResult(data);
                    // Only the first URI is used, matching the limit of one image passed to
                    // pickImages.
                    if (list != null && list.size() > 0) {
                        setPickedImage(ImagePicker.getPath(list.get(0)));
                    }
                }
                break;
        }
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) { // 选择地址返回
            selectedArea = data.getParcelableExtra("addressInfo");
            // Joins the names with hyphens, so province A, city B and district C show as A-B-C.
            String adr = String.format("%s-%s-%s", selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName());
            area.setText(adr);
        }
        if (requestCode == 200 && resultCode == RESULT_OK && null != data) { // 选择地址返回
            selectedTown = data.getParcelableExtra("addressInfo");
            String adr2 = String.format("%s", selectedTown.street.getName());
            town.setText(adr2);
        }
    }

    /**
     * Clearing the matching URL makes checkInput and uploadImages treat that side as pending until
     * its new upload returns a URL.
     */
    public final void setPickedImage(String path) {
        if (pickingFront) {
            frontPath = path;
            frontUrl = null;
            ImageLoader.loadSimple(this, path, zimg);
        } else {
            backPath = path;
            backUrl = null;
            ImageLoader.loadSimple(this, path, bimg);
        }
    }

    @OnClick({R.id.zimg, R.id.bimg, R.id.approve})
    public void onClick(View view) {
        if (view.getId() == R.id.zimg) {
            checkPermissions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // The side is recorded only once permissions are granted; a denial does
                    // nothing.
                    pickingFront = true;
                    showImagePicker();
                }

                @Override
                public void onDenied(List<String> deniedList) {

                }
            });
        } else if (view.getId() == R.id.bimg) {
            checkPermissions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    pickingFront = false;
                    showImagePicker();
                }

                @Override
                public void onDenied(List<String> deniedList) {

                }
            });
        } else if (view.getId() == R.id.approve) {
            // Validation gates the whole upload; submitInfo runs only after uploadImages or the
            // upload observers find both URLs.
            if (checkInput()) {
                uploadImages();
            }
        }
    }

    public final void postApproveInfo(ApproveInfo info) {
        this.getViewModel().submitApprove(info);
    }
}
