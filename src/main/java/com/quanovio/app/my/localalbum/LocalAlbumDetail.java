/*
 * Shows one folder's images in a grid with a checkbox on each; checking or unchecking adds or
 * removes that LocalFile in the shared LocalAlbumLoader selection, up to maxCount. The loader is
 * disabled while this screen is open, and both title buttons enable it again before closing.
 * Images load on a background thread, and the adapter is set on the UI thread. The title shows the
 * current count out of the cap.
 */
package com.quanovio.app.my.localalbum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import app.album.data.LocalAlbumLoader;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.List;

public class LocalAlbumDetail extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    public TitleBarView titleBar;
    public GridView gridView;
    public String folderName;
    /**
     * Read from the shared loader when the activity object is created.
     */
    public LocalAlbumLoader albumManager = LocalAlbumLoader.getSharedInstance();
    /**
     * Set to the loader's image list itself, not a copy, so changes here are what LocalAlbum sees.
     */
    public List<LocalFile> selectedFiles;
    public Intent intent;
    public int maxCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.localalbumdetail_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // With no images loaded in the loader, the screen closes at once.
        if (!LocalAlbumLoader.getSharedInstance().hasImages()) {
            finish();
        } else {
            intent = getIntent();
            maxCount = intent.getIntExtra("num", 9);
            titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
                @Override
                public void onRightClick() {
                    LocalAlbumLoader.getSharedInstance().setEnabled(true);
                    finish();
                }

                @Override
                public void onLeftClick() {
                    LocalAlbumLoader.getSharedInstance().setEnabled(true);
                    finish();
                }
            });
            // The folder name is the "local_folder_name" extra that LocalAlbum puts in the intent.
            folderName = this.getIntent().getExtras().getString("local_folder_name");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    albumManager.loadImages();
                    final List<LocalFile> files = albumManager.getFolderImages(folderName);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null list leaves the grid and title unchanged.
                            if (files != null) {
                                ImageAdapter adapter = new ImageAdapter(LocalAlbumDetail.this, files);
                                titleBar.setText(folderName);
                                gridView.setAdapter(adapter);
                                if (selectedFiles.size() > 0) {
                                    titleBar.setRightText("完成(" + selectedFiles.size() + "/" + maxCount + ")");
                                    titleBar.setRightTextOnclick(true);
                                } else {
                                    titleBar.setRightText(getString(StringRes.common_string_45));
                                    titleBar.setRightTextOnclick(false);
                                }
                            }
                        }
                    });
                }
            }).start();
            selectedFiles = albumManager.getImages();
            // While disabled, LocalAlbum's onResume skips its count update.
            LocalAlbumLoader.getSharedInstance().setEnabled(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox tag is its LocalFile. Checking adds it unless the list is full; then the
        // box is reset, which calls this method again with false and removes nothing, because the
        // file was never added.
        if (!isChecked) {
            if (selectedFiles.contains(buttonView.getTag())) {
                selectedFiles.remove(buttonView.getTag());
            }
        } else {
            if (!selectedFiles.contains(buttonView.getTag())) {
                if (selectedFiles.size() >= maxCount) {
                    Toast.makeText(this, getString(StringRes.common_string_46) + maxCount + getString(StringRes.common_string_47), Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(false);
                    return;
                }
                selectedFiles.add((LocalFile) (buttonView.getTag()));
            }
        }
        // For example, 2 of a cap of 9 reads "(2/9)" and enables the button; an empty selection
        // shows a fixed string and disables it.
        if (selectedFiles.size() > 0) {
            titleBar.setRightText("完成(" + selectedFiles.size() + "/" + maxCount + ")");
            titleBar.setRightTextOnclick(true);
        } else {
            titleBar.setRightText(getString(StringRes.common_string_48));
            titleBar.setRightTextOnclick(false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        gridView = (GridView) findViewById(IdRes.gridview);
    }

    /**
     * Grid adapter over one folder's files; every row's checkbox reports to the activity's
     * onCheckedChanged.
     */
    public class ImageAdapter extends BaseAdapter {

        public Context context;
        public List<LocalFile> files;

        public ImageAdapter(Context context, List<LocalFile> files) {
            this.context = context;
            this.files = files;

        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public LocalFile getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses the holder kept in the row's tag; otherwise it inflates a row and wires its
            // checkbox once.
            if (null != convertView && null != convertView.getTag()) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(LayoutRes.simple_list_item, null);
                holder.thumbnail = (ImageView) convertView.findViewById(IdRes.imageView);
                holder.checkBox = (CheckBox) convertView.findViewById(IdRes.checkbox);
                holder.checkBox.setOnCheckedChangeListener(LocalAlbumDetail.this);
                convertView.setTag(holder);
            }
            LocalFile localFile = files.get(position);
            ImageLoader.loadSimple(context, localFile.getThumbnailUri(), holder.thumbnail);
            // The tag is set before setChecked, so a change event on a recycled row refers to this
            // row's file. The checked state comes from the shared list, so the add or remove that
            // follows finds nothing to change.
            holder.checkBox.setTag(localFile);
            holder.checkBox.setChecked(selectedFiles.contains(localFile));
            final ViewHolder finalHolder = holder;
            // Tapping the thumbnail flips the checkbox, so it takes the same route, cap check
            // included.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.checkBox.setChecked(!finalHolder.checkBox.isChecked());
                }
            });
            return convertView;
        }

        public class ViewHolder {

            public ImageView thumbnail;
            public CheckBox checkBox;

        }
    }
}
