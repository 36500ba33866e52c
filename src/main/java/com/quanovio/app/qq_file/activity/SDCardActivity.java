/*
 * Browses the device's external storage one folder at a time and keeps tick state in the shared
 * FileDao list. showFolder rebuilds items from a folder's listing and marks an entry as ticked
 * when FileDao already holds its path. open either descends into a folder or toggles a file in
 * FileDao, then refreshes the list and the chosen-size line. current tracks the folder on screen,
 * and iv_title_back walks up from it until root is reached. onClick returns every chosen file,
 * including files picked elsewhere in the picker.
 */
package com.quanovio.app.qq_file.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quanovio.app.qq_file.bean.FileDao;
import com.quanovio.app.qq_file.bean.FileInfo;

import app.qqfile.list.FileListItem;
import app.qqfile.list.FolderTreeAdapter;
import app.qqfile.scan.ScanUtils;
import app.res.LayoutRes;
import app.res.StringRes;
import butterknife.ButterKnife;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The picker's phone storage: the folders and files of one folder, its path above them. A folder
 * opens; a file is ticked or unticked for sending and the chosen size shown. Back goes up a folder,
 * and out at the top; send hands the chosen files back ("FileInfo").
 */
public class SDCardActivity extends AppCompatActivity {

    public RecyclerView rlv_sd_card;
    public TextView tv_path;
    public TextView tv_all_size;
    public TextView tv_send;
    public TextView tv_title_middle;

    /**
     * root limits how far back navigation climbs; current is the folder on screen and is set only
     * by showFolder.
     */
    public File root;
    public File current;
    /**
     * Shared with the adapter built on it. It is cleared and refilled in place, never replaced, so
     * the adapter always sees the current rows.
     */
    public List<FileListItem> items = new ArrayList<>();
    public FolderTreeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_sd_card);
        ButterKnife.bind(this);
        tv_title_middle.setText(StringRes.file_phone_storage);
        rlv_sd_card.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderTreeAdapter(items) {
            @Override
            public void convert(BaseViewHolder holder, FileListItem item) {
                super.convert(holder, item);
                // Each bind attaches a new listener for the row's current item, so a recycled row
                // opens the file it now shows.
                holder.itemView.setOnClickListener(v -> open(item));
            }
        };
        rlv_sd_card.setAdapter(adapter);
        root = Environment.getExternalStorageDirectory();
        showFolder(root);
        showChosenSize();
    }

    /** Folders first, then files, each by name; hidden ones are left out. */
    public void showFolder(File folder) {
        // Recorded first, so that back navigation starts from the folder now shown.
        current = folder;
        tv_path.setText(folder.getAbsolutePath());
        items.clear();
        // listFiles returns null when the folder cannot be listed, which leaves the list empty
        // instead of failing.
        File[] files = folder.listFiles();
        if (files != null) {
            // Sorting on !isDirectory puts false first, so folders come before files. Ties go by
            // name using String order, which is case-sensitive: "Zip" sorts before "apk".
            Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
            // Created per call rather than shared, since SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // Read once as a copy. Each contains check below matches by path through
            // FileInfo.equals.
            List<FileInfo> chosen = FileDao.queryAll();
            for (File file : files) {
                // Names that start with a dot are left out, folders as well as files.
                if (file.getName().startsWith(".")) {
                    continue;
                }
                FileInfo info = new FileInfo();
                info.setFilePath(file.getAbsolutePath());
                info.setFileName(file.getName());
                // For a folder, length() is not the size of its contents.
                info.setFileSize(file.length());
                info.setTime(format.format(new Date(file.lastModified())));
                // A ticked state survives leaving and re-entering a folder, because it is rebuilt
                // from FileDao rather than from the old rows.
                info.setIsCheck(chosen.contains(info));
                // Type 1 marks a folder and 2 a file; open relies on this to choose between
                // descending and ticking.
                items.add(new FileListItem(file.isDirectory() ? 1 : 2, info));
            }
        }
        // One full refresh is needed after the list was cleared and refilled.
        adapter.notifyDataSetChanged();
    }

    public void open(FileListItem item) {
        FileInfo info = item.getFileInfo();
        if (item.getItemType() == 1) {
            showFolder(new File(info.getFilePath()));
            return;
        }
        // Flips the tick on the row's own FileInfo, then mirrors it in FileDao. FileDao ignores a
        // second insert of the same path, so repeated taps cannot create a duplicate entry.
        info.setIsCheck(!info.getIsCheck());
        if (info.getIsCheck()) {
            FileDao.insertFile(info);
        } else {
            FileDao.deleteFile(info);
        }
        adapter.notifyDataSetChanged();
        // The size is summed from FileDao, so it also counts files chosen in other folders or
        // tabs.
        showChosenSize();
    }

    public void showChosenSize() {
        tv_all_size.setText(getString(StringRes.file_chosen_size, ScanUtils.formatFileSize(FileDao.totalSize())));
    }

    public void onClick() {
        // Sends a fresh ArrayList under the extra "FileInfo". Both ArrayList and FileInfo are
        // Serializable, which this putExtra overload requires.
        setResult(RESULT_OK, new Intent().putExtra("FileInfo", new ArrayList<>(FileDao.queryAll())));
        finish();
    }

    public void iv_title_back() {
        // Goes up only while below root and a parent exists; at root the screen closes. For
        // example, back from root/Download shows root, and back again finishes.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            showFolder(current.getParentFile());
        } else {
            finish();
        }
    }
}
