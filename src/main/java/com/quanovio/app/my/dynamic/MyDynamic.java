/*
 * Shows a paged feed of friend-circle posts with a profile header above the list, either for the
 * signed-in user or for another user named in the launching intent. initData wires the title bar,
 * pull-to-refresh, scroll and adapter callbacks to the view model, then starts a refresh. Results
 * come back through the LiveData observers set up in observeViewModel, which change the shared
 * dynamicList and notify the adapter. Each per-post action stores clickedPosition (and
 * replyPosition) before calling the view model, so the matching observer knows which post to
 * patch. In owner mode the header background can be replaced by camera or gallery, then crop and
 * upload, chained through request codes 1 to 3 in onActivityResult; request code 4 passes a
 * recorded video to the publish screen.
 */
package com.quanovio.app.my.dynamic;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.beans.FriendCircleBean;
import com.quanovio.app.my.beans.FriendCircleChatBean;
import com.quanovio.app.my.beans.FriendCircleZanBean;
import com.quanovio.app.my.player.JCVideoPlayer;
import com.quanovio.app.my.publishdynamic.Publish;
import com.quanovio.app.my.recording.RecordVideo;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.util.DensityUtil;
import app.util.FileUriUtils;
import app.util.ImageCropper;
import app.util.ImageLoader;
import app.util.ImageStore;
import core.shared.app.util.callback.UploadCallback;
import app.base.fragment.PermissionCallback;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.adapter.FriendCircleAdapter;
import app.friendcircle.FriendCircleViewModel;
import app.common.ui.dialog.SimpleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity bound to FriendCircleViewModel that also receives clicks from the photo popup buttons
 * and the header background, and layout changes comparing old and new bottom edges.
 */
public class MyDynamic extends BaseActivity<FriendCircleViewModel> implements View.OnLayoutChangeListener, View.OnClickListener {
    public Intent intent;
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public LayoutInflater inflater;
    public FriendCircleAdapter adapter;
    public View headerView, footerView;
    public ImageView userImage, topBgImage;
    public TextView userNameView;

    /**
     * Backing list handed to the adapter once and then changed in place with clear, addAll and
     * remove, so the adapter keeps the same reference; every change must be followed by
     * notifyDataSetChanged.
     */
    public List<FriendCircleBean> dynamicList = new ArrayList<>();

    /**
     * Last page number requested; fetchNextPage increments before sending, so after a reset to 0
     * the request carries "1".
     */
    public int page = 0;
    /**
     * False while a page request is outstanding and set back to true by the friendCircles
     * observer, so extra pulls during a load are ignored.
     */
    public boolean canLoad = true;

    /**
     * uid is sent with every page request; a non-empty username switches setupUserHeader to
     * viewing another user.
     */
    public String uid, username;

    /**
     * scrollThreshold is one third of the screen height, e.g. 1920 px gives 640 px, and
     * onLayoutChange uses it to separate keyboard show or hide from small layout shifts.
     */
    public int scrollThreshold = 0, screenHeight = 0;
    public PopupWindow popupWindow;
    /**
     * photoPath is the file the camera writes to; imageUri is the cropper's output, read when the
     * crop result arrives and deleted after upload.
     */
    public String photoPath;
    public Uri imageUri;
    /**
     * Requested before recording video or changing the header background.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * clickedPosition indexes dynamicList and replyPosition indexes that post's reply list; both
     * start at -1 and the result observers index with them directly.
     */
    public int clickedPosition = -1;
    public int replyPosition = -1;

