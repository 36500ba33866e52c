/*
 * Builds the screen where the user picks skills they can offer and skills they want, adds an
 * optional note and up to three photos, and publishes an exchange request. initView binds the
 * views and gives the tag and image adapters the same lists (canSkills, wantSkills, localFiles)
 * that the handlers change. initListener attaches the handlers and then calls loadSkills, which
 * fills both skill lists from SkillRepository. Because loadSkills uses loadingDialog and the
 * adapters, initView must run before initListener. publish collects the selected names, runs
 * uploadImages, then submitSkills sends everything and closes the screen on success; photos come
 * back through onActivityResult from the camera (request 100) or the picker (request 200).
 */
package com.quanovio.app.my.skill;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.my.skill.bean.SkillBean;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.ui.dialog.LoadingDialog;
import app.util.BitmapCompressor;
import app.util.DensityUtil;
import app.util.ImageStore;
import app.base.common.util.upload.UploadListener;
import app.core.RxEventBus;
import app.common.core.media.picker.ImagePicker;
import app.api2.WalletApi;
import app.common.ui.IntBox;
import app.skill.ExchangeSkillListener;
import app.skill.adapter.SkillTagAdapter;
import app.skill.adapter.PublishImageAdapter;
import app.skill.api.SkillRepository;
import app.skill.input.SkillTitleWatcher;
import app.common.ui.dialog.AlertDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExChangeSkillActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;

    @BindView(R.id.skills_can_gv)
    public NoScrollGridView mSkillsCanGv;

    @BindView(R.id.input_can_skill_etv)
    public EditText mInputCanSkillEtv;

    @BindView(R.id.add_can_skill_btn)
    public Button mAddCanSkillBtn;

    @BindView(R.id.add_can_ly)
    public LinearLayout mAddCanLy;

    @BindView(R.id.skills_want_gv)
    public NoScrollGridView mSkillsWantGv;

    @BindView(R.id.input_want_skill_etv)
    public EditText mInputWantSkillEtv;

    @BindView(R.id.add_want_skill_btn)
    public Button mAddWantSkillBtn;

    @BindView(R.id.add_want_ly)
    public LinearLayout mAddWantLy;

    @BindView(R.id.note_ev)
    public EditText mNoteEv;

    @BindView(R.id.note_num_tv)
    public TextView mNoteNumTv;

    @BindView(R.id.skills_img_gv)
    public NoScrollGridView mSkillsImgGv;

    @BindView(R.id.publish_btn)
    public Button mPublishBtn;

    /**
     * Skills the user offers, shared with canSkillAdapter; an entry counts as selected only when
     * isHas == 1. A grid click whose position equals this list's size is treated as the trailing
     * add cell.
     */
    public List<SkillBean> canSkills = new ArrayList<>();
    public List<SkillBean> wantSkills = new ArrayList<>();
    /**
     * Each adapter wraps one of the lists above, so the code changes the list and then calls
     * notifyDataSetChanged instead of handing over new data.
     */
    public SkillTagAdapter canSkillAdapter ,wantSkillAdapter;

    public Unbinder unbinder;
    public SkillRepository skillRepository = SkillRepository.getInstance();
    public PopupWindow photoPopup;
    /**
     * Checked through checkPermissions before the photo source popup can open.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public PublishImageAdapter imageAdapter;
    /**
     * Chosen photos, capped at three by the camera branch check, the picker count and the limit
     * passed to PublishImageAdapter.
     */
    public List<LocalFile> localFiles = new ArrayList<>();

    public LoadingDialog loadingDialog;

    /**
     * The returned WalletApi instance is discarded; the call is made only for getInstance's own
     * effect.
     */
    public ExChangeSkillActivity() {
        WalletApi.getInstance();
    }

    // Entry point for the title bar listener to show the exit confirmation
    public static void onBackClick(ExChangeSkillActivity activity) {
        activity.showExitDialog();
    }

    // Entry point for the permission listener to show the photo source chooser
    public static void onPhotoPopupClick(ExChangeSkillActivity activity) {
        activity.showPhotoPopup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; view binding and adapter setup happen in initView.
        setContentLayout(R.layout.activity_exchange_skill);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran; unbind clears every bound view field.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both title bar buttons lead to the same exit confirmation.
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                ExChangeSkillActivity.onBackClick(ExChangeSkillActivity.this);
            }

            @Override
            public void onRightClick() {
                ExChangeSkillActivity.onBackClick(ExChangeSkillActivity.this);
            }
        });

        mSkillsCanGv.setOnItemClickListener(((parent, view, position, id) -> {
            // Position equal to the list size is the extra add cell, which toggles the offer input
            // row (index 1).
            if (position == canSkills.size()) {
                toggleAddLayout(1);
            } else {
                SkillBean skillBean = canSkills.get(position);
                // Entries without a name are ignored; otherwise isHas flips, so 1 becomes 0 and
                // any other value, such as 0 from the server, becomes 1.
                if (null != skillBean && !TextUtils.isEmpty(skillBean.name)) {
                    if (skillBean.isHas == 1) {
                        skillBean.isHas = 0;
                    }else{
                        skillBean.isHas = 1;
                    }
                    canSkillAdapter.notifyDataSetChanged();
                }
            }
        }));

        mSkillsWantGv.setOnItemClickListener(((parent, view, position, id) -> {
            // Same as the offer grid, but for wanted skills and the want input row (index 2).
            if (position == wantSkills.size()) {
                toggleAddLayout(2);
            } else {
                SkillBean skillBean = wantSkills.get(position);
                if (null != skillBean && !TextUtils.isEmpty(skillBean.name)) {
                    if (skillBean.isHas == 1) {
                        skillBean.isHas = 0;
                    }else{
                        skillBean.isHas = 1;
                    }
                    wantSkillAdapter.notifyDataSetChanged();
                }
            }
        }));

        mAddCanSkillBtn.setOnClickListener(v -> {
            addCanSkill();
        });
        mInputCanSkillEtv.addTextChangedListener(new SkillTitleWatcher(this, mInputCanSkillEtv, mAddCanSkillBtn));

        mAddWantSkillBtn.setOnClickListener(v -> {
            addWantSkill();
        });
        mInputWantSkillEtv.addTextChangedListener(new SkillTitleWatcher(this, mInputWantSkillEtv, mAddWantSkillBtn));

        mPublishBtn.setOnClickListener(v -> {
            publish();
        });

        // Runs last, after every handler is attached, and needs the adapters and loadingDialog
        // created in initView.
        loadSkills();

    }

    /**
     * Trims the input, rejects it when empty, and rejects an exact, case-sensitive match of an
     * existing name, so "Guitar" and "guitar" can both be added. A new entry starts selected
     * (isHas 1). The input field is not cleared afterwards.
     */
    public final void addCanSkill() {
        String skill = mInputCanSkillEtv.getText().toString().trim();
        if(TextUtils.isEmpty(skill)){
            showToast(getString(R.string.skill_input_hint));
            return;
        }
        for (SkillBean bean : canSkills){
            if(!TextUtils.isEmpty(bean.name) && bean.name.equals(skill)){
                showToast(getString(R.string.skill_add_error_df));
                return;
            }
        }
        if(canSkills != null){
            SkillBean skillBean = new SkillBean();
            skillBean.name = skill;
            skillBean.isHas = 1;
            canSkills.add(skillBean);
            canSkillAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rules as addCanSkill, applied to the wanted list and its input field.
     */
    public final void addWantSkill() {
        String skill = mInputWantSkillEtv.getText().toString().trim();
        if(TextUtils.isEmpty(skill)){
            showToast(getString(R.string.skill_input_hint));
            return;
        }
        for (SkillBean bean : wantSkills){
            if(!TextUtils.isEmpty(bean.name) && bean.name.equals(skill)){
                showToast(getString(R.string.skill_add_error_df));
                return;
            }
        }
        if(wantSkills != null){
            SkillBean skillBean = new SkillBean();
            skillBean.name = skill;
            skillBean.isHas = 1;
            wantSkills.add(skillBean);
            wantSkillAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends two independent requests, each clearing its own list just before it starts, and the
     * first callback to arrive dismisses the shared dialog. On failure the result, which may be
     * null, goes to handleResult and the list stays empty.
     */
    public final void loadSkills() {
        wantSkills.clear();
        loadingDialog.show();
        skillRepository.loadSkills(null, result-> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                if (null != result.getData() && result.getData().size() > 0) {
                    // Wanted skills keep the isHas values the server returned, so they start
                    // selected only if the server marked them.
                    wantSkills.addAll(result.getData());
                }
                wantSkillAdapter.notifyDataSetChanged();
            } else {
                handleResult(result);
            }
        });

        canSkills.clear();
        skillRepository.loadMySkills(null, result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                if (null != result.getData() && result.getData().size() > 0) {
                    canSkills.addAll(result.getData());
                    // Every skill the user already has is forced to selected, so republishing
                    // without changes resends all of them.
                    for (int i=0; i<canSkills.size() ;i++){
                        SkillBean skillBean = canSkills.get(i);
                        skillBean.isHas = 1;
                    }
                }
                canSkillAdapter.notifyDataSetChanged();
            } else {
                handleResult(result);
            }
        });
    }

    /**
     * Joins the names of selected, named skills in list order with commas, e.g. selected "A" and
     * "B" give "A,B," and later "A,B". Each side needs at least one and at most five selections.
     * Only then does it show the dialog and upload the photos, and it submits only if the upload
     * reports success.
     */
    public final void publish() {
        int canSize = 0;
        String canStr = "";
        for (SkillBean skillBean : canSkills){
            if(!TextUtils.isEmpty(skillBean.name) && skillBean.isHas == 1){
                canSize++;
                canStr += skillBean.name+",";
            }
        }
        // An empty string here means no skill was both named and selected.
        if(TextUtils.isEmpty(canStr)){
            showToast(getString(R.string.exchange_save_can_error));
            return;
        }

        int wantSize = 0;
        String wantStr = "";
        for (SkillBean skillBean : wantSkills){
            if(!TextUtils.isEmpty(skillBean.name) && skillBean.isHas == 1){
                wantSize ++;
                wantStr += skillBean.name+",";
            }
        }
        if(TextUtils.isEmpty(wantStr)){
            showToast(getString(R.string.exchange_save_want_error));
            return;
        }
        // Checked after both emptiness checks, so a missing side is reported first; e.g. six
        // offered and one wanted shows the limit toast.
        if(canSize > 5 || wantSize > 5){
            showToast(getString(R.string.skill_num_selecte_limit));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // canStr is not empty at this point, so removing its last character (the trailing comma)
        // cannot go below index 0.
        map.put("skill_goodat_str", canStr.substring(0,canStr.length()-1));
        map.put("skill_want_str", wantStr.substring(0,wantStr.length()-1));
        loadingDialog.show();
        uploadImages((status, imgs) -> {
            if(status){
                submitSkills(map, imgs);
            }else {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The callback receives a success flag and the uploaded paths joined with commas, or "" when
     * there are no photos.
     */
    public interface UploadCallback {
        void onUploaded(boolean status, String imgs);
    }

    /**
     * For each photo, a recorded size of 2097152 bytes (2 MiB) or more, or a missing size, makes
     * it re-encode the bitmap as a JPEG in ImageStore.storageDir; otherwise the original path is
     * kept. It then passes all paths to ImageStore.compressList under "article" and joins the
     * returned bucket paths with commas. With no photos the callback fires at once with true and
     * "".
     */
    public final void uploadImages(UploadCallback callback) {
        List<String> cacheFilePaths = new ArrayList<>();
        for (int i = 0; i < localFiles.size(); i++) {
            LocalFile localFile = localFiles.get(i);
            if (null == localFile || TextUtils.isEmpty(localFile.getSize()) || Integer.parseInt(localFile.getSize()) >= 2097152) {
                // Adding the index i to the prefix gives each re-encoded photo a different file
                // name within one call.
                String fileName = DensityUtil.getFilePrefix() + i;
                Bitmap bitmap = BitmapCompressor.compressBitmap(localFile.getBitmap());
                ImageStore.saveJpeg(bitmap, fileName);
                cacheFilePaths.add(ImageStore.storageDir + fileName + ".jpg");
            } else {
                cacheFilePaths.add(localFile.getOriginalUri());
            }
        }

        if (cacheFilePaths.size() > 0) {
            ImageStore.compressList(this, "article", cacheFilePaths, new UploadListener() {
                @Override
                public void onComplete(List<String> bucketPaths) {
                    String images = "";
                    if (null != bucketPaths && bucketPaths.size() > 0) {
                        for (String path : bucketPaths) {
                            images += path + ",";
                        }
                    }
                    // Removes the trailing comma, e.g. paths "a" and "b" give "a,b," and then
                    // "a,b"; an empty result is left as "".
                    if (!TextUtils.isEmpty(images)) {
                        images = images.substring(0, images.length() - 1);
                    }
                    callback.onUploaded(true, images);
                }
            });
        } else {
            callback.onUploaded(true, "");
        }
    }

    /**
     * Adds img_str and remark to the same map publish built, so the request carries four keys. The
     * dialog is dismissed on both outcomes; on success it posts an IntBox holding 8 to RxEventBus
     * and then finishes the activity.
     */
    public final void submitSkills(Map<String, String> param, String imgs) {
        String note = mNoteEv.getText().toString().trim();
        param.put("img_str", imgs);
        param.put("remark", note);
        skillRepository.publishExchangeSkill(param, result -> {
            loadingDialog.dismiss();
            if(result != null && result.isSuccess()){
                showToast(getString(R.string.add_skill_publish_successs));
                RxEventBus.getInstance().post(new IntBox(8));
                finish();
            }else{
                handleResult(result);
            }
        });
    }

    /**
     * Yes closes the dialog and finishes the activity; No only closes the dialog.
     */
    public final void showExitDialog(){
        AlertDialog2 dialog = new AlertDialog2(this, getString(R.string.exchange_cancel_alert));
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                dialog.dismiss();
                ExChangeSkillActivity.this.finish();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The popup offers the camera (request 100), the picker (request 200) and cancel. The button
     * lambdas read photoPopup when clicked, and the field is assigned before the popup is shown,
     * so they can rely on it.
     */
    public final void showPhotoPopup(){
        final View view = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
        view.findViewById(R.id.btn1).setOnClickListener(v -> {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(openCameraIntent, 100);
            photoPopup.dismiss();
        });
        view.findViewById(R.id.btn2).setOnClickListener(v ->{
            photoPopup.dismiss();
            // Allows only the remaining slots, e.g. one photo already chosen lets the picker
            // return up to two more.
            ImagePicker
                    .with(this)
                    .start(200, 3 - localFiles.size());
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> photoPopup.dismiss());
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        photoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的弹出和消失效果
        photoPopup.setAnimationStyle(R.style.dialogAnim);
        // 设置PopupWindow的背景
        photoPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // Dims the window to half opacity while the popup is open; the dismiss listener below
        // restores full opacity however the popup closes.
        DensityUtil.setWindowAlpha(0.5f, getWindow());

        photoPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setWindowAlpha(1f, ExChangeSkillActivity.this.getWindow());
            }
        });
    }

    /**
     * Index 1 toggles the offer input row and index 2 the want input row; any other index does
     * nothing. A visible row becomes GONE, and any other state becomes VISIBLE.
     */
    public final void toggleAddLayout(int index){
        switch(index){
            case 1:{
                if(null != mAddCanLy && mAddCanLy.getVisibility() == View.VISIBLE){
                    mAddCanLy.setVisibility(View.GONE);
                }else{
                    mAddCanLy.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2:{

                if(null != mAddWantLy && mAddWantLy.getVisibility() == View.VISIBLE){
                    mAddWantLy.setVisibility(View.GONE);
                }else{
                    mAddWantLy.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // With three photos already present, a new camera photo is silently dropped. The
                // bitmap comes from the "data" extra of the capture result, is saved under a
                // timestamp name, and its file length is stored as the size that uploadImages
                // later checks.
                if (localFiles.size() < 3) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ImageStore.saveJpeg(bitmap, fileName);
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(ImageStore.storageDir + fileName + ".jpg");
                    localFile.setIshttp(false);
                    localFile.setSize(String.valueOf(new File(localFile.getOriginalUri()).length()));
                    localFiles.add(localFile);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 200: {
                // A cancelled picker returns null data. This branch does not check the count again
                // and relies on the limit given in showPhotoPopup.
                if (data == null) {
                    return;
                }
                List<Uri> mSelectedUris = com.zhihu.matisse.Matisse.obtainResult(data);
                for (int i = 0; i < mSelectedUris.size(); i++) {
                    Uri uri = mSelectedUris.get(i);
                    LocalFile localFile = new LocalFile();
                    // The original and thumbnail are both set to the same resolved file path.
                    localFile.setOriginalUri(ImagePicker.getFilePath(uri));
                    localFile.setThumbnailUri(ImagePicker.getFilePath(uri));
                    localFiles.add(localFile);
                }
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit confirmation as the title bar.
        showExitDialog();
    }

    @Override
    public void initView() {
        super.initView();
        // Fills the @BindView fields, so it must run before the views are given adapters.
        unbinder = ButterKnife.bind(this);
        canSkillAdapter = new SkillTagAdapter(this, canSkills);
        wantSkillAdapter = new SkillTagAdapter(this, wantSkills);
        mSkillsCanGv.setAdapter(canSkillAdapter);
        mSkillsWantGv.setAdapter(wantSkillAdapter);

        // The first callback deletes the photo at the given position; the second runs the
        // permission check and passes ExchangeSkillListener as the result listener. 3 is the photo
        // limit.
        imageAdapter = new PublishImageAdapter(this, position -> {
            localFiles.remove(position);
            imageAdapter.notifyDataSetChanged();
        }, view -> {
            checkPermissions(permissions, new ExchangeSkillListener(this));
        }, 3, localFiles);
        mSkillsImgGv.setAdapter(imageAdapter);

        mNoteEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, e.g. typing 12 characters passes "12" and
                // "100" to the format string.
                mNoteNumTv.setText(String.format(getString(R.string.skill_exchange_num), String.valueOf(s.toString().length()), String.valueOf(100)));
            }
        });

        // Created here so loadSkills, publish and submitSkills can show and dismiss it.
        loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));
    }
}
