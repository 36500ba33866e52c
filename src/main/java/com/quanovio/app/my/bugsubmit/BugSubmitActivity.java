/*
 * A feedback screen where the user types a note, attaches one image and submits both. initView
 * binds the views and wires the title bar: the right button runs submitFeedback and the left one
 * opens the cancel dialog. It also wires the note counter and the image grid. Images from the
 * camera (request 100) or the picker (request 200) arrive in onActivityResult and are stored in
 * imgList. submitFeedback checks the note and the image, chooses a file path, uploads through
 * ImageStore.compressOne and, on success, calls submitFeedbackRequest. The submitResult observer
 * registered in initData then shows a toast and closes the screen.
 */
package com.quanovio.app.my.bugsubmit;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.util.BitmapCompressor;
import app.util.DensityUtil;
import app.util.ImageStore;
import app.oss.UploadCallback;
import app.common.core.media.picker.ImagePicker;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.adapter.ImageGridAdapter;
import app.feedback.BugSubmitCallback;
import app.feedback.submit.FeedbackViewModel;
import app.common.ui.dialog.AlertDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bug反馈
 */
public class BugSubmitActivity extends BaseActivity<FeedbackViewModel> {
    /**
     * Set by ButterKnife.bind in initView and released in onDestroy.
     */
    public Unbinder unbinder;
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.note_ev)
    public EditText mNoteEv;
    @BindView(R.id.note_num_tv)
    public TextView mNoteNumTv;
    @BindView(R.id.img_gv)
    public NoScrollGridView mImgGv;
    @BindView(R.id.img_num_tv)
    public TextView mImgNumTv;

    /**
     * Created again on each showImagePicker call; the button lambdas dismiss whichever instance
     * this field holds at that moment.
     */
    public PopupWindow popupWindow;

    /**
     * Adapter over imgList itself, so every change to imgList must be followed by
     * notifyDataSetChanged before the grid shows it.
     */
    public ImageGridAdapter imgAdapter;

    /**
     * Passed to checkPermissions when the grid's add item is tapped.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the picked images; the camera branch only adds while it is empty, and submitFeedback
     * reads only element 0.
     */
    public List<LocalFile> imgList = new ArrayList<>();

    /**
     * Read once when the activity object is constructed, not at submit time.
     */
    public Account currentAccount = AppContext.getInstance().getAccount();
    /**
     * Trimmed note from the last submitFeedback call; submitFeedbackRequest reads this field after
     * the asynchronous upload instead of taking it as a parameter.
     */
    public String note = "";


    @Override
    public void initData() {
        super.initData();
        getLayoutId(getBundle());
        observeSubmitResult();
    }

    public void observeSubmitResult() {
        // Only a non-null result counts as success; a null value leaves the screen open.
        getViewModel().observe(getViewModel().submitResult, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                if (result != null) {
                    ToastUtils.show(getString(R.string.fankui_success));
                    finish();
                }
            }
        });
    }

    /**
     * Shared by the title bar's left button and the back key: Yes closes the activity, No only
     * closes the dialog.
     */
    public final void showCancelDialog() {
        AlertDialog2 dialog = new AlertDialog2(this, getString(R.string.exchange_cancel_alert));
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bottom popup with camera, gallery and cancel buttons; while it is shown the window alpha is
     * 0.5, and the dismiss listener sets it back to 1.
     */
    public final void showImagePicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
        view.findViewById(R.id.btn1).setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 100);
            popupWindow.dismiss();
        });
        view.findViewById(R.id.btn2).setOnClickListener(v -> {
            popupWindow.dismiss();
            // The picker limit is 1 minus the current count, so with one image already attached it
            // asks for 0 more.
            ImagePicker.from(this).forResult(200, 1 - imgList.size());
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> popupWindow.dismiss());

        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        // The fully transparent background drawable lets the popup's own layout show through.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // 使背景变暗
        DensityUtil.setBackgroundAlpha((float) 0.5, getWindow());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            // 恢复背景
            DensityUtil.setBackgroundAlpha((float) 1, getWindow());
        });

    }

    /**
     * Rejects an empty note, then a trimmed note shorter than 10 characters: "  hello world  "
     * trims to 11 characters and passes, while "hi there" (8) is refused. With no image it only
     * shows the upload_img toast.
     */
    public final void submitFeedback() {
        note = mNoteEv.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            ToastUtils.show(getString(R.string.question_no_null));
            return;
        }

        if (note.length() < 10) {
            ToastUtils.show(getString(R.string.question_length_low));
            return;
        }
        if (imgList.size() > 0) {
            LocalFile bean = imgList.get(0);
            String filePath;
            // Files under 2 MB (1024 * 1024 * 2 = 2,097,152 bytes) are sent from their original
            // path. For example, a 1,500,000-byte camera photo is used as is, and a 3,000,000-byte
            // one is re-encoded. An entry with no size set, which the picker branch leaves empty,
            // also takes the else path.
            if (bean != null && !TextUtils.isEmpty(bean.getSize()) && Integer.parseInt(bean.getSize()) < 1024 * 1024 * 2) {
                filePath = bean.getOriginalUri();
            } else {
                // Re-encodes the compressed bitmap as a JPEG named with a timestamp plus "0"; the
                // path rebuilt below must match the name saveJpeg writes under storageDir.
                String fileName = DensityUtil.getTimeStamp() + "0";
                ImageStore.saveJpeg(BitmapCompressor.compressBitmap(bean.getBitmap()), fileName);
                filePath = ImageStore.storageDir + fileName + ".jpg";
            }

            if (!TextUtils.isEmpty(filePath)) {
                // The request is sent only from onSuccess, so the note is submitted only after the
                // upload returns an image value.
                ImageStore.compressOne(BugSubmitActivity.this, "feedback", filePath, new UploadCallback() {
                    @Override
                    public void onSuccess(String pic) {
                        submitFeedbackRequest(pic);
                    }
                });
            } else {
                submitFeedbackRequest("");
            }
        } else {
            ToastUtils.show(getString(R.string.upload_img));
        }

    }

    /**
     * Shows the current count against a fixed limit of "1", for example "0" and "1" before any
     * image and "1" and "1" after one.
     */
    public final void updateImgCount() {
        if (imgList != null) {
            int size = imgList.size();
            mImgNumTv.setText(String.format(getString(R.string.bug_submit_img_count), size + "", "1"));
        }

    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        unbinder = ButterKnife.bind(this);

        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                //提交
                submitFeedback();
            }

            @Override
            public void onLeftClick() {
                //取消
                showCancelDialog();
            }
        });

        mNoteEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text uses the raw length of the field and a limit of 100; unlike
                // submitFeedback, the length is counted before trimming.
                mNoteNumTv.setText(String.format(getString(R.string.skill_exchange_num), String.valueOf(s.toString().length()), String.valueOf(100)));
            }
        });

        // The delete callback removes the entry at the tapped position and refreshes both the grid
        // and the count label.
        imgAdapter = new ImageGridAdapter(this, position -> {
            imgList.remove(position);
            imgAdapter.notifyDataSetChanged();
            updateImgCount();
        }, v -> checkPermissions(permissions, new BugSubmitCallback(this)), 1, imgList);
        mImgGv.setAdapter(imgAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the thumbnail Bitmap in the "data" extra is saved under the current
        // milliseconds as the file name. Its size string is then read back from the saved file, so
        // submitFeedback can compare it with the 2 MB limit.
        if (requestCode == 100) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (imgList.size() < 1) {
                String filename = String.valueOf(System.currentTimeMillis());
                ImageStore.saveJpeg((Bitmap) data.getExtras().get("data"), filename);
                LocalFile bean = new LocalFile();
                bean.setOriginalUri(ImageStore.storageDir + filename + ".jpg");
                bean.setIshttp(false);
                bean.setSize(String.valueOf(new File(bean.getOriginalUri()).length()));
                imgList.add(bean);
                imgAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == 200) {// 相册选择图片
            // Each gallery Uri is turned into a file path that serves as both the original and the
            // thumbnail; no size is set here.
            if (data != null) {
                List<Uri> uris = com.zhihu.matisse.Matisse.obtainResult(data);
                for (int i = 0; i < uris.size(); i++) {
                    Uri item = uris.get(i);
                    LocalFile temp = new LocalFile();
                    temp.setOriginalUri(ImagePicker.getPath(item));
                    temp.setThumbnailUri(ImagePicker.getPath(item));
                    imgList.add(temp);
                }
                imgAdapter.notifyDataSetChanged();
            }
        }

        // Runs for every request code, including a cancelled camera result, so the label always
        // matches imgList.
        updateImgCount();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title bar's left button instead of
        // closing straight away.
        showCancelDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (imgList != null && imgList.size() > 0) imgList.clear();
    }

    /**
     * 提交反馈
     */
    public final void submitFeedbackRequest(String img) {
        // An account with a null account field sends an empty string; img is the value from the
        // upload callback.
        String mobile = currentAccount.account == null ? "" : currentAccount.account;
        getViewModel().submitFeedback(note, mobile, img, true);

    }

    @Override
    public int getLayoutId(Bundle mIntent) {

        return R.layout.activity_bug_submit;
    }

}
