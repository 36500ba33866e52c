/*
 * Stateless static helpers that read only their arguments, the system services they name and the
 * clock. Several public names are plain aliases of one method (dp2px, setWindowAlpha,
 * getTimeStamp, getAvailableStorage, isAppForeground), so behavior changes belong in the method
 * they call.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Small helpers: dp/px conversion, screen size, window dimming, time and price text, file names,
 * free storage, foreground check and the MD5 used to sign reports.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        // Same rounding the other way: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenRealHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics counts the whole display including system decorations, so this can exceed
        // getScreenHeight, which reads the resources' metrics.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Dims (alpha below 1) or restores the window behind a popup.
     */
    public static void setWindowAlpha(float alpha, Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        // Below 1 the dim-behind flag is also set; 1 or more clears it, so calling with 1 after a
        // popup closes restores both.
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changes to the attributes object take effect only when handed back here.
        window.setAttributes(lp);
    }

    public static void setBackgroundAlpha(float alpha, Window window) {
        setWindowAlpha(alpha, window);
    }

    /**
     * Unix time in seconds to "yyyy-MM-dd HH:mm"; empty or non-numeric text is returned as given.
     */
    public static String formatTime(String seconds) {
        // isDigitsOnly rejects a sign, decimal point or spaces, so "-5" or "12.5" come back
        // unchanged; null becomes empty.
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) {
            return seconds == null ? "" : seconds;
        }
        // Seconds times 1000 gives the milliseconds Date expects; a new formatter per call uses
        // the device's zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Unix time in seconds to "yyyy-MM-dd"; other text (e.g. "1990-1-2") is returned as given.
     */
    public static String formatDate(String seconds) {
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) {
            return seconds == null ? "" : seconds;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static String getToday() {
        // Today in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Price text as shown; null becomes empty.
     */
    public static CharSequence formatPrice(String price) {
        return price == null ? "" : price;
    }

    /**
     * Article text stored as HTML, shown as plain styled text.
     */
    @SuppressWarnings("deprecation")
    public static CharSequence formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Html.fromHtml turns tags into styled spans; the flag-free overload is deprecated, hence
        // the suppression.
        return Html.fromHtml(content);
    }

    /** Milliseconds since the epoch, as text; used as a file name prefix. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getFilePrefix() {
        return getTimeStamp();
    }

    public static String newFileName() {
        return getTimeStamp();
    }

    public static String createFileName() {
        return getTimeStamp();
    }

    public static String getUniqueId() {
        // A random UUID with its dashes removed, 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Free bytes on external storage (internal data when none is mounted). */
    public static long getAvailableStorage() {
        // External storage counts only when its state is exactly mounted; read-only or missing
        // falls back to the data partition.
        String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath()
                : Environment.getDataDirectory().getPath();
        try {
            StatFs stat = new StatFs(path);
            // Free bytes are the blocks available to apps times the block size, in long
            // arithmetic; a path StatFs cannot read yields 0.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getAvailableSpace() {
        return getAvailableStorage();
    }

    /**
     * True when this app's process is the foreground process.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or null process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly as the package is checked; the first match decides,
            // and an unlisted app is background.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isInForeground(Context context) {
        return isAppForeground(context);
    }

    /**
     * The body of the daily chat-server report: "data" holds the JSON that ErrorReporter signs.
     */
    public static Map<String, Object> getChatParams(String domain) {
        // TreeMap keeps keys sorted, so the JSON always lists create_time before domain and the
        // same values give the same text.
        Map<String, Object> data = new TreeMap<>();
        data.put("domain", domain);
        // Seconds since the epoch, truncated from milliseconds.
        data.put("create_time", System.currentTimeMillis() / 1000);
        Map<String, Object> params = new TreeMap<>();
        params.put("domain", domain);
        params.put("data", new Gson().toJson(data));
        return params;
    }

    /**
     * MD5 of the UTF-8 text as 32 upper-case hex digits.
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032X pads back to 32 digits; a digest
            // starting with byte 0x0F prints as 0F rather than F.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, such as null text, gives an empty string.
            return "";
        }
    }
}
