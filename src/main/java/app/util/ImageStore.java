/*
 * Saves Bitmaps or base64 data as JPEG files, resolves and deletes Uris, splits file names and
 * creates capture Uris. Directory-based saves go under storageDir, while gallery saves go to the
 * public DCIM directory and report through SaveCallback. Batch compression runs one file after
 * another: compressList resets the static index and resultpaths, and compressNext sends
 * files.get(index) through compressAndUpload. Each success appends the returned URL and then
 * either moves to the next file or, after the last one, passes the whole list to onCompressedAll.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.core.AppContext;
import app.util.compress.CompressCallback;
import app.util.compress.ImageCompressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageStore {
    /**
     * This is computed once when the class loads, so AppContext must already hold a context by
     * then. The trailing slash lets file names be appended directly.
     */
    public static String storageDir = AppContext.getContext().getExternalFilesDir(null) + "/";
    /**
     * Position of the file being compressed in the current batch. It is static and shared by all
     * callers, so it tracks one batch at a time.
     */
    public static int index = 0;

    /**
     * URLs collected by the current batch. compressList clears it, and onCompressedAll receives
     * this same list object.
     */
    public static List<String> resultpaths = new ArrayList<>();

    public static List getResultPaths() {
        return resultpaths;
    }

    public static int getIndex() {
        return index;
    }

    /**
     * Post-increment: returns the current index and then advances it. Example: at 2 it returns 2
     * and leaves index at 3.
     */
    public static int nextIndex() {
        return index++;
    }

    /**
     * 创建缓存文件夹
     */
    public static void createStorageDir() {
        File file = new File(storageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean isFileExists(String name) {
        // With an empty name this tests storageDir itself, which is how the save methods check the
        // directory.
        File file = new File(storageDir + name);
        if (file.isFile()) {

        }
        return file.exists();
    }

    /**
     * 根据uri获取本地文件的路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris are resolved through the DATA column. A null cursor, no row or a
            // missing column leaves the result null, and so does any other scheme.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static void saveJpeg(Bitmap bm, String name) {
        try {
            // Makes sure storageDir exists before writing; createDir creates it only when external
            // storage is mounted.
            if(!isFileExists("")){
                createDir("");
            }
            // Saves the image as name.jpg and replaces any existing file of that name. Write
            // errors are only printed and never reported to the caller.
            File myCaptureFile = new File(storageDir, name + ".jpg");
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            FileOutputStream bos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void compressImages(Context context, List<String> files, CompressCallback callback) {
        compressNext(context, files, callback);
    }

    public static void compressNext(final Context context, final List<String> files, final CompressCallback callback) {
        // Reads files.get(index), so index must lie within files; compressList sets it to 0 first.
        String image = files.get(index);
        compressAndUpload(image, new CompressCallback() {
            @Override
            public void onCompressed(String compressedPath) {
                getResultPaths().add(compressedPath);
                // After the last file, where index equals size minus 1, the full list goes to
                // onCompressedAll. Otherwise index advances and compressImages re-enters
                // compressNext for the next file. Example: with 3 files this fires when index is
                // 2.
                if (getIndex() == files.size() - 1) {
                    callback.onCompressedAll(getResultPaths());
                } else {
                    nextIndex();
                    compressImages(context, files, callback);
                }
            }

            @Override
            public void onFailed() {
                // A failure ends the batch, and index and the earlier URLs stay as they are until
                // the next compressList.
                callback.onFailed();
            }

            @Override
            public void onCompressedAll(List<String> filePaths) {

            }
        });
    }

    public static File getFileFromUri(Context context, Uri uri) {
        // File Uris map straight to their path. Other Uris are queried for the DATA column, and no
        // row returns null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new File(uri.getPath());
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String filePath = cursor.getString(columnIndex);
            cursor.close();
            return new File(filePath);
        }
        return null;
    }

    /**
     * bitmap转file
     *
     * @param bitmap
     * @return
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        try {
            if(!isFileExists("")){
                createDir("");
            }
            // The file is named by the current time in milliseconds, so two saves in the same
            // millisecond leave only the second file.
            String c=String.valueOf(System.currentTimeMillis());
            File myCaptureFile = new File(storageDir, c + ".jpg");
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            myCaptureFile.createNewFile();
            FileOutputStream bos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

            // Returns the absolute path on success, and null when creating or writing the file
            // fails.
            return myCaptureFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File createDir(String name) throws IOException {
        File dir = new File(storageDir + name);
        // mkdir creates only the last directory level, and only while external storage is mounted;
        // the File is returned either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            System.out.println("createSDDir:" + dir.getAbsolutePath());
            System.out.println("createSDDir:" + dir.mkdir());
        }
        return dir;
    }

    public static void deleteUri(Context context, Uri uri) {
        if (uri == null) return;
        boolean isContent = uri.toString().startsWith("content://");
        if (isContent) {
            context.getContentResolver().delete(uri, null, null);
        } else {
            File file = new File(getPathFromUri(context, uri));
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static void deleteRecursively(File file) {
        // Deletes everything beneath file but not file itself. For a plain file listFiles returns
        // null, so nothing happens.
        File[] contents = file.listFiles();
        if (contents != null) {
            for (File f : contents) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) {
                        deleteRecursively(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }

            }
        }
    }


    /**
     * 保存图片地址
     *
     * @param context
     * @param imgSrc
     */
    public static void saveImageSource(Context context, String imgSrc, SaveCallback callback) {
        // For a data URI only the text after the first comma is kept. http URLs are downloaded as
        // a Bitmap first, and any other source returns without calling back.
        if (imgSrc.startsWith("data:image")) {
            int imagePos = imgSrc.indexOf(",");
            imgSrc = imgSrc.substring(imagePos + 1);
            saveBase64Image(imgSrc, callback);
        } else {
            if (imgSrc.startsWith("http")) {
                // No view is passed, so the Bitmap goes only to the callback. A failed download
                // never reaches saveBitmapToGallery, and the callback is then not called.
                ImageLoader.loadBitmapCallback(context, imgSrc, null, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(final Bitmap resource) {
                        if (null != resource) {
                            saveBitmapToGallery(resource, callback);
                        }
                    }
                });
            }
        }
    }

    /*
    保存base 64图片
     */
    public static void saveBase64Image(String imgSrc, SaveCallback callback) {
        // Every path calls onSaved once. It gets false with nulls on empty input or an I/O error,
        // and true with the absolute path and the timestamp name without .jpg on success.
        if (TextUtils.isEmpty(imgSrc)) { //图片地址为空
            callback.onSaved(false, null, null);
            return;
        }
        try {
            byte[] buffer = Base64Util.decode(imgSrc);
            for (int i = 0; i < buffer.length; ++i) {
                if (buffer[i] < 0) {
                    buffer[i] += 256;
                }
            }
            // The file goes to the public DCIM directory under a millisecond timestamp name, and a
            // file already there under that name is replaced.
            String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            String fileName = String.valueOf(System.currentTimeMillis());
            File myCaptureFile = new File(storePath, fileName + ".jpg");
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            OutputStream fos = new FileOutputStream(myCaptureFile);
            fos.write(buffer);
            fos.flush();
            fos.close();
            callback.onSaved(true, myCaptureFile.getAbsolutePath(), fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onSaved(false, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onSaved(false, null, null);
        }
    }

    /*
    bitmap保存到相册
     */
    public static void saveBitmapToGallery(Bitmap bitmap, SaveCallback callback) {
        // Same callback contract as saveBase64Image, with the Bitmap encoded as JPEG at quality
        // 100.
        if (null == bitmap) {  //图片为空
            callback.onSaved(false, null, null);
            return;
        }
        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String fileName = String.valueOf(System.currentTimeMillis());
        try {
            File myCaptureFile = new File(storePath, fileName + ".jpg");
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            OutputStream fos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            callback.onSaved(true, myCaptureFile.getAbsolutePath(), fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onSaved(false, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onSaved(false, null, null);
        }
    }

    public static void compressOne(Context context, String path, String image, CompressCallback callback) {
        // context and path are not used; only image is compressed and uploaded.
        compressAndUpload(image, callback);
    }

    /** Compresses the image, uploads the compressed file and hands its stored URL to onCompressed. */
    public static void compressAndUpload(String image, CompressCallback callback) {
        // Works in two stages, and a compression failure skips the upload. A failure in either
        // stage ends in callback.onFailed, and onCompressedAll is never called from here.
        ImageCompressor.getInstance().compress(image, new CompressCallback() {
            @Override
            public void onCompressed(String compressedPath) {
                app.oss.ImageCompressor.getInstance().upload(compressedPath, new app.oss.CompressCallback() {
                    @Override
                    public void onSuccess(String url) {
                        callback.onCompressed(url);
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailed();
                    }

                    @Override
                    public void onBatchSuccess(List<String> list) {
                    }
                });
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }

            @Override
            public void onCompressedAll(List<String> filePaths) {
            }
        });
    }

    public static void compressList(Context context, String basePath, List<String> files, CompressCallback callback) {
        // A null or empty list fails at once through onFailed.
        if (files == null || files.size() < 1) {
            callback.onFailed();
            return;
        }
        // Resetting the shared progress lets compressNext start at the first file with an empty
        // result list.
        resultpaths.clear();
        index = 0;
        compressNext(context, files, callback);
    }

    public static String getFileName(String path, boolean onlyGetExtension, boolean retainExtension) {
        if (TextUtils.isEmpty(path))
            return "";

        // Keeps only the text after the last slash, then splits it at the last dot. Example:
        // "/a/photo.tar.gz" gives the name "photo.tar" and the extension ".gz", and "/a/.nomedia"
        // gives an empty name with the extension ".nomedia".
        int start = path.lastIndexOf("/");
        if (start != -1)
            path = path.substring(start + 1);

        String extension = "";
        if (!TextUtils.isEmpty(path)) {
            start = path.lastIndexOf(".");
            if (start != -1) {
                extension = path.substring(start);
                path = path.substring(0, start);
            }
        }

        // onlyGetExtension takes precedence over retainExtension, and a name with no dot has an
        // empty extension.
        if (onlyGetExtension)
            return extension;
        if (!retainExtension)
            return path;

        return path + extension;
    }

    public static Uri createImageUri(Context context) {
        Uri imageUri = null;
        try {
            String fileName = System.currentTimeMillis() + ".png";
            File imageFile;
            File portraitPath = new File(storageDir);
            if (!portraitPath.exists()) {
                portraitPath.mkdirs();
            }
            // On Android 10 and later the Uri comes from inserting a MediaStore row with a path
            // under the public Pictures directory. Earlier versions use a file Uri inside
            // storageDir.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + fileName);
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                imageFile = new File(portraitPath, fileName);
                imageUri = Uri.fromFile(imageFile);
            }
            LogUtil.logInfo("zzz", "imagefile" + imageFile);
            // If insert returned null, toString throws here and the catch returns null.
            LogUtil.logInfo("zzz", "uri" + imageUri.toString());
            return imageUri;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo("zzz", e.getMessage());
            return null;
        }
    }

    public interface SaveCallback {
        /**
         * On failure ret is false and filepath and fileName are null; on success fileName is the
         * timestamp without the .jpg suffix.
         */
        void onSaved(boolean ret, String filepath, String fileName);
    }
}
