/*
 * Lets the user write a new article or edit an existing one, made of a cover image, a title and an
 * HTML body, and sends it to one of four article endpoints. onCreate reads the "id" and "groupId"
 * extras, and a non-empty id puts the screen in edit mode, where loadArticleData fills the title,
 * cover and body from the server. A cover comes from the camera or the gallery, passes through
 * ImageCropper, and is uploaded by uploadImage, which stores the returned path in coverUrl. The
 * body comes back from a rich editor activity into htmlContent. The submitEnabled flag stops a
 * second submission while one request is still pending.
 */
package com.quanovio.app.article.postarticle;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.PostArticleListBean;

import app.core.ApplicationHolder;
import app.api.ArticleRepository;
import app.base.fragment.PermissionCallback;
import app.common.net.callback.ErrorObserver;
import app.common.ui.dialog.PersonalDataPopup;
import lib.shop.app.common.toast.ToastUtils;
import app.res.IdRes;
import app.res.LayoutRes;
import com.zalralia.app.R2;
import app.res.StringRes;
import app.util.ImageCropper;
import app.util.ImageLoader;
import app.util.ImageStore;
import com.shop.app.util.upload.UploadCallback;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Members used here without a declaration, such as setContentLayout, requestPermission and
 * loadingDialog, come from BaseActivity or its ancestors.
 */
public class PostArticleActivity extends BaseActivity {

    @BindView(R2.id.article_logo)
    public RoundImageView articleLogo;
    @BindView(R2.id.del_img)
    public TextView delImg;
    @BindView(R2.id.article_logo_rel)
    public RelativeLayout articleLogoRel;
    @BindView(R2.id.article_title)
    public EditText articleTitle;
    @BindView(R2.id.article_content)
    public TextView articleContent;
    @BindView(R2.id.tv_action)
    public TextView tvAction;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    @BindView(R2.id.content)
    public WebView content;

    /**
     * Where the camera app writes the photo. It is set before the capture is launched with request
     * code 4098 and read when that result returns, so it must survive the round trip.
     */
    public Uri cameraUri;
    /**
     * Output of ImageCropper.crop. uploadImage reads its path, and the file is deleted once the
     * upload succeeds.
     */
    public Uri imageUri;
    /**
     * Starts empty, so a new article fails the body check until the editor returns HTML or a
     * loaded article supplies it.
     */
    public String htmlContent = "";
    public Intent editorIntent;
    /**
     * Null or empty means there is no cover yet. It is set by a successful upload or a loaded
     * article and cleared to "" by the delete control.
     */
    public String coverUrl;//文章封面路径

    public String articleId;

    /**
     * The last article loaded for editing. Its fields are copied into the views and the editable
     * fields.
     */
    public PostArticleListBean article;

    /**
     * Turns the untyped data of a BaseEntity into a PostArticleListBean by writing it to JSON and
     * parsing it again.
     */
    public Gson gson = new Gson();

    public ArticleRepository articleRepository = new ArticleRepository();
    @Override
    public void loadArticleData() {
        // Only a non-empty "id" extra fetches the article.
        if (articleId != null && !TextUtils.isEmpty(articleId)) {
            // TreeMap keeps the request keys in sorted order. The same map type is used by every
            // request in this class.
            Map<String, Object> data = new TreeMap<>();
            data.put("id", articleId);
            articleRepository.userArticleInfo(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(this) {
                        @Override
                        public void handleNext(BaseEntity baseEntity) {
                            // A status of 1 means success in every response handler here. Any
                            // other status shows the server's info text instead.
                            if (baseEntity.getStatus() == 1) {
                                // baseEntity.getData() has no concrete type, so it is serialised
                                // and parsed again into the bean.
                                article = gson.fromJson(gson.toJson(baseEntity.getData()), PostArticleListBean.class);
                                articleTitle.setText(article.getTitle());
                                ImageLoader.loadBitmapDisplay(PostArticleActivity.this, article.getCover(), articleLogo);
                                coverUrl = article.getCover();
                                htmlContent = article.getContent();
                                // The body is shown as static HTML with an empty base URL.
                                // JavaScript is disabled for this view in initViews.
                                content.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", null);
                                // Shows the delete control for the cover that was just loaded.
                                delImg.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.show(baseEntity.getInfo());
                            }
                        }
                    });
        }
    }

    /**
     * Comes from the "groupId" extra. When it is non-empty, submission goes to the group endpoints
     * and adds group_id to the request.
     */
    public String groupId;//文章分组id

    //是否允许提交
    public boolean submitEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be missing. Every check below uses TextUtils.isEmpty, which treats null
        // the same as "".
        articleId = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("groupId");
        setContentLayout(LayoutRes.activity_post_article);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        tvTitle.setText(getString(StringRes.post_article));
        tvAction.setText(getString(StringRes.submit));
        tvAction.setTextColor(0xFF4E569C);
        tvAction.setVisibility(View.VISIBLE);

