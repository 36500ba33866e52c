/*
 * Covers the local file picker's photo tab and its full-screen preview. Media stands in for the
 * device media store, serving three pictures in two folders to whatever query the picker makes.
 * The first test hosts PhotoFragment in a bare activity, opens the Camera folder and ticks a
 * picture, which must land in FileDao; the ticked entry is deleted at the end. The second test
 * opens ImagePreviewActivity on three FileInfo objects built by file, pages through them and taps
 * the picture with tapOn to hide and show the bars. row climbs from a label to its list row so
 * clicks reach the row's own listener.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.qq_file.activity.ImagePreviewActivity;
import com.quanovio.app.qq_file.bean.FileDao;
import com.quanovio.app.qq_file.bean.FileInfo;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.ui.photo.PhotoFragment;

/** K15: the local file picker's photo folders and its full-screen preview. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    /** The device's media store as the picker queries it: three pictures in two folders. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns are the caller's projection, so each row must list path, name, size and
            // time in that order. MatrixCursor.addRow throws if the number of values differs from
            // the number of columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a first selection argument of "1" gets rows; any other query gets an empty
            // cursor with the same columns.
            if ("1".equals(args[0])) {
                // Two pictures share the Camera folder and one is in Shots, which gives the two
                // folders and the count of two checked below.
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/a.jpg", "a.jpg", 2048L, 1700000000L});
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/b.jpg", "b.jpg", 4096L, 1699990000L});
                cursor.addRow(new Object[]{"/sdcard/Pictures/Shots/c.png", "c.png", 512L, 1699980000L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The list row that holds this view. */
    static View row(RecyclerView list, View view) {
        // Climbs until the direct child of the list, which is the row the adapter bound. The view
        // must be inside the list.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Builds a FileInfo from a path, taking the name from its last segment:
     * "/sdcard/DCIM/Camera/a.jpg" gives "a.jpg".
     */
    static FileInfo file(String path) {
        FileInfo info = new FileInfo();
        info.setFilePath(path);
        info.setFileName(new File(path).getName());
        return info;
    }

    // K15: the photo tab lists the picture folders with their counts; a folder opens to its
    // pictures, and a tap ticks one for sending.
    @Test
    public void photoFoldersOpenAndAPictureIsTicked() throws Exception {
        // Registered under the media store's authority, so the picker's queries reach Media
        // instead of a real store.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist at once, so the list can be looked up right
        // after settle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhotoFragment()).commitNow();
        settle();
        RecyclerView folders = host.findViewById(R.id.rlv_photo);
        // Two folders, Camera and Shots, come from the three rows Media returns.
        assertEquals(2, folders.getAdapter().getItemCount());
        assertNotNull(text(folders, "Camera"));
        // Camera's count is 2, since a.jpg and b.jpg share that folder.
        assertNotNull(text(folders, "2 个"));

        row(folders, text(folders, "Camera")).performClick();
        settle();
        // Opening a folder swaps the same list to that folder's contents, four adapter items here.
        // The test needs only b.jpg to be among them.
        assertEquals(4, folders.getAdapter().getItemCount());
        assertNotNull(text(folders, "b.jpg"));
        row(folders, text(folders, "b.jpg")).performClick();
        // One tap ticks exactly one file for sending and stores it through FileDao with its full
        // path.
        assertEquals(1, FileDao.queryAll().size());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", FileDao.queryAll().get(0).getFilePath());
        // The stored entry is removed at the end so FileDao is left empty after this test.
        FileDao.deleteFile(FileDao.queryAll().get(0));
    }

    // K15: the preview pages through the chosen files with "n/total" as its title; a tap on the
    // picture hides the bars, another shows them again.
    @Test
    public void previewPagesThroughFilesAndATapHidesTheBars() throws Exception {
        ArrayList<FileInfo> files = new ArrayList<>();
        files.add(file("/sdcard/DCIM/Camera/a.jpg"));
        files.add(file("/sdcard/DCIM/Camera/b.jpg"));
        files.add(file("/sdcard/Pictures/Shots/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("FileInfo", files);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        settle();
        // The title counts from one, so page index 0 shows "1/3".
        assertEquals("1/3", preview.toolbar.getTitle().toString());
        // Jumping to index 2 must update the title to "3/3", not only the page shown.
        preview.viewPager.setCurrentItem(2);
        settle();
        assertEquals("3/3", preview.toolbar.getTitle().toString());

        ImageView picture = preview.findViewById(R.id.preview_image);
        // A known drawable is set on the preview image before the taps are sent to it.
        picture.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        tapOn(picture);
        // The first tap hides both the toolbar and the bottom bar.
        assertEquals(View.GONE, preview.toolbar.getVisibility());
        assertEquals(View.GONE, preview.barLayout.getVisibility());
        tapOn(picture);
        assertEquals(View.VISIBLE, preview.toolbar.getVisibility());
        // The second tap shows the bars again, and the barsVisible flag must agree with what is
        // shown.
        assertTrue(preview.barsVisible);
    }

    static void tapOn(View view) throws Exception {
        // Both events share the same down time; the up comes 50 ms later at the same point, so it
        // reads as a tap, not a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs the work the tap posted, so visibility changes are in place before they are
        // asserted.
        settle();
    }
}
