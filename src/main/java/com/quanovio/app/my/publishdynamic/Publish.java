/*
 * Composes and publishes a post that carries several images, one video, a forwarded share card, or
 * text alone. The post also carries location, visibility and remind-list settings chosen on other
 * screens. observeEvents reads the launch extras to pick one of three layouts (share card, video
 * thumbnail or image grid) and wires the title bar's right button to the matching upload path.
 * Images go through ImageStore.compressList, and the video goes through HttpRequester.postFile,
 * whose reply arrives in onMessage. Each path that succeeds ends in PublishViewModel.publish with
 * the selections held in fields, and a true publishResult closes the screen.
 */
package com.quanovio.app.my.publishdynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;

import com.quanovio.app.mall.MapActivity;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.FriendData;
import com.quanovio.app.my.GalleryActivity;
import com.quanovio.app.my.Whosee;
import com.quanovio.app.my.beans.VideoBean;
import com.quanovio.app.my.dynamic.MyDynamic;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.my.recording.VideoPreviewActivity;
import com.quanovio.app.my.view.EmojiEditText;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.base.fragment.PermissionCallback;
import app.common.link.QrCodeHandler;
import lib.common.app.gallery.scan.ExtensionFilter;
import app.common.core.media.picker.ImagePicker;
import app.ui.adapter.PublishGridAdapter;
import app.common.ui.dialog.AlertDialog2;
import lib.common.app.module.publish.model.PublishViewModel;
import app.net.base.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.util.BitmapCompressor;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.ImageStore;
import lib.common.app.util.StringUtil;
import lib.common.app.util.upload.UploadCallback;
import lib.shop.app.common.toast.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态
 */
public class Publish extends BaseActivity<PublishViewModel> implements MessageListener, View.OnClickListener {

    /**
     * 照片墙
     */
    @SuppressLint("StaticFieldLeak")
    private NoScrollGridView gridView;
    /**
     * 适配器
     */
    private PublishGridAdapter adapter = null;
    /**
     * Holds the launch intent first, then is reused for each sub-screen intent built in onClick.
     */
    private Intent intent;
    /**
     * popupWindow
     */
    private PopupWindow popupWindow;
    /**
     * Empty means no video. A non-empty path switches the screen to video mode and makes the right
     * button upload that file.
     */
    private String videoPath = "";
    /**
     * 分享文字
     */
    private String shareContent = "";
    /**
     * video
     */
    private RelativeLayout videoLayout;
    private ImageView videoThumb;
    /**
     * Set only by showVideoThumb. uploadVideo sends this file.
     */
    private File videoFile;
    /**
     * Visibility code sent with the post, from "0" to "3". It is set from the Whosee result in
     * request 5 and starts as "0".
     */
    private String whoSeeType = "0";
    /**
     * Stays "0" when no location is chosen or the map screen is cancelled. Otherwise it holds the
     * returned address.
     */
    private String locationAddress = "0";
    /**
     * Comma-separated list from FriendData, or "0" when the remind screen is cancelled.
     */
    private String remindData = "0";
    /**
     * Comma-separated list written only by visibility choices 3 and 4. The other choices leave it
     * unchanged.
     */
    private String whoData = "";

    private TextView locationText;
    private TextView remindText;
    private TextView whoText;
    private EmojiEditText contentEdit;
    /**
     * Both permissions must be granted before the add-photo popup opens. A denial does nothing.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 上传和发送
     */
    private HttpRequester uploader;
    /**
     * Comma-joined URLs of uploaded images. In share mode it holds the first share image with
     * ApiUrls.fallbackUrl removed, and it is sent as image_url.
     */
    private String imageUrls = "";
    /**
     * Images picked so far. Gallery picks, camera shots and the gallery editor's returned list all
     * feed it.
     */
    private List<LocalFile> localFiles = new ArrayList<>();

    private TextView optionText;
    private TitleBarView titleBar;
    private List<String> imageList;
    private TextView shareText;
    private ImageView shareImage;
    private RelativeLayout shareLayout;
    private String shareUrl;

