/*
 * Collects a text remark and up to three photos for the refund named by the launching intent's
 * "refundid" extra, and posts them to ApiUrls.REFUND_REMARK. initView binds the views and the
 * character counter, and initData reads the refund id, attaches the photo grid adapter and
 * registers this activity on the HttpRequester. Grid taps open either a camera/album popup or a
 * gallery screen, and their results flow back through onActivityResult into the shared
 * selectedFiles list. Submitting validates the remark, then runs uploadImages, then
 * submitFeedback, and onMessage closes the screen with RESULT_OK once the server answers.
 */
package com.quanovio.app.merchants.ui;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;

import app.util.ImageStore;
import app.util.DensityUtil;
import lib.common.app.util.upload.UploadCallback;
import app.shop.api.ApiUrls;
import app.base.fragment.PermissionCallback;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.ui.adapter.PublishGridAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.common.core.media.picker.ImagePicker;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StayWord extends BaseActivity implements View.OnClickListener, MessageListener {
    //参数
    private String refundId;

    /**
     * Created in initData with this activity as its listener, which is how post results reach
     * onMessage.
     */
    private HttpRequester presenter;

    private EditText descriptionEdit;
    private NoScrollGridView photoGrid;
    private TextView contentNumText;
    private TextView imageNumText;

    /**
     * Both are requested together before the photo-source popup is shown, so the popup needs both
     * to be granted.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Assigned only by showPopup; the popup's own buttons call dismiss on it in onClick.
     */
    private PopupWindow popupWindow;

    private PublishGridAdapter adapter = null;

    /**
     * The adapter is built on this same list instance, so every change here must be followed by
     * notifyDataSetChanged for the grid to redraw.
     */
    private List<LocalFile> selectedFiles = new ArrayList<>();

    /**
     * Holds the launching intent until a grid photo is tapped, after which it is replaced by the
     * gallery intent.
     */
    private Intent launchIntent;


    /**
     * 图片上传
     */
    private void uploadImages() {
        // Collects each file's original path; the list is empty when nothing was picked, which
        // takes the else branch.
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < selectedFiles.size(); i++) {
            imagePaths.add(selectedFiles.get(i).getOriginalUri());
        }
        if (imagePaths.size() > 0) {
            ImageStore.compressList(this, "feedback", imagePaths, new UploadCallback() {

                @Override
                public void onSuccess(List<String> list) {
                    String pics = "";
                    for (int i = 0; i < list.size(); i++) {
                        pics += list.get(i) + ",";
                    }
                    // Drops the trailing comma, e.g. results "a" and "b" build "a,b," and become
                    // "a,b".
                    pics = pics.substring(0, pics.length() - 1);

                    submitFeedback(pics);
                }
            });
        } else {
            // With no photos, submitFeedback takes its branch that omits the "pics" key.
            submitFeedback(null);
        }
    }


    /**
     * 检测传参
     *
     * @return boolean
     */
    private boolean checkDescription() {
        // Trims first, so a remark of only spaces counts as empty and blocks the upload.
        if (TextUtils.isEmpty(descriptionEdit.getText().toString().trim())) {
            showToast("说明不能为空！");
            return false;
        }
        return true;
    }


    private void showPopup() {
        final View popView = LayoutInflater.from(this).inflate(LayoutRes.personaldata_pop, null);
        popView.findViewById(IdRes.btn1).setOnClickListener(this);
        popView.findViewById(IdRes.btn2).setOnClickListener(this);
        popView.findViewById(IdRes.btn_cancel).setOnClickListener(this);

        // The last argument makes the popup focusable, so it takes touches and back presses while
        // open.
        popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        // A fully transparent background stays behind the popup content, while setWindowAlpha
        // below dims the activity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // The activity is dimmed to half alpha while the popup shows; the dismiss listener
        // restores full alpha.
        DensityUtil.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setWindowAlpha(1.0f, getWindow());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match those used elsewhere: 2 for pickFromAlbum, 4 for the camera
        // intent, 6 for the gallery screen.
        switch (requestCode) {
            case 2:
                if (data != null) {
                    List<Uri> targetUris = Matisse.obtainResult(data);
                    for (int index = 0; index < targetUris.size(); index++) {
                        LocalFile localFile = new LocalFile();
                        Uri uri = targetUris.get(index);
                        // The same resolved path is stored as both original and thumbnail; only
                        // the original is used when uploading.
                        localFile.setOriginalUri(ImagePicker.getPath(uri));
                        localFile.setThumbnailUri(ImagePicker.getPath(uri));
                        selectedFiles.add(localFile);
                    }
                    // Shows the count against the limit of three, e.g. two files give "2/3".
                    imageNumText.setText(selectedFiles.size() + "/3");
                    adapter.notifyDataSetChanged();
                }
                break;

            case 4:
                if (selectedFiles.size() <= 3 && RESULT_OK == resultCode) { // 拍摄图片

                    // The current time in milliseconds names the saved JPEG, and the same name
                    // rebuilds its path under ImageStore.storageDir.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    ImageStore.saveJpeg((Bitmap) data.getExtras().get("data"), fileName);
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(ImageStore.storageDir + fileName + ".jpg");
                    localFile.setIshttp(false);

                    // The size is read back from the saved file in bytes, as a string.
                    localFile.setSize(String.valueOf(new File(localFile.getOriginalUri()).length()));

                    selectedFiles.add(localFile);

                    imageNumText.setText(selectedFiles.size() + "/3");
                    adapter.notifyDataSetChanged();
                }
                break;
            case 6:
                if (RESULT_OK == resultCode) {
                    // The gallery returns the full list under "list", so the current selection is
                    // cleared and replaced rather than appended to.
                    selectedFiles.clear();
                    List<LocalFile> serializableExtra = (List<LocalFile>) data.getSerializableExtra("list");
                    selectedFiles.addAll(serializableExtra);
                    imageNumText.setText(selectedFiles.size() + "/3");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The popup buttons re-check the limit, because the list can change between opening the
        // popup and tapping a button.
        if (IdRes.btn1 == id) {
            if (selectedFiles.size() >= 3) {
                showToast(getString(StringRes.merchants_string_9));
            } else {
                //拍照
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 4);
                popupWindow.dismiss();
            }
        } else if (IdRes.btn2 == id) {
            if (selectedFiles.size() >= 3) {
                showToast(getString(StringRes.merchants_string_10));
            } else {
                //打开相册
                popupWindow.dismiss();
                // Asks only for the remaining slots, e.g. one file already selected allows picking
                // up to two more.
                ImagePicker.from(this).pickFromAlbum(2, 3 - selectedFiles.size());

            }
        } else if (IdRes.btn_cancel == id) {
            //取消按钮
            popupWindow.dismiss();
        } else if (IdRes.tijiaoButton == id) {
            //提交
            if (checkDescription()) {
                // Upload runs only after the remark passes checkDescription; submitFeedback is
                // reached either from the upload callback or directly.
                uploadImages();
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(LayoutRes.activity_stayword);
    }

    @Override
    public void initData() {
        super.initData();

        launchIntent = getIntent();
        refundId = launchIntent.getStringExtra("refundid");
        if (TextUtils.isEmpty(refundId)) {
            finish();
            return;
        }

        // photoGrid is assigned in initView, so it must already be set when this runs.
        adapter = new PublishGridAdapter(this, selectedFiles);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position equal to the list size is one past the last file, e.g. position 2
                // with two files, and leads to the permission check and popup instead of the
                // gallery.
                if (i == selectedFiles.size()) {
                    checkPermissions(permissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (selectedFiles.size() >= 3) {
                                showToast(getString(StringRes.merchants_string_8));
                            } else {
                                showPopup();
                            }
                        }

                        @Override
                        public void onDenied(List<String> list) {
                        }

                    });
                } else {
                    // Passes the tapped index as "ID" and the whole list as a Serializable, which
                    // comes back under request code 6.
                    launchIntent = ActivityRouter.getIntent(StayWord.this, "com.quanovio.app.my.GalleryActivity");
                    launchIntent.putExtra("position", "1");
                    launchIntent.putExtra("ID", i);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) selectedFiles);
                    launchIntent.putExtras(bundle);
                    startActivityForResult(launchIntent, 6);
                }

            }
        });
        presenter = new HttpRequester(this);
        presenter.addListener(this);

    }

    @Override
    public void initView() {
        super.initView();

        TitleBarView titleBarView = (TitleBarView) findViewById(IdRes.title_bar);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        photoGrid = (NoScrollGridView) findViewById(IdRes.gridviewimg);
        findViewById(IdRes.tijiaoButton).setOnClickListener(this);
        descriptionEdit = (EditText) findViewById(IdRes.shuomingEditText);
        //显示输入字数
        contentNumText = (TextView) findViewById(IdRes.content_num);
        //显示已选图片数量
        imageNumText = (TextView) findViewById(IdRes.img_num);
        //计算输入字数
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The counter counts the trimmed text, e.g. "  hi " shows "2/200".
                String str = descriptionEdit.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    contentNumText.setText("0/200");
                } else {
                    contentNumText.setText(str.trim().length() + "/200");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Both branches post the same remark text untrimmed; "pics" is added only when the joined
     * upload string is non-empty.
     */
    private void submitFeedback(String pics) {
        String[] keys;
        String[] values;
        if (TextUtils.isEmpty(pics)) {
            keys = new String[]{"refund_no", "remark"};
            values = new String[]{refundId, descriptionEdit.getText().toString()};
            // The trailing 2 is the code that onMessage checks to recognise this request's reply.
            presenter.postJson(ApiUrls.REFUND_REMARK, presenter.buildParams(keys, values), true, 2);

        } else {
            keys = new String[]{"refund_no", "remark", "pics"};
            values = new String[]{refundId, descriptionEdit.getText().toString(), pics};
            presenter.postJson(ApiUrls.REFUND_REMARK, presenter.buildParams(keys, values), true, 2);
        }
    }


    @Override
    public void onMessage(int statusCode, String result) {
        // Only code 2, the code submitFeedback posts with, is acted on; a non-empty result shows a
        // toast, returns RESULT_OK to the caller and closes the screen.
        if (statusCode == 1) {

        } else if (statusCode == 2) {
            if (!TextUtils.isEmpty(result)) {
                showToast("操作成功！");
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }

    }
}
