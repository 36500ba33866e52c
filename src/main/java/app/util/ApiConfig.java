/*
 * Keeps app-wide server addresses, IDs, keys and flags in one private SharedPreferences file named
 * "API", which getPrefs opens lazily and every getter and setter goes through. Each setter opens
 * an editor, writes one key and calls commit, so the value is on disk when the call returns. Each
 * getter reads one key and falls back to a built-in default when that key was never written.
 * Paired methods must use the same key string, and some pairs don't follow their names:
 * setImOssUrl and getImOssUploadUrl share "imoss".
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.AppContext;

public class ApiConfig {
    /**
     * Cached preferences handle; it is null until the first getPrefs call, then reused by every
     * read and write.
     */
    public static SharedPreferences prefs;
    /**
     * Overwritten on every getPrefs call, but only used to open prefs that first time.
     */
    public static Context context;

    public static void setAppId(String appId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("appid", appId);
        // commit writes synchronously and its boolean result is ignored here, so a failed write is
        // not reported to the caller.
        editor.commit();
    }



    /**
     * -1 means no area version has been stored yet, unless -1 itself was stored.
     */
    public static int getAreaVersion() {
        return getPrefs().getInt("area_version", -1);
    }

    public static void setImportValue(String importValue) {
        // Null or empty input falls back to "5220", the same default getImportValue returns. A
        // non-numeric string such as "52a" makes new Integer throw NumberFormatException before
        // anything is written.
        if (importValue == null || TextUtils.isEmpty(importValue)) {
            importValue = "5220";
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("import", new Integer(importValue));
        editor.commit();
    }



    public static void setHost(String host) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("host", host);
        editor.commit();
    }

    public static String getHost() {
        return getPrefs().getString("host", "https://shop.example/");
    }

    /**
     * Where the remote app config (static/common/config.json) is fetched from.
     */
    public static String getConfigHost() {
        return getPrefs().getString("config_host", "https://app-config.example/");
    }


    public static  void setImIp(String ip){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("imip", ip);
        editor.commit();
    }

    public static String getImIp() {
        return getPrefs().getString("imip", "chat.example");
    }


    public static String getImOssUploadUrl() {
        return getPrefs().getString("imoss", "http://chat.example/assist/up/fileUpload");
    }

    public static String getCookie() {
        return getPrefs().getString("Set_Cookie", "");
    }

    /**
     * Storing null removes the key, so getCookie then returns "" again.
     */
    public static void setCookie(String cookie) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("Set_Cookie", cookie);
        editor.commit();
    }

    public static void setShareQq(String qq) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("shareqq", qq);
        editor.commit();
    }

    /**
     * Opens the file on first use, and later calls return that same object.
     * AppContext.getContext() must give a non-null context before the first call, or
     * getSharedPreferences throws a NullPointerException.
     */
    public static SharedPreferences getPrefs() {
        context = AppContext.getContext();
        if (prefs == null) {
            prefs = context.getSharedPreferences("API", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void setTencentVideoUgcKey(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_video_ugckey", key);
        editor.commit();
    }



    public static void setTencentVideoLicenseUrl(String url) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_video_ugclicenceurl", url);
        editor.commit();
    }

    /**
     * True whenever the stored string differs from DensityUtil.getToday(), including the first
     * run, when "" is compared. It stays true until markFirstToday stores today's string, so both
     * methods must agree on that format.
     */
    public static boolean isFirstToday() {
        String today = getPrefs().getString("isDayFirst", "");
        String now = DensityUtil.getToday();
        if (!today.equals(now)) {
            return true;
        }
        return false;
    }


    public static boolean isDebug() {
        return getPrefs().getBoolean("debug", false);
    }


    /**
     * After this runs, isFirstToday returns false until DensityUtil.getToday() yields a different
     * string.
     */
    public static void markFirstToday() {
        String today = DensityUtil.getToday();
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("isDayFirst", today);
        editor.commit();
    }

    public static void setXsyConfig(String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("xsy_config", value);
        editor.commit();
    }

    public static void setImHost(String imHost) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("imhost", imHost);
        editor.commit();
    }


    public static void setLiveUgcKey(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_live_ugckey", key);
        editor.commit();
    }


    public static void setLiveLicenseUrl(String url) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_live_ugclicenceurl", url);
        editor.commit();
    }

    public static void setImOssUrl(String url) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("imoss", url);
        editor.commit();
    }

    public static String getAppId() {
        return getPrefs().getString("appid", "YOUR_APP_ID");
    }

    /**
     * This default matches the one setImportValue substitutes for null or empty input, so an unset
     * value and an empty import both read as 5220.
     */
    public static int getImportValue() {
        return getPrefs().getInt("import", new Integer("5220"));
    }

    public static String getImHost() {
        return getPrefs().getString("imhost", "https://chat.example/");
    }

    public static String getShareQq() {
        return getPrefs().getString("shareqq", "YOUR_QQ_APP_ID");
    }

    public static String getShareWx() {
        return getPrefs().getString("sharewx", "YOUR_WECHAT_APP_ID");
    }



    /**
     * The primitive from getBoolean is boxed, so this never returns null; it stays true until
     * false is stored under "show_bigimage_error".
     */
    public static Boolean getShowBigImageError() {
        Boolean test = getPrefs().getBoolean("show_bigimage_error", true);
        return test;
    }



    public static int getType() {
        int type = getPrefs().getInt("type", 0);
        return type;
    }



    public static void setAreaVersion(int areaVersion) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("area_version", areaVersion);
        editor.commit();
    }

    public static void setVideoMaxTime(int videoMaxTime) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("video_max_time", videoMaxTime);
        editor.commit();
    }

    public static String getXsyConfig() {
        return getPrefs().getString("xsy_config", "");
    }

    /**
     * Returns the same "xsy_config" string as getXsyConfig, or "" when nothing is stored.
     */
    public static String getConfigJson() {
        return getXsyConfig();
    }

    public static void setType(int type) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("type", type);
        editor.commit();
    }

    public static void setShareWx(String wx) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("sharewx", wx);
        editor.commit();
    }

    public static void setVideoMinTime(int videoMinTime) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("video_min_time", videoMinTime);
        editor.commit();
    }


    /**
     * Writes under "is_liveing"; any reader of this flag must use that exact spelling.
     */
    public static void setLiving(boolean is_living) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("is_liveing",is_living);
        editor.commit();
    }


    public static void setDebug(boolean debug) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("debug", debug);
        editor.commit();
    }

}