    /**
     * Blocks repeated taps on the right button until an upload starts, the video reply arrives or
     * a publish result comes back.
     */
    private boolean uploading = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_publishs;
    }

    @Override
    public void observeEvents() {
        super.observeEvents();
        observeResult();
        // The launch intent is expected to carry extras. The three strings default to empty, and
        // imglist is used only in share mode.
        intent = getIntent();
        if (intent != null) {
            videoPath = intent.getExtras().getString("path", "");
            shareContent = intent.getExtras().getString("sharetext", "");
            shareUrl = intent.getExtras().getString("shareurl", "");
            imageList = intent.getStringArrayListExtra("imglist");
        }

        // Share text takes priority over a video path. The image grid appears only when neither is
        // given.
        if ("".equals(shareContent)) {
            if ("".equals(videoPath)) {
                gridView.setVisibility(View.VISIBLE);
                adapter = new PublishGridAdapter(this, localFiles);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        // A position equal to the list size is treated as the add cell after the
                        // images, which opens the camera/gallery popup.
                        if (position == localFiles.size()) { // 点击最后一个按钮
                            requestPermissionsWithCallback(permissions, new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    showPopup();
                                }

                                @Override
                                public void onDenied(List<String> denieds) {

                                }
                            });
                        } else {
                            // Any other cell opens the gallery on that image with the whole list.
                            // Its result, request 6, replaces localFiles.
                            Intent i = new Intent(Publish.this, GalleryActivity.class);
                            i.putExtra("position", "1");
                            i.putExtra("ID", position);
                            Bundle b = new Bundle();
                            b.putSerializable("list", (Serializable) localFiles);
                            i.putExtras(b);
                            startActivityForResult(i, 6);
                        }
                    }
                });
            } else {
                showVideoThumb();
            }
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            showShare(shareContent, imageList);
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                showExitDialog();
            }

            @Override
            public void onRightClick() {
                // Set before any work, so a second tap during an upload is ignored.
                if (uploading) return;
                uploading = true;
                if (!"".equals(shareContent)) {
                    // The share card is packed as a JSON string and sent through publishImages in
                    // the link slot, with empty image links and video.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("image_url", imageUrls);
                        jsonObject.put("head", shareContent);
                        jsonObject.put("url", shareUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //有转发的分享内容
                    publishImages(StringUtil.filterText(contentEdit.getText().toString()), "", "", jsonObject.toString());
                } else if (!"".equals(videoPath)) { //上传视频
                    uploadVideo();
                } else if (localFiles.size() > 0) { //上传图片
                    uploadImages();
                } else { //没有图片也没有小视频
                    // A text-only post goes through publishVideo with no links and no VideoBean,
                    // so it carries flag "0" and empty video fields.
                    publishVideo(StringUtil.filterText(contentEdit.getText().toString()), "", null);
                }
            }
        });
        uploader = new HttpRequester(this);
        uploader.setListener(this);
    }

    private void uploadImages() {
        List<String> uris = new ArrayList<>();
        for (int i = 0; i < localFiles.size(); i++) {
            LocalFile localFile = localFiles.get(i);
            // Files with a known size under 2 MiB (2,097,152 bytes) go up from their original
            // path. Larger files and files with no size are compressed and saved as a new JPEG.
            // Example: a size of "3000000" takes the compress branch. Gallery picks set no size,
            // so they always take it.
            if (localFile != null && !TextUtils.isEmpty(localFile.getSize()) && Integer.parseInt(localFile.getSize()) < 2 * 1024 * 1024) {
                uris.add(localFile.getOriginalUri());
            } else {
                String id = DensityUtil.getUniqueId();
                String name = (id + i);
                ImageStore.saveJpeg(BitmapCompressor.compressBitmap(localFile.getBitmap()), name);
                uris.add(ImageStore.storageDir + name + ".jpg");
            }
        }

        if (uris.size() > 0) {
            ImageStore.compressList(Publish.this, "product", uris, new UploadCallback() {
                @Override
                public void onSuccess(List<String> result) {
                    // Result URLs are joined with commas and the trailing comma is dropped: [a, b]
                    // gives "a,b," and then "a,b".
                    imageUrls = "";
                    for (int i = 0; i < result.size(); i++) {
                        imageUrls += result.get(i) + ",";
                    }
                    String imgUrls = imageUrls.substring(0, imageUrls.length() - 1);
                    publishVideo(StringUtil.filterText(contentEdit.getText().toString()), imgUrls, null);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    uploading = false; // 开始上传置为false
                }
            });
        }
    }

    private void uploadVideo() {
        // The form fields formname=file and type=v_collect travel with the file. onMessage handles
        // flag 1 as the finished video upload.
        String[] mapKey = {"formname", "type"};
        String[] mapValue = {"file", "v_collect"};
        uploader.showLoading("视频上传中...");
        uploader.postFile(ApiUrls.uploadVideoUrl, uploader.buildParams(mapKey, mapValue), videoFile, true, 1);
    }

    public void observeResult() {
        getViewModel().observe(getViewModel().publishResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Any result releases the guard. Only true shows the toast, sets
                // MyDynamic.destroyed and closes the screen.
                uploading = false;
                if (result) {
                    ToastUtils.showToast("发表成功！");
                    MyDynamic.destroyed = true;
                    finish();
                }
            }
        });
    }

    private void showVideoThumb() {
        if (TextUtils.isEmpty(videoPath)) return;
        videoLayout.setVisibility(View.VISIBLE);
        // getFrameAtTime() with no time argument returns a frame chosen by the retriever, which
        // becomes the preview image.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        Bitmap bitmap = retriever.getFrameAtTime();
        videoThumb.setImageBitmap(bitmap);
        videoThumb.setOnClickListener(this);
        videoFile = new File(videoPath);
    }

    private void showPopup(){
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.personaldata_pop, null);
        popupView.findViewById(R.id.btn1).setOnClickListener(this);
        popupView.findViewById(R.id.btn2).setOnClickListener(this);
        popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#00000000")));
        // The screen dims to half alpha while the popup shows, and the dismiss listener restores
        // full alpha.
        DensityUtil.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setWindowAlpha(1.0f, getWindow());
            }
        });
    }

    private void showExitDialog() {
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

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(R.id.title_bar);
        gridView = findViewById(R.id.gridviewimg);
        findViewById(R.id.shuikeyikan).setOnClickListener(this);
        findViewById(R.id.suozaiweizhi).setOnClickListener(this);
        findViewById(R.id.tixingshuikan).setOnClickListener(this);
        videoLayout = findViewById(R.id.voidview);
        videoThumb = findViewById(R.id.imageView_show);
        contentEdit = findViewById(R.id.content);
        locationText = findViewById(R.id.weizhi);
        remindText = findViewById(R.id.tixing);
        whoText = findViewById(R.id.who);
        optionText = findViewById(R.id.xuanxiang);
        shareLayout = findViewById(R.id.shareview);
        shareImage = findViewById(R.id.shareimg);
        shareText = findViewById(R.id.sharetext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 1 location, 2 gallery picker, 3 remind list, 4 camera, 5 visibility
        // and 6 gallery editor. A resultCode of -1 is Activity.RESULT_OK.
        switch (requestCode) {
            case 1:
                if (-1 == resultCode) {
                    if (data != null) {
                        locationAddress = data.getStringExtra("address");
                        locationText.setText(locationAddress);
                    } else {
                        locationAddress = "0";
                        locationText.setText("");
                    }
                } else {
                    locationAddress = "0";
                    locationText.setText("");
                }
                break;
            case 2:// 从图库选择
                // 图片选取结果回调
                if (data != null) {
                    // This case ignores resultCode and relies on data being null when nothing was
                    // picked.
                    List<Uri> uriList = com.zhihu.matisse.Matisse.obtainResult(data);
                    List<LocalFile> files = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    for (int i = 0; i < uriList.size(); i++) {
                        Uri uri = uriList.get(i);
                        try {
                            String path = ImagePicker.getRealPath(uri);
                            // The extension decides the type. Paths matching wmv, rmvb, avi or mp4
                            // count as video, and anything else counts as an image.
                            String[] postfix = {"wmv", "rmvb", "avi", "mp4"};
                            if (ExtensionFilter.matches(path, postfix)) {
                                videoList.add(path);
                            } else {
                                LocalFile localFile = new LocalFile();
                                localFile.setOriginalUri(ImagePicker.getRealPath(uri));
                                localFile.setThumbnailUri(ImagePicker.getRealPath(uri));
                                files.add(localFile);
                            }
                        } catch (Exception e) {
                            // A URI whose path cannot be resolved is skipped, and the remaining
                            // picks still load.
                            e.printStackTrace();
                        }
                    }

                    // 检测选取的是否两者都有
                    if (videoList.size() > 0 && files.size() > 0) {
                        ToastUtils.showToast("不支持视频和图片同时发布");
                        return;
                    }

                    if (videoList.size() > 0) {
                        // A video is refused while images are already in the grid, and only one
                        // video per post is accepted.
                        if (localFiles.size() > 0) {
                            ToastUtils.showToast("不支持视频和图片同时发布");
                        } else {
                            if (videoList.size() == 1) {
                                String videoPath = videoList.get(0);
                                // Integer division runs before the float conversion, so size is
                                // whole mebibytes rounded down. A file of 10.9 MiB gives 10 and
                                // passes, while 11 MiB gives 11 and is refused.
                                float size = new File(videoPath).length() / 1024 / 1024; // 算出上传文件的大小
                                if (size > 10) {
                                    ToastUtils.showToast("视频文件不能超过10M大小");
                                } else {
                                    this.videoPath = videoPath;
                                    // The grid is hidden so that the video thumbnail takes its
                                    // place.
                                    gridView.setVisibility(View.GONE);
                                    showVideoThumb();
                                }
                            } else {
                                ToastUtils.showToast("只能选择一个视频");
                            }
                        }
                    } else if (files.size() > 0) {
                        if (TextUtils.isEmpty(this.videoPath)) {
                            localFiles.addAll(files);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast("不支持视频和图片同时发布");
                        }
                    }
                }
                break;
            case 3:
                if (-1 == resultCode) {
                    // An empty list leaves the previous remind label and remindData unchanged.
                    if (data != null && data.getStringExtra("data").length() > 0) {
                        String[] array = data.getStringExtra("data")
                                .split(",");
                        // The label reads prefix, count, suffix. For example, "a,b,c" puts 3
                        // between the two strings.
                        remindText.setText(getString(R.string.app_string_415) + array.length
                                + getString(R.string.app_string_416));
                        remindData = data.getStringExtra("data");
                    }
                } else {
                    remindText.setText("");
                    remindData = "0";
                }
                break;
            case 4:// 拍一张照片
                // A camera result is taken only while fewer than 9 images are held. The Bitmap
                // from the "data" extra is saved as a JPEG named by the current time and recorded
                // with its byte size, so uploadImages can skip re-compressing small shots.
                if (localFiles.size() < 9 && data != null && data.getExtras() != null) {
                    String name = String.valueOf(System.currentTimeMillis());
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ImageStore.saveJpeg(bitmap, name);
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(ImageStore.storageDir + name + ".jpg");
                    localFile.setIshttp(false);
                    localFile.setSize(String.valueOf(new File(localFile.getOriginalUri()).length()));
                    localFiles.add(localFile);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 5:
                if (-1 == resultCode && data != null) {
                    // "pd" is 1 to 4; 3 and 4 carry a comma-separated list in "data". Cancelling
                    // goes back to everyone, label and type alike.
                    int visibleType = data.getIntExtra("pd", 1);
                    switch (visibleType) {
                        case 1:
                            optionText.setText(getString(R.string.app_string_417));
                            whoText.setText(getString(R.string.app_string_418));
                            whoSeeType = "0";
                            break;
                        case 2:
                            optionText.setText(getString(R.string.app_string_419));
                            whoText.setText(getString(R.string.app_string_420));
                            whoSeeType = "1";
                            break;
                        case 3:
                            whoSeeType = "2";
                            // With an empty list, whoSeeType is still set to "2", but the labels
                            // and whoData keep their previous values.
                            if (data.getStringExtra("data").length() > 0) {
                                String[] array = data.getStringExtra("data")
                                        .split(",");
                                whoText.setText(array.length
                                        + getString(R.string.app_string_421));
                                optionText.setText(getString(R.string.app_string_422));
                                whoData = data.getStringExtra("data");
                            }
                            break;
                        case 4:
                            whoSeeType = "3";
                            if (data.getStringExtra("data").length() > 0) {
                                String[] array = data.getStringExtra("data")
                                        .split(",");
                                whoText.setText(array.length
                                        + getString(R.string.app_string_423));
                                optionText.setText(getString(R.string.app_string_424));
                                whoData = data.getStringExtra("data");
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    optionText.setText(getString(R.string.app_string_417));
                    whoText.setText(getString(R.string.app_string_425));
                    whoSeeType = "0";
                }
                break;
            case 6:
                if (-1 == resultCode && data != null) {
                    // The editor returns the whole list, so it replaces the current list rather
                    // than adding to it. A cancelled editor leaves the list as it was.
                    localFiles.clear();
                    localFiles.addAll((List) data.getSerializableExtra("list"));
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(openCameraIntent, 4);
                popupWindow.dismiss();
                break;
            case R.id.btn2:
                popupWindow.dismiss();
                // The picker result arrives as request 2 and is capped at 5 minus the images
                // already held. Example: with 2 images held, up to 3 more can be picked.
                ImagePicker.create(this).select(2, 5 - localFiles.size());
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
            case R.id.shuikeyikan:    // 谁可以看
                intent = new Intent(Publish.this, Whosee.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.suozaiweizhi:    // 所在位置
                intent = new Intent(Publish.this, MapActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tixingshuikan:    // 提醒谁看
                intent = new Intent(Publish.this, FriendData.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.imageView_show:
                intent = new Intent(Publish.this, VideoPreviewActivity.class);
                intent.putExtra("path", videoPath);
                startActivity(intent);
                break;
            case R.id.shareview:
                // Tapping the share card passes its URL to the QR-code handler as if the URL had
                // been scanned.
                QrCodeHandler.create3(this).handleScanResult(shareUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void publishVideo(String content, String links, VideoBean videoBean) {
        // Flag "0" marks a plain post. With a VideoBean, its video and its image passed through
        // ImageLoader.toFullUrl2 fill the video fields; otherwise both stay empty.
        String flag = "0";
        String video = videoBean == null ? "" : videoBean.getVideo();
        String link = videoBean == null ? "" : ImageLoader.toFullUrl2(videoBean.getImage());

        // The arguments are, in order: flag, text, comma-joined image links, video, link,
        // location, visibility type, visibility list and remind list.
        getViewModel().publish(flag, content, links, video, link, locationAddress, whoSeeType, whoData, remindData);
    }

    private void publishImages(String content, String links, String videoUrl, String shareUrl) {
        // Flag "1" marks a forwarded share, and the share JSON goes in the link slot.
        String flag = "1";
        getViewModel().publish(flag, content, links, videoUrl, shareUrl, locationAddress, whoSeeType, whoData, remindData);
    }

    private void showShare(String content, List<String> uris) {
        shareText.setText(content);
        // Only the first image is shown and kept as imageUrls. With an empty list, imageUrls keeps
        // its previous value.
        if (uris.size() > 0) {
            ImageLoader.loadBitmapDisplay(this, uris.get(0), shareImage);
            imageUrls = uris.get(0);
        }
        // Removes every occurrence of ApiUrls.fallbackUrl from the kept URL and leaves the rest of
        // the URL as it is.
        imageUrls = imageUrls.replace(ApiUrls.fallbackUrl, "");
        shareLayout.setOnClickListener(Publish.this);
    }

    @Override
    public void onMessage(int flag, String s) {
        switch (flag) {
            case 1: // 上传完视频
                // The guard is released when the reply arrives. A null reply publishes nothing.
                uploading = false;
                if (s != null) {
                    // The reply JSON is parsed into a VideoBean with the requester's Gson, and the
                    // post is published with that bean and no image links.
                    VideoBean videoBean = (VideoBean) uploader.getGson().fromJson(s, new TypeToken<VideoBean>() {
                    }.getType());
                    publishVideo(StringUtil.filterText(contentEdit.getText().toString()), "", videoBean);
                }
        }
    }
}
