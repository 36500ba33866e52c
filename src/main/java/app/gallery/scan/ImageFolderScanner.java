/*
 * Queries MediaStore's external files table for one media type on a new thread, builds a FileInfo
 * per row and groups the rows into FolderInfo by the name of the containing directory, then posts
 * the list to the main looper. Rows arrive newest first. The LinkedHashMap keeps folders in the
 * order their first, and so newest, file was seen, so the first folder holds the most recent item.
 * scan itself blocks and may be called directly from any background thread.
 */
package app.gallery.scan;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.quanovio.app.qq_file.bean.FileInfo;
import com.quanovio.app.qq_file.bean.FolderInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the device's media files of one MediaStore media type (1 = images) and groups them by the
 * folder that holds them, newest first. The query runs off the main thread; the folders are handed
 * back on it.
 */
public class ImageFolderScanner {

    public interface FoldersCallback {
        void onFoldersLoaded(List<FolderInfo> folders);
    }

    public final Context context;
    public final int mediaType;

    public ImageFolderScanner(Context context, int mediaType) {
        // The application context is kept, so a long scan does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.mediaType = mediaType;
    }

    public void loadImages(final FoldersCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread; concurrent calls scan independently and each deliver
        // their own callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FolderInfo> folders = scan();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFoldersLoaded(folders);
                    }
                });
            }
        }).start();
    }

    public List<FolderInfo> scan() {
        Map<String, FolderInfo> byFolder = new LinkedHashMap<>();
        // Column order matters: the loop reads these columns by index 0 to 3.
        String[] columns = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // query returns null when the provider cannot be reached; that case becomes an empty list
        // below.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), columns,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", new String[]{String.valueOf(mediaType)},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path cannot be grouped or opened, so they are skipped.
                if (path == null) {
                    continue;
                }
                File parent = new File(path).getParentFile();
                // Grouping uses the directory name alone, so /a/Camera and /b/Camera fall into the
                // same group, Camera.
                String folder = parent == null ? "" : parent.getName();
                FileInfo info = new FileInfo();
                info.setFilePath(path);
                info.setFileName(cursor.getString(1) != null ? cursor.getString(1) : new File(path).getName());
                info.setFileSize(cursor.getLong(2));
                // DATE_MODIFIED is in seconds, hence the multiplication to milliseconds.
                info.setTime(format.format(new Date(cursor.getLong(3) * 1000)));
                FolderInfo folderInfo = byFolder.get(folder);
                if (folderInfo == null) {
                    folderInfo = new FolderInfo(folder);
                    byFolder.put(folder, folderInfo);
                }
                folderInfo.getImages().add(info);
            }
        } finally {
            cursor.close();
        }
        // A copy of the groups, in first-seen order.
        return new ArrayList<>(byFolder.values());
    }
}
