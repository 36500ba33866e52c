/*
 * Sends three kinds of report through one shared client: crashes, failed interface calls and
 * events. Each method adds device details to a map, computes a signature from DensityUtil.encode
 * over the JSON text of the signed part plus a fixed key, and sends the map. Crash results go to
 * the optional static callback; the other two results are only logged on the main thread.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.mall.api.PublicRepository;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.DeviceInfo;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

public class ErrorReporter {

    /**
     * One client shared by all three report methods.
     */
    public static PublicRepository apiClient = new PublicRepository();
    /**
     * Read through getCallback when a result arrives, so a callback set after sending still
     * receives that result.
     */
    public static ReportCallback callback;

    public static ReportCallback getCallback() {
        return callback;
    }

    public static void reportCrash(final Context context, String log) {

        String title = log;
        try {
            // Account details are appended when an account is loaded; any exception here leaves
            // the title as the raw log text.
            if (AppContext.getInstance().getAccount() != null) {
                title = log + "\n手机号" + AppContext.getInstance().getAccount().getAccount() + AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_15) + AppContext.getInstance().getAccount().getInnerAccount();
            } else {
                title = log + "\n未登录用户";
            }

        } catch (Exception ex) {
        }
        // Outer map sent to the server: sign, mark and the data JSON.
        Map<String, Object> sign = new TreeMap<String, Object>();

        // TreeMap keeps keys sorted, so the JSON used for signing has a fixed order: content,
        // create_time, identify_num, ip, machine_type, project_mark.
        Map data = new TreeMap();
        try {
            // Seconds since the epoch, for example 1700000000123 ms becomes 1700000000.
            data.put("create_time", System.currentTimeMillis() / 1000);
            data.put("ip", DeviceInfo.getIp(context));
            data.put("identify_num", DeviceInfo.getIdentifyNum(context));
            data.put("machine_type", DeviceInfo.getDeviceModel() + "," + DeviceInfo.getDeviceBrand() + "," + DeviceInfo.getOsVersion());
            data.put("project_mark", "YOUR_APP_ID");
            data.put("content", context.getString(StringRes.common_3_7_string_27) + getVersionName(context) + "\n错误信息" + title);
        } catch (Exception ex) {
            LogUtil.logInfo("logN", "开始提交错误报错了！！！" + Log.getStackTraceString(ex));
        }
        // the signature is the hash of the JSON data followed by the key
        String sign1 = new Gson().toJson(data) + "YOUR_SIGN_KEY";

        String signDe = DensityUtil.encode(sign1);
        // Only crash signatures are lowercased; reportInterfaceError sends its signature exactly
        // as encode returns it.
        signDe = signDe.toLowerCase();
        sign.put("sign", signDe);
        sign.put("mark", "YOUR_APP_ID");
        // The same map is serialized again, so the data field matches the text that was signed.
        sign.put("data", new Gson().toJson(data));

        LogUtil.logInfo("logN", title);
        // Unlike the other two sends, no main-thread observeOn is applied, so the callback runs on
        // whatever thread the client delivers on.
        apiClient.reportCrash(sign)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object str) throws Exception {
                        if (getCallback() != null) {
                            // Called with true for every emitted item and with false on error, and
                            // only when a callback is set.
                            getCallback().onResult(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                if (getCallback() != null) {
                                    getCallback().onResult(false);
                                }
                            }
                        }
                );
    }

    /**
     * Reports a failed interface call together with its HTTP details and timing.
     */
    public static void reportInterfaceError(final Context context,
                                            int httpCode,
                                            String resCode,
                                            String method,
                                            String spend,
                                            String errno,
                                            String url,
                                            String param,
                                            String errorInfo) {
        // Nothing is sent when errorInfo is null or empty.
        if (TextUtils.isEmpty(errorInfo)) {
            return;
        }
        String title = "\n\n错误" + errorInfo;

        // Sorted like the crash data, so the extra HTTP fields fall into alphabetical order inside
        // the signed JSON.
        Map data = new TreeMap();
        try {
            data.put("occurr_time", System.currentTimeMillis() / 1000);
            data.put("ip", DeviceInfo.getIp(context));
            data.put("identify_num", DeviceInfo.getIdentifyNum(context));
            data.put("machine_type", DeviceInfo.getDeviceModel() + "," + DeviceInfo.getDeviceBrand() + "," + DeviceInfo.getOsVersion());
            data.put("project_mark", "YOUR_APP_ID");
            data.put("response", context.getString(StringRes.common_3_7_string_28) + getVersionName(context) + "\n错误信息" + title);

            data.put("problem", httpCode);
            data.put("model", resCode);
            data.put("method", method);
            data.put("use_time", spend);
            data.put("http_status", errno);
            data.put("interface_url", url);
            data.put("interface_param", param);
        } catch (Exception ex) {
            LogUtil.logInfo("logN", "开始提交错误报错了！！！" + Log.getStackTraceString(ex));
        }
        String sign1 = new Gson().toJson(data) + "YOUR_SIGN_KEY";

        String signDe = DensityUtil.encode(sign1);
        Map<String, Object> sign = new TreeMap<String, Object>();
        sign.put("sign", signDe);
        sign.put("mark", "YOUR_APP_ID");
        sign.put("data", new Gson().toJson(data));
        LogUtil.logInfo("logN", context.getString(StringRes.common_3_7_string_29) + title);

        // Sent through getIndex; the response or error is delivered on the main thread and only
        // logged.
        apiClient.getIndex(sign)
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object str) throws Exception {
                        LogUtil.logInfo("logN", AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_18) + str.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtil.logInfo("logN", AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_19) + e.toString());
                    }
                });
    }

    /**
     * Adds to the caller's map in place, then sends it; the caller's map gains the device fields,
     * sign and appid.
     */
    public static void reportEvent(final Context context, Map<String, Object> map) {
        if (map == null) {
            return;
        }

        try {
            map.put("clientip", DeviceInfo.getIp(context));
            map.put("clienttype", "1");
            map.put("address", DeviceInfo.getAddress(context));
            map.put("device", DeviceInfo.getDeviceModel() + "," + DeviceInfo.getDeviceBrand() + "," + DeviceInfo.getOsVersion());

        } catch (Exception ex) {
            LogUtil.logInfo("logN", "开始提交错误报错了！！！" + Log.getStackTraceString(ex));
        }

        // Only the data entry is signed; if it is absent, string concatenation signs the text
        // "null" plus the key.
        String sign = DensityUtil.encode(map.get("data") + "YOUR_SIGN_KEY");
        map.put("sign", sign);
        map.put("appid", "YOUR_APP_ID");

        LogUtil.logInfo("logN", new Gson().toJson(map));
        apiClient.sendNetState(map)
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object str) throws Exception {
                        LogUtil.logInfo("logN", AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_18) + str.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtil.logInfo("logN", AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_19) + e.toString());

                    }
                });
    }

    /**
     * Prints the stack trace into an in-memory buffer and decodes it with the platform default
     * charset.
     */
    public static String stackTraceToString(Exception t) {
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(byteOS);
        t.printStackTrace(printStream);
        String crash = new String(byteOS.toByteArray());
        printStream.close();
        try {
            byteOS.close();
        } catch (Exception ex) {
        }
        return crash;
    }

    /**
     * 得到应用程序的版本号
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {

            PackageManager packageManager = context.getApplicationContext().getPackageManager();

            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            versionName = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Receives only crash-report outcomes: true after a server response, false after an error.
     */
    public interface ReportCallback {
        void onResult(boolean success);
    }
}
