/*
 * Lists local image folders, largest first, and lets the user open one in LocalAlbumDetail or take
 * a photo with the camera, up to a cap taken from the intent. The selection is not held here but
 * in the image list of the shared LocalAlbumLoader instance, which LocalAlbumDetail edits as well.
 * Images load on a background thread after the storage permission is granted, and folder rows are
 * built on the UI thread once loading finishes. Loading needs both the permission grant and the
 * loading dialog from initData, so whichever of the two happens second starts it. The done button
 * returns RESULT_OK with an empty intent, and the cancel button clears the shared selection first.
 */
package com.quanovio.app.my.localalbum;

import android.Manifest;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.base.fragment.PermissionCallback;
import app.album.adapter.AlbumFolderAdapter;
import app.shared.core.my.album.data.FileUtils;
import app.album.data.LocalAlbumLoader;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.ui.view.TitleBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LocalAlbum extends BaseActivity {

    public TitleBarView titleBar;
    public ListView albumList;
    public Intent intent;
    /**
     * Selection cap from the "num" extra, 9 when the extra is absent. A value of 0 closes the
     * screen at once in initData.
     */
    public int maxCount = 0;
    public LocalAlbumLoader albumManager;
    /**
     * Checked by the load callback so that views and the dialog are not touched once onDestroy has
     * run.
     */
    public boolean isDestroyed = false;
    public List<String> folderNames;
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public LoadingDialog loadingDialog;
    /**
     * Records a grant that arrived before initData made the dialog, so initData can start loading
     * itself.
     */
    private boolean permissionGranted = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.localalbum_activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection count is refreshed only once the loader exists and while it is enabled;
        // LocalAlbumDetail disables it while it is open and enables it again on exit.
        if (LocalAlbumLoader.getSharedInstance() != null && LocalAlbumLoader.getSharedInstance().isEnabled()) {
            if (LocalAlbumLoader.getSharedInstance().getImages().size() > 0) {
                // With 3 images chosen and a cap of 9, the right button reads "(3/9)" after its
                // label and becomes clickable; with none, it shows a fixed string and is disabled.
                titleBar.setRightText("完成(" + LocalAlbumLoader.getSharedInstance().getImages().size() + "/" + maxCount + ")");
                titleBar.setRightTextOnclick(true);
            } else {
                titleBar.setRightText(getString(StringRes.common_string_42));
                titleBar.setRightTextOnclick(false);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        maxCount = intent.getIntExtra("num", 9);
        if (maxCount == 0) {
            showToast("图片选择已达上限！");
            finish();
        } else {
            titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
                @Override
                public void onRightClick() {
                    // The result intent carries no data; the chosen images stay in the loader's
                    // image list.
                    intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onLeftClick() {
                    // Going back discards the whole shared selection before closing.
                    albumManager.getImages().clear();
                    finish();
                }
            });
            titleBar.setRightTextVisable(false);
            albumManager = LocalAlbumLoader.getSharedInstance();
            loadingDialog = new LoadingDialog(LocalAlbum.this, getResources().getString(StringRes.hold_on));
            loadingDialog.show();
            // If the grant came first, start here; otherwise onGranted starts loading later,
            // because loadingDialog is then non-null. Either way loading starts only once.
            if (permissionGranted) {
                startLoadingImages();
            }

            albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent = new Intent(LocalAlbum.this, LocalAlbumDetail.class);
                    intent.putExtra("local_folder_name", folderNames.get(position));
                    intent.putExtra("num", maxCount);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the
                    // detail screen, so the detail's result goes to this screen's caller.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * loadImages runs off the UI thread. Folder rows, the dialog and the title are then updated on
     * the UI thread unless the activity is already destroyed.
     */
    private void startLoadingImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalAlbumLoader.getSharedInstance().loadImages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed) {
                            loadFolders();
                            loadingDialog.dismiss();
                            titleBar.setRightTextVisable(true);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 加载文件夹
     */
    public void loadFolders() {
        // Folder names are the keys of the loader's folder map, sorted by image count, highest
        // first; counts 12, 3 and 40 give the order 40, 12, 3.
        folderNames = new ArrayList<String>();
        for (Map.Entry<String, List<LocalFile>> entry : albumManager.getFolderMap().entrySet()) {
            String folderName = entry.getKey();
            folderNames.add(folderName);
        }
        Collections.sort(folderNames, new Comparator<String>(){
            @Override
            public int compare(String s1, String s2) {
                Integer count1 = albumManager.getFolderImages(s1).size();
                Integer count2 = albumManager.getFolderImages(s2).size();
                return count2.compareTo(count1);
            }
        });
        albumList.setAdapter(new AlbumFolderAdapter(LocalAlbum.this, albumManager.getFolderMap(), folderNames));
    }

    @Override
    public void initView() {
        super.initView();
        // On grant, the loader is initialised and the flag set; denial closes the screen.
        checkPermissions(storagePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                LocalAlbumLoader.init(LocalAlbum.this);
                permissionGranted = true;
                if (loadingDialog != null) {
                    albumManager = LocalAlbumLoader.getSharedInstance();
                    startLoadingImages();
                }
            }

            @Override
            public void onDenied(List<String> list) {
                finish();
            }
        });
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        albumList = (ListView) findViewById(IdRes.local_album_list);
        View itemLinearLayout = findViewById(IdRes.itemLinearLayout);
        itemLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera is blocked once the selection already holds maxCount images.
                if (LocalAlbumLoader.getSharedInstance().getImages().size() >= maxCount) {
                    Toast.makeText(LocalAlbum.this, getString(StringRes.common_string_40) + maxCount + getString(StringRes.common_string_41), Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // createPhotoFile supplies the output path. Request code 1 is matched by case 1 in
                // onActivityResult, which reads that path back from the loader.
                String path = LocalAlbumLoader.getSharedInstance().createPhotoFile();
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
                startActivityForResult(camera, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // camera photo
                String path = LocalAlbumLoader.getSharedInstance().getCurrentPhotoPath();
                if (FileUtils.isEmpty(path)) {
                    Toast.makeText(this, getString(StringRes.common_string_43), Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(path);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    // The camera file serves as both thumbnail and original. It is added to the
                    // shared selection, the loader is enabled, and the screen closes after one
                    // second.
                    LocalFile image = new LocalFile();
                    image.setThumbnailUri(uri.toString());
                    image.setOriginalUri(uri.toString());
                    image.setOrientation(getImageOrientation(path));
                    LocalAlbumLoader.getSharedInstance().getImages().add(image);
                    LocalAlbumLoader.getSharedInstance().setEnabled(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    showToast(getString(StringRes.common_string_44));
                }
                break;
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees; ORIENTATION_ROTATE_90 gives 90. Any other tag
     * value, or a file that cannot be read, gives 0.
     */
    public final int getImageOrientation(String path) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotate) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return orientation;
    }
}
