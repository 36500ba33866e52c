/*
 * Scans device images through the MediaStore content provider and keeps each one whose file still
 * exists as a LocalFile. Images are grouped by parent directory name in folderMap, plus one extra
 * entry under a localized label that holds every image. init creates the shared instance and
 * starts the scan on a background thread; callers then read the lists or folderMap. The class also
 * builds photo paths under the cache directory and decodes bitmaps downsampled by powers of two.
 */
package app.album.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import app.core.AppContext;
import app.res.StringRes;
import lib.common.app.util.StringUtil;

import com.quanovio.app.my.localalbum.bean.LocalFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalAlbumLoader {
	public static LocalAlbumLoader instance;
	public final Context context;

	public final List<LocalFile> images = new ArrayList<>();
	public final List<LocalFile> allImages = new ArrayList<>();
	/**
	 * The entry under the localized label maps to the same list object as allImages, not a copy.
	 */
	public final Map<String, List<LocalFile>> folderMap = new HashMap<>();
	public String currentPhotoPath;

	public boolean enabled;
	public boolean loading = false;

	public final static String[] imageProjection = {"", "", "", ""};

	public final static String[] thumbnailProjection = {"", MediaStore.Images.Thumbnails.DATA};

	public LocalAlbumLoader(Context context) {
		this.context = context;
	}

	/**
	 * Both accessors return the same field, which is null until init runs.
	 */
	public static LocalAlbumLoader getInstance() {
		return instance;
	}

	public static LocalAlbumLoader getSharedInstance() {
		return instance;
	}

	public String getCurrentPhotoPath() {
		return currentPhotoPath;
	}

	public List<LocalFile> getImages() {
		return images;
	}

	public Map<String, List<LocalFile>> getFolderMap() {
		return folderMap;
	}

	/**
	 * Synchronized, and the loading flag makes repeat calls return at once. The query only runs
	 * while allImages is empty, so an already filled result is kept.
	 */
	public synchronized void loadImages() {
		if (loading) {
			return;
		}
		loading = true;

		if (!hasImages()) {
			ContentResolver contentResolver = context.getContentResolver();
			// DATE_TAKEN DESC sorts newest first, so allImages and each folder list keep that
			// order.
			Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null,
					MediaStore.Images.Media.DATE_TAKEN + " DESC");
			if (cursor == null) {
				return;
			}

			int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
			while (cursor.moveToNext()) {
				// Columns are read by position: 0 as the image id, 1 as the file path, 2 as
				// rotation degrees.
				int id = cursor.getInt(0);
				String path = cursor.getString(1);

				File file = new File(path);
				if (file.exists()) {
					String thumbPath = findThumbnail(id, path);
					// This content URI built from the image id is the fallback thumbnail; a
					// matching thumbnail row replaces it below.
					String original = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(id))
							.build().toString();
					if (StringUtil.isEmpty(original)) {
						continue;
					}

					if (!StringUtil.isEmpty(thumbPath)) {
						original = thumbPath;
					}

					String folderName = file.getParentFile().getName();
					LocalFile info = new LocalFile();
					info.setOriginalUri(path);
					info.setThumbnailUri(original);
					info.setSize(cursor.getString(sizeIdx));

					// Traced: 0 gives orientation 360; 90 becomes 270, giving 90; 180 becomes 360,
					// giving 0; 270 becomes 450, giving -90.
					int rotation = cursor.getInt(2);
					if (rotation != 0) {
						rotation += 180;
					}

					info.setOrientation(360 - rotation);
					allImages.add(info);
					if (folderMap.containsKey(folderName)) {
						List<LocalFile> strings = folderMap.get(folderName);
						strings.add(info);
					} else {
						List<LocalFile> allImages = new ArrayList<>();
						allImages.add(info);
						folderMap.put(folderName, allImages);
					}
				}
			}
			// Added after the loop so the combined entry holds every image found.
			folderMap.put(AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_49), allImages);
			cursor.close();

			loading = false;
		}
	}

	public boolean hasImages() {
		return allImages.size() > 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Creates the PostPicture cache folder if needed and records the path in currentPhotoPath for
	 * a later getCurrentPhotoPath. The image file itself is not created here.
	 */
	public String createPhotoFile() {
		String storageDir = AppContext.getInstance().getCacheDir() + "/PostPicture/";
		File dir = new File(storageDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String timeStamp = new SimpleDateFormat("").format(new Date());
		String imageFileName = timeStamp + ".jpg";
		String path = storageDir + imageFileName;
		currentPhotoPath = path;
		return path;
	}

	/**
	 * Creates the instance only once, but each call starts a new thread. Overlapping runs are held
	 * back by the synchronized loadImages and its loading flag.
	 */
	public static void init(Context applicationContext) {
		if (instance == null) {
			instance = new LocalAlbumLoader(applicationContext);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				getInstance().loadImages();
			}
		}).start();
	}

	/**
	 * 按2的幂缩小采样，直到宽高都不超过1000像素
	 */
	public static Bitmap decodeSampledBitmap(String pathName) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(pathName)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		// Example: 4000 by 3000 stops at scale 2 (1000 by 750), giving inSampleSize 4.
		int scale = 0;
		while ((options.outWidth >> scale) > 1000 || (options.outHeight >> scale) > 1000) {
			scale++;
		}
		in = new BufferedInputStream(new FileInputStream(new File(pathName)));
		options.inSampleSize = (int) Math.pow(2.0D, scale);
		options.inJustDecodeBounds = false;
		Bitmap b = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return b;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Looks up the thumbnail row whose IMAGE_ID equals the image id and returns a content URI
	 * built from its first column. Returns null when no row matches.
	 */
	public final String findThumbnail(int id, String name) {
		ContentResolver contentResolver = context.getContentResolver();
		Cursor thumbCursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection,
				MediaStore.Images.Thumbnails.IMAGE_ID + " = ?", new String[]{id + ""}, null);
		if (thumbCursor.getCount() > 0) {
			thumbCursor.moveToFirst();
			int thumID = thumbCursor.getInt(0);
			String path = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(thumID)).build().toString();
			thumbCursor.close();
			return path;
		} else {
			thumbCursor.close();
			return null;
		}
	}

	/**
	 * Returns null for a name that is not a key in folderMap.
	 */
	public List<LocalFile> getFolderImages(String folderName) {
		return folderMap.get(folderName);
	}
}