    /**
     * Static, so it outlives the instance: onDestroy sets it and the next instance to resume sees
     * it, refreshes once and clears it.
     */
    public static boolean destroyed;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mydynamic;
    }

    @Override
    public void initData() {
        super.initData();
        observeViewModel();

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        scrollThreshold = screenHeight / 3;

        intent = getIntent();
        uid = intent.getStringExtra("uid");
        username = intent.getStringExtra("username");

        // Right button opens the publish menu and back closes the screen.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                showPublishMenu();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // A refresh resets page to 0 so fetchNextPage requests page 1, which the friendCircles
        // observer treats as replacing the list; load-more just asks for the next number.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                fetchNextPage();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 0;
                fetchNextPage();
            }
        });

        // Playing videos are released whenever scrolling comes to rest.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setHeaderDividersEnabled(false);

        adapter = new FriendCircleAdapter(this, dynamicList);
        listView.setAdapter(adapter);

        // Each callback saves the indexes before the request so the result observer can patch that
        // post in place instead of reloading the page.
        adapter.setListener(new FriendCircleAdapter.FriendCircleActionListener() {
            @Override
            public void addThumbsUp(Map map, int currentPosition) {
                clickedPosition = currentPosition;
                getViewModel().thumbsUp(map);
            }

            @Override
            public void deleteReply(Map map, int functionPosition, int currentPosition) {
                clickedPosition = functionPosition;
                replyPosition = currentPosition;
                getViewModel().deleteReply(map);
            }

            @Override
            public void deleteDynamic(Map map, int currentPosition) {
                clickedPosition = currentPosition;
                getViewModel().deleteFandom(map);
            }

            @Override
            public void addReply(Map map, int currentPosition) {
                clickedPosition = currentPosition;
                getViewModel().replyFandom(map);
            }

            @Override
            public void cancelThumbsUp(Map map, int currentPosition) {
                clickedPosition = currentPosition;
                getViewModel().cancelThumbsUp(map);
            }
        });

        // Runs after the adapter exists because setOwnerMode calls adapter.setClickable.
        setupUserHeader();

        // Kicks off the first load through the refresh layout.
        refreshLayout.startRefresh();
    }

    /**
     * A non-empty username loads that user's profile in viewer mode; otherwise the current user is
     * loaded in owner mode, and tapping the avatar opens this activity again with the account's
     * inner account and username, so the own feed appears in viewer mode.
     */
    public final void setupUserHeader() {
        if (!TextUtils.isEmpty(username)) {
            getViewModel().loadUserInfo(username);
            setOwnerMode(false);
        } else {
            getViewModel().loadCurrentUser();
            setOwnerMode(true);
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(MyDynamic.this, MyDynamic.class);
                    intent1.putExtra("uid", AppContext.getInstance().getAccount().getInnerAccount());
                    intent1.putExtra("username", AppContext.getInstance().getAccount().getUserName());
                    startActivity(intent1);
                }
            });
        }
    }

    /**
     * With page at 0 this sets page to 1, sends "1" and closes the gate until the friendCircles
     * observer reopens it.
     */
    public final void fetchNextPage() {
        if (canLoad) {
            page += 1;
            getViewModel().loadFriendCircles("" + page, uid);
            canLoad = false;
        }
    }

    public void observeViewModel() {
        // Shows the named user's avatar and nickname; the background image is only replaced when a
        // non-empty background is supplied, otherwise the layout default stays.
        observe(getViewModel().userInfo, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                String accessUrl = userInfo.getLogo();
                ImageLoader.loadBitmapDisplay(MyDynamic.this, accessUrl, userImage);
                userNameView.setText(userInfo.getNickname());

                if (!TextUtils.isEmpty(userInfo.getLogo_fandom_bg())) {
                    ImageLoader.loadBitmapDisplay(MyDynamic.this,
                            userInfo.getLogo_fandom_bg(), topBgImage);
                }
            }
        });

        // Same handling as above for the signed-in user's profile.
        observe(getViewModel().currentUser, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                String accessUrl = userInfo.getLogo();
                ImageLoader.loadBitmapDisplay(MyDynamic.this, accessUrl, userImage);
                userNameView.setText(userInfo.getNickname());

                if (!TextUtils.isEmpty(userInfo.getLogo_fandom_bg())) {
                    ImageLoader.loadBitmapDisplay(MyDynamic.this,
                            userInfo.getLogo_fandom_bg(), topBgImage);
                }
            }
        });


        // Any non-null action result re-runs setupUserHeader so the header shows fresh profile
        // data.
        observe(getViewModel().actionResult, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                if (obj == null) {
                    return;
                }
                setupUserHeader();
            }
        });

        // The gate always reopens first; a null list means the request failed, so page is
        // decremented so the next fetch asks for the same number again, and both refresh and
        // load-more are finished with state 1.
        observe(getViewModel().friendCircles, new Observer<List<FriendCircleBean>>() {
            @Override
            public void onChanged(List<FriendCircleBean> friendCircleBeans) {
                canLoad = true;
                if (friendCircleBeans == null) {
                    page--;
                    refreshLayout.finishRefresh(1);
                    refreshLayout.finishLoadMore(1);
                } else {
                    // Page 1 clears the list and appends the new posts; later pages only append.
                    if (page == 1) {
                        refreshLayout.finishRefresh(0);
                        dynamicList.clear();
                    } else {
                        refreshLayout.finishLoadMore(0);
                    }
                    if (friendCircleBeans.size() > 0) {
                        dynamicList.addAll(friendCircleBeans);
                        adapter.notifyDataSetChanged();
                    }

                    // Removing the footer first keeps it from being added twice; it is shown again
                    // only while the whole list is empty.
                    listView.removeFooterView(footerView);
                    if (dynamicList.size() == 0) {
                        listView.addFooterView(footerView);
                    }
                }
            }
        });

        observe(getViewModel().chatInfo, new Observer<FriendCircleChatBean>() {
            @Override
            public void onChanged(FriendCircleChatBean friendCircleChatBean) {
                // Appends the new reply to the post saved in clickedPosition when the reply was
                // sent.
                List<FriendCircleChatBean> tempList = dynamicList.get(clickedPosition).getReply();
                tempList.add(friendCircleChatBean);
                adapter.notifyDataSetChanged();
            }
        });

        observe(getViewModel().deleteFandomResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Any emitted value removes the post at clickedPosition; the Boolean itself is not
                // checked.
                dynamicList.remove(clickedPosition);
                adapter.notifyDataSetChanged();
            }
        });

        observe(getViewModel().deleteReplyResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Index-based remove, since replyPosition is an int, dropping the reply the user
                // chose to delete.
                dynamicList.get(clickedPosition).getReply().remove(replyPosition);
                adapter.notifyDataSetChanged();
            }
        });

        observe(getViewModel().cancelThumbsUpResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Finds the current account's entry by nickname, or by username when the nickname
                // is empty, against getNikename; only the first match is removed, then the post is
                // marked not liked with "0".
                List<FriendCircleZanBean> userList = dynamicList.get(clickedPosition).getThumbs_up_users();
                for (int i = 0, size = userList.size(); i < size; i++) {
                    if ((!TextUtils.isEmpty(AppContext.getInstance().getAccount().getNickName()) &&
                            AppContext.getInstance().getAccount().getNickName().equals(userList.get(i).getNikename()))
                            ||
                            (TextUtils.isEmpty(AppContext.getInstance().getAccount().getNickName()) &&
                                    AppContext.getInstance().getAccount().getUserName().equals(userList.get(i).getNikename()))) {
                        dynamicList.get(clickedPosition).getThumbs_up_users().remove(i);
                        break;
                    }
                }

                dynamicList.get(clickedPosition).setIs_thumbs_up("0");
                adapter.notifyDataSetChanged();
            }
        });

        observe(getViewModel().thumbsUpResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Names the new like entry by nickname with the username as fallback, the same
                // rule cancelThumbsUpResult uses to find it again.
                FriendCircleZanBean zanBean = new FriendCircleZanBean();
                String nickName = AppContext.getInstance().getAccount().getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    zanBean.setNikename(nickName);
                } else {
                    zanBean.setNikename(AppContext.getInstance().getAccount().getUserName());
                }

                dynamicList.get(clickedPosition).getThumbs_up_users().add(zanBean);
                dynamicList.get(clickedPosition).setIs_thumbs_up("1");
                adapter.notifyDataSetChanged();
            }
        });

    }

    //弹出图片选择框
    public final void showPhotoPopup() {
        // Builds a focusable bottom popup for take photo, pick from gallery or cancel, all routed
        // to onClick; the window is dimmed to 0.5 while it shows and restored to 1.0 on dismiss.
        View menuView = inflater.inflate(R.layout.personaldata_pop, null);
        menuView.findViewById(R.id.btn1).setOnClickListener(this);
        menuView.findViewById(R.id.btn2).setOnClickListener(this);
        menuView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("")));
        DensityUtil.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setWindowAlpha(1.0f, getWindow());
            }
        });
    }

    // 发布按钮的弹出柜
    public final void showPublishMenu() {
        // Dialog offering a text post, which opens Publish with an empty path, or a video
        // recording.
        View menuView = inflater.inflate(R.layout.header_nav_layout, null);
        SimpleDialog dialog = new SimpleDialog(this, menuView, "");
        menuView.findViewById(R.id.fabiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyDynamic.this, Publish.class);
                intent.putExtra("path", "");
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                dialog.dismiss();
            }
        });
        menuView.findViewById(R.id.shipin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording only starts when getAvailableStorage reports at least 1024 * 1024 * 5
                // = 5,242,880; a denied permission does nothing and leaves the dialog open.
                if (DensityUtil.getAvailableStorage() >= 1024 * 1024 * 5) {
                    requestPermissions(permissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            intent = new Intent(MyDynamic.this, RecordVideo.class);
                            // The recorder's result returns as request code 4 in onActivityResult.
                            startActivityForResult(intent, 4);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });
                } else {
                    ToastUtils.showToast("");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        inflater = LayoutInflater.from(this);
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refresh_view);
        listView = findViewById(R.id.list_view);

        headerView = inflater.inflate(R.layout.mydynamic_head, null);
        footerView = inflater.inflate(R.layout.friendcircle_foot_layout, null);

        userImage = headerView.findViewById(R.id.userimg);
        userNameView = headerView.findViewById(R.id.username);
        topBgImage = headerView.findViewById(R.id.topbg);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 come from the photo popup and both go to the cropper; its result comes
        // back as 3 and is uploaded; 4 is a recorded video passed to Publish.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The camera writes to photoPath, which onClick set before launching it, so no
                    // data intent is read here.
                    Uri originalUri = FileUriUtils.getFileUri(this, new File(photoPath));
                    cropImage(originalUri, true);
                }
                break;
            case 2:
                // Get the Uri of the selected file
                if (resultCode == RESULT_OK) {
                    // Gallery picks return the chosen image's Uri in the data intent.
                    Uri uri = data.getData();
                    cropImage(uri, false);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    //上传
                    handleImageResult(data);
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    intent = new Intent(MyDynamic.this, Publish.class);
                    intent.putExtra("path", data.getStringExtra("path"));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops any playing video when leaving with back.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        Intent photoPickerIntent;
        switch (v.getId()) {
            // The photo file is named by a millisecond timestamp in ImageStore.storageDir, and
            // read permission on its Uri is granted to the camera app.
            case R.id.btn1:
                //照片的命名，目录，文件名
                photoPath = ImageStore.storageDir + String.valueOf(System.currentTimeMillis()) + ".jpg";
                Uri outPutUri = FileUriUtils.getFileUri(MyDynamic.this, new File(photoPath));

                popupWindow.dismiss();
                photoPickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
                startActivityForResult(photoPickerIntent, 1);
                break;
            case R.id.btn2:
                photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoPickerIntent, 2);
                popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;

            // Only registered in owner mode; the photo popup appears once the permissions are
            // granted.
            case R.id.topbg:
                requestPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showPhotoPopup();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Marks the screen so the next instance to resume reloads, and stops playback.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A drop of the bottom edge by more than the threshold means the keyboard opened and is
        // ignored; a rise of more means it closed, e.g. bottom 1100 to 1900 is 800 > 640, so the
        // adapter's input popup is dismissed. Zero bottoms are skipped.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > scrollThreshold) {

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > scrollThreshold) {
            //软件盘隐藏后需要去关闭表情面板或者图片面板
            adapter.dismissInputPopup();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list once after a destroyed instance, then clears the flag.
        if (destroyed) {
            refreshLayout.startRefresh();
            destroyed = false;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start from this activity runs without a transition; a later
        // overridePendingTransition call, as in showPublishMenu, replaces that.
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Returns early on null data, but the image path comes from imageUri set by cropImage,
     * resolved through ImageStore.getFileFromUri on API 29 and later. After compressing under
     * "background", the callback deletes the cropped file and sends the uploaded URL to
     * updateBackground.
     */
    public void handleImageResult(Intent data) {
        if (data == null) {
            return;
        }

        String filePath = imageUri.getPath();
        if (Build.VERSION.SDK_INT >= 29) {
            filePath = ImageStore.getFileFromUri(this, imageUri).toString();
        }

        ImageStore.compressOne(this,
                "background", filePath,
                new UploadCallback() {
                    @Override
                    public void onResult(String urlPath) {
                        ImageStore.deleteUri(MyDynamic.this, imageUri);
                        getViewModel().updateBackground(urlPath);
                    }
                });
    }

    /**
     * Owner mode lets the background be tapped and enables adapter actions; viewer mode hides the
     * right title button, so the publish menu can't open, and disables adapter actions.
     */
    public final void setOwnerMode(boolean ownerMode) {
        if (ownerMode) {
            topBgImage.setOnClickListener(this);
            titleBar.setText(getString(R.string.app_string_406));
            adapter.setClickable(true);
        } else {
            titleBar.setText(getString(R.string.app_string_407));
            titleBar.setRightImgVisable(false);
            adapter.setClickable(false);
        }
    }

    public void cropImage(Uri uri, boolean isCapture) {
        // Crops to 600 by 400 with result code 3 and keeps the output Uri for handleImageResult.
        imageUri = ImageCropper.crop(this, uri, 600, 400, 3, isCapture);
    }
}
