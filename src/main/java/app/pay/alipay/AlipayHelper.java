/*
 * Runs an Alipay payment through the SDK's PayTask on a new background thread and hands the result
 * to a Handler, which reports it through a WXPayCallback. pay chooses the flow from
 * PayParams.version: 1 uses the string-result call and 2 the map-result call, and any other
 * version fails at once. The Handler is created with the no-argument constructor, so the helper
 * must be built on a thread with a Looper, and callbacks for the two SDK flows arrive on that
 * thread.
 */
package app.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.quanovio.app.pojo.PayParams;

import app.pay.WXPayCallback;
import app.res.StringRes;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付帮助类
 */

public class AlipayHelper {


    /**
     * Used both to build each PayTask and to load the version error string.
     */
    public Activity activity;
    public WXPayCallback callback;
    public AlipayHelper(Activity activity, WXPayCallback callback) {
        this.activity = activity;
        this.callback=callback;
    }

    /**
     * Returns a fresh helper on every call; nothing is shared between instances.
     */
    public static AlipayHelper getInstance(Activity activity, WXPayCallback callback) {
        return new AlipayHelper(activity, callback);
    }



    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                // The result string is split into key and value pairs, for example
                // "resultStatus={9000};memo={};result={...}", which matches the layout
                // AlipayResult.toString produces.
                case SDK_PAY_FLAG: {
                    String payResult = (String) msg.obj;

                    Log.d("log", "" + payResult);
                    JSONObject obj_pay = parseResult(payResult, ";");
                    try {
                        String resultStatus = obj_pay.getString("resultStatus");
                        // Strips the first and last characters before parsing: "{9000}" becomes
                        // "9000" and then 9000.
                        int status = Integer.valueOf(resultStatus.substring(1, resultStatus.length() - 1));
                        if (status == 9000) {
                            String memo = extractSuccess(obj_pay);
                            // extractSuccess returns null on any parse failure, and null never
                            // equals "true", so that case reports failure with a null message.
                            if ("true".equalsIgnoreCase(memo)) {
                                callback.onSuccess(null);
                            } else {
                                callback.onFail(memo);
                            }
                        } else {
                            // The raw value is passed on with its outer characters kept, for
                            // example "{6001}".
                            callback.onFail(resultStatus);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reached when resultStatus is absent, for example when parseResult got an
                        // empty string and returned an empty object.
                        callback.onFail(payResult);
                    }
                    break;
                }
                case SDK_V2_PAY_FLAG: {
                    // A null map leaves every field null, so the status check fails and onFail
                    // receives null.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.d("logAlipay","resultInfo="+resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" counts as success; resultInfo is passed to both
                        // callbacks.
                        callback.onSuccess(resultInfo);
                    } else {
                        callback.onFail(resultInfo);
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };




    public void pay(PayParams payParams) {
        int version=payParams.version;
        // Versions other than 1 and 2 fail at once without starting a thread.
        if (version == 1)
            pay2(payParams.orderInfo);
        else if (version == 2)
            payV22(payParams.orderInfo);
        else
            callback.onFail(activity.getString(StringRes.pay_version_error));
    }

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_V2_PAY_FLAG = 2;

    public final void pay2(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(activity);
                // The SDK call returns only once it has a result, so it runs off the calling
                // thread and the Message carries the result back to the handler's thread.
                String result = aliPay.pay(orderInfo, true);
                /*获取返回结果*/
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();

    }

    public final void payV22(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Same flow as pay2 but the SDK returns a key and value map, which the handler
                // reads through AlipayResult.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_V2_PAY_FLAG;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();
    }


    /**
     * Each segment's value is everything after its first "=", so "result={a=1}" yields key
     * "result" and value "{a=1}". Duplicate keys keep the last value. A segment with no "=" (an
     * empty string included) throws inside the loop, which is caught, so the pairs parsed before
     * it are returned and the later ones are lost.
     */
    public JSONObject parseResult(String payResult, String splitSymbol) {
        JSONObject obj_pay = new JSONObject();

        try {
            String[] str_pay = payResult.split(splitSymbol);
            for (int i = 0; i < str_pay.length; i++) {
                String[] str = str_pay[i].split("=");

                obj_pay.put(str[0], str_pay[i].substring(str[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj_pay;
    }

    /**
     * Example: result "{a=1&success=\"true\"}" loses its braces, is split on "&", and its success
     * value loses its quotes, giving "true".
     */
    public String extractSuccess(JSONObject obj_pay) {
        String rst = null;
        try {
            String resultkey = "result";
            String result = obj_pay.getString(resultkey);
            result = result.substring(1, result.length() - 1);
            JSONObject obj_result = parseResult(result, "&");
            rst = obj_result.getString("success");
            rst = rst.replace("\"", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }


    //======================================
    //                 Helper
    //======================================


    /**
     * 支付宝同步返回的支付结果
     */
    public static class AlipayResult {
        /**
         * Filled only from the keys resultStatus, result and memo; other keys in the map are
         * ignored.
         */
        public String result, resultStatus, memo;

        public AlipayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }

}