        WebSettings settings = content.getSettings();
        // JavaScript, file access and content access are all off. The view only displays the body;
        // editing happens in the separate editor activity.
        settings.setJavaScriptEnabled(false);
        content.setWebChromeClient(new WebChromeClient());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        // Edit mode hides the placeholder text and shows the WebView right away, because
        // loadArticleData will put the body there.
        if (articleId != null && !TextUtils.isEmpty(articleId)) {
            tvTitle.setText(getString(StringRes.edit_article));
            articleContent.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择图片的popup
     */
    public PersonalDataPopup imagePickerPopup;

    /**
     * All six clickable views share this handler and are told apart by view id.
     */
    @OnClick({R2.id.tv_back, R2.id.article_logo, R2.id.article_content, R2.id.del_img, R2.id.tv_action, R2.id.content_view})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == IdRes.tv_back) {
            finish();
        } else if (id == IdRes.article_logo) {
            showPhotoChooser();
        } else if (id == IdRes.tv_action) {
            // Checks run in a fixed order: cover, then title, then body. The first missing item
            // shows a toast and returns before submitEnabled is touched, so a failed check never
            // locks the submit action.
            if (coverUrl == null || TextUtils.isEmpty(coverUrl)) {
                ToastUtils.show(StringRes.please_add_a_cover);
                return;
            }

            String title = articleTitle.getText().toString();
            if (title == null || TextUtils.isEmpty(title)) {
                ToastUtils.show(StringRes.please_enter_title);
                return;
            }

            if (htmlContent == null || TextUtils.isEmpty(htmlContent)) {
                ToastUtils.show(StringRes.please_enter_the_body_of_the_article);
                return;
            }

            // A tap while a request is still pending does nothing. Each request's handlers set the
            // flag back to true on error or on a status other than 1. On success the activity
            // finishes instead.
            if (!submitEnabled) return;

            submitEnabled = false;

            // Picks one of four endpoints from two tests. For example, an empty id with groupId
            // "7" calls createArticleInGroup, and a non-empty id with no groupId calls
            // updateArticle.
            if (articleId == null || TextUtils.isEmpty(articleId)) {
                if (!TextUtils.isEmpty(groupId)) {
                    createArticleInGroup(title);
                } else {
                    createArticle(title);
                }
            } else {
                if (!TextUtils.isEmpty(groupId)) {
                    updateArticleInGroup(title);
                } else {
                    updateArticle(title);
                }
            }
        } else if (id == IdRes.del_img) {
            // Clears the cover. Setting coverUrl to "" makes the next submit fail the cover check
            // until a new image is uploaded.
            delImg.setVisibility(View.GONE);
            articleLogo.setImageResource(0);
            coverUrl = "";
        } else if (id == IdRes.article_content) {
            try {
                editorIntent = ActivityRouter.getIntent(this, "com.quanovio.app.mall.RichEditorActivity");
                // Sends the current body wrapped in a <p> element. Request code 4100 matches the
                // editor branch in onActivityResult.
                editorIntent.putExtra("desc", "<p>" + htmlContent + "</p>");
                editorIntent.putExtra("type", 2);
                startActivityForResult(editorIntent, 4100);

            } catch (Exception e) {

            }
        } else if (id == IdRes.content_view) {
            // Opens the same editor in the same way as the article_content branch.
            try {
                editorIntent = ActivityRouter.getIntent(this, "com.quanovio.app.mall.RichEditorActivity");
                editorIntent.putExtra("desc", "<p>" + htmlContent + "</p>");
                editorIntent.putExtra("type", 2);
                startActivityForResult(editorIntent, 4100);

            } catch (Exception e) {

            }
        }
    }

    /**
     * 显示选择图片的pop
     */
    public final void showPhotoChooser() {
        // A new popup is built on each call. Button 1 takes a photo with the camera, and button 2
        // picks an image from the gallery.
        imagePickerPopup = new PersonalDataPopup(PostArticleActivity.this, getWindow());
        imagePickerPopup.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onBtn1() {
                //需要判断权限
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The output URI must exist before launch, because the 4098 result branch
                        // reads cameraUri and not the returned intent.
                        cameraUri = createPhotoFileUri();

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Lets the camera app access the URI given in EXTRA_OUTPUT.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        PostArticleActivity.this.startActivityForResult(intent, 4098);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.show(StringRes.permission_deny);
                    }
                });
            }

            @Override
            public void onBtn2() {
                //需要判断权限
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        PostArticleActivity.this.startActivityForResult(intent, 4097);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.show(StringRes.permission_deny);
                    }
                });

            }
        });
    }

    public final Uri createPhotoFileUri() {
        // The photo goes in a Photo_LJ folder under the app's external files directory and is
        // named "<current millis>.jpg". mkdirs creates the folder if it is missing.
        File path = new File(getExternalFilesDir(null), "/Photo_LJ/");
        File uploadFile = new File(path, System.currentTimeMillis() + ".jpg");
        uploadFile.getParentFile().mkdirs();
        Uri capturePhotoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            capturePhotoUri = FileProvider.getUriForFile(ApplicationHolder.getContext(),
                    "com.zalralia.app.fileprovider", uploadFile);
        } else {
            capturePhotoUri = Uri.fromFile(uploadFile);
        }

        return capturePhotoUri;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera, gallery, crop or editor result leaves the
        // current state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4098) {
                if (cameraUri != null) {
                    // Both image sources are cropped with the same 500, 360 and 3 arguments. Only
                    // the camera path passes true as the last flag.
                    compressImage(cameraUri, 500, 360, 3, true);
                }
            } else if (requestCode == 4097) {
                if (data != null) {
                    compressImage(data.getData(), 500, 360, 3, false);
                }

            } else if (requestCode == 3) {
                // Request code 3 leads to uploadImage, which uploads the image held in imageUri
                // that compressImage set.
                uploadImage(data);
            } else if (requestCode == 4100) { //富文本编辑器内容返回
                Bundle bundle = data.getExtras();
                // The editor returns its HTML under "html". An empty result brings back the
                // placeholder text, and anything else replaces the WebView content.
                htmlContent = bundle.getString("html");
                if (TextUtils.isEmpty(htmlContent)) {
                    articleContent.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                } else {
                    articleContent.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    content.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", null);
                }
            }
        }
    }

    public final void compressImage(Uri inputImage, int width, int height, int quality, boolean delCURI) {
        // Keeps the crop output so uploadImage can find the image when the result for request code
        // 3 arrives.
        imageUri = ImageCropper.crop(this, inputImage, width, height, quality, delCURI);
    }

    public void uploadImage(android.content.Intent data) {
        // Before Android Q the URI's path is used as the file path. From Q on,
        // ImageStore.getFileFromUri resolves the file instead.
        String path = imageUri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ImageStore.getFileFromUri(PostArticleActivity.this, imageUri).toString();
        }

        // The loading dialog is shown here and dismissed in both upload callbacks.
        loadingDialog.show();
        ImageStore.compressOne(this, "article", path, new UploadCallback() {
            @Override
            public void onUploaded(String path) {
                loadingDialog.dismiss();
                // After a successful upload the cropped file is deleted, and the returned path
                // becomes the cover shown and submitted.
                ImageStore.deleteUri(PostArticleActivity.this, imageUri);
                coverUrl = path;
                ImageLoader.loadBitmapDisplay(PostArticleActivity.this, coverUrl, articleLogo);
                delImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                loadingDialog.dismiss();
            }
        });


    }

    /**
     * Sends id, cover, title and content to editArticle. On success the activity finishes with
     * RESULT_OK; on failure submitting is allowed again.
     */
    public final void updateArticle(String title) {
        Map<String, Object> data = new TreeMap<>();
        data.put("id", articleId);
        data.put("cover", coverUrl);
        data.put("title", title);
        data.put("content", htmlContent);
        articleRepository.editArticle(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {

                    // After the base error handling runs, submitting is allowed again so the user
                    // can retry.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submitEnabled = true;
                    }

                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            ToastUtils.show(StringRes.caozuo_success);
                            // -1 is Activity.RESULT_OK, which tells the activity that started this
                            // screen that the save succeeded.
                            setResult(-1);
                            finish();
                        } else {
                            ToastUtils.show(baseEntity.getInfo());
                            submitEnabled = true;
                        }
                    }
                });
    }

    /**
     * Same as updateArticle but with no id, sent to addArticle to create a new article.
     */
    public final void createArticle(String title) {
        Map<String, Object> data = new TreeMap<>();
        data.put("cover", coverUrl);
        data.put("title", title);
        data.put("content", htmlContent);
        articleRepository.addArticle(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submitEnabled = true;
                    }

                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            ToastUtils.show(StringRes.caozuo_success);
                            setResult(-1);
                            finish();
                        } else {
                            ToastUtils.show(baseEntity.getInfo());
                            submitEnabled = true;
                        }
                    }
                });
    }

    /**
     * Same as updateArticle plus group_id, sent to editGroupArticle.
     */
    public final void updateArticleInGroup(String title) {
        Map<String, Object> data = new TreeMap<>();
        data.put("id", articleId);
        data.put("cover", coverUrl);
        data.put("title", title);
        data.put("content", htmlContent);
        data.put("group_id", groupId);
        articleRepository.editGroupArticle(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submitEnabled = true;
                    }

                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            ToastUtils.show(StringRes.caozuo_success);
                            setResult(-1);
                            finish();
                        } else {
                            ToastUtils.show(baseEntity.getInfo());
                            submitEnabled = true;
                        }
                    }
                });
    }

    /**
     * Same as createArticle plus group_id, sent to addGroupArticle.
     */
    public final void createArticleInGroup(String title) {
        Map<String, Object> data = new TreeMap<>();
        data.put("cover", coverUrl);
        data.put("title", title);
        data.put("content", htmlContent);
        data.put("group_id", groupId);
        articleRepository.addGroupArticle(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submitEnabled = true;
                    }

                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            ToastUtils.show(StringRes.caozuo_success);
                            setResult(-1);
                            finish();
                        } else {
                            ToastUtils.show(baseEntity.getInfo());
                            submitEnabled = true;
                        }
                    }
                });
    }
}
