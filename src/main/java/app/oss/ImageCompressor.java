/*
 * Uploads a local file to object storage in two requests. fetchOssInfo asks the API for upload
 * credentials keyed by the file name and caches them in the static ossInfo. uploadToOss then turns
 * those credentials into form fields and posts the file to the returned host. Control runs from
 * upload through uploadFile, fetchOssInfo and dispatchUpload to uploadToOss, and the
 * CompressCallback hears either onSuccess with host/key or onFailure.
 */
package app.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.quanovio.app.pojo.TencentOssInfo;
import com.quanovio.app.pojo.XsyOssDataBean;
import com.quanovio.app.pojo.XsyOssInfo;

import com.shop.app.net.api.service.ApiService;
import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.util.ImageStore;
import app.util.LogUtil;

import com.google.gson.Gson;

import java.util.TreeMap;

public class ImageCompressor {

    /**
     * Set up on the first getInstance call with 60000 ms connection and socket timeouts, at most 9
     * concurrent requests and 2 retries on error.
     */
    public static ClientConfiguration clientConfig;
    public static ImageCompressor instance;
    /**
     * Last credentials received; shared across instances and overwritten by every successful
     * fetch.
     */
    public static XsyOssInfo ossInfo;
    public ApiService api = ApiService.getInstance();
    public Gson gson;
    public OSSFederationToken mFederationToken;

    public interface OssInfoCallback {
        void onError(String message);

        void onSuccess(XsyOssInfo xsyOssInfo);
    }

    public static XsyOssInfo getOssInfo() {
        return ossInfo;
    }

    public static XsyOssInfo setOssInfo(XsyOssInfo xsyOssInfo) {
        ossInfo = xsyOssInfo;
        return xsyOssInfo;
    }

    /**
     * Creates the instance and clientConfig together on the first call; later calls return the
     * same object.
     */
    public static ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
            clientConfig = new ClientConfiguration();
            clientConfig.setConnectionTimeout(60000);
            clientConfig.setSocketTimeout(60000);
            clientConfig.setMaxConcurrentRequest(9);
            clientConfig.setMaxErrorRetry(2);
        }
        return instance;
    }

    public ImageCompressor() {
        this.mFederationToken = null;
        // uploadToOss uses gson to remap oss_data into a typed bean.
        this.gson = ApiConfig.getInstance().getJsonParser();
        // The provider is created but never kept.
        new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                LogUtil.logInfo("logN", "token" + (ImageCompressor.this.mFederationToken == null));
                return ImageCompressor.this.mFederationToken;
            }
        };
    }

    /**
     * Sends file_name as the only parameter. A null response body counts as an error, and a
     * non-null one is cached before the callback sees it. ossInfoCallback may be null, in which
     * case results are only cached or logged.
     */
    public final void fetchOssInfo(String fileName, final OssInfoCallback ossInfoCallback) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("file_name", fileName);
        this.api.requestOssInfo(treeMap, new ApiCallback<XsyOssInfo>(null) {
            @Override
            public void onSuccess(XsyOssInfo xsyOssInfo) {
                if (xsyOssInfo != null) {
                    ImageCompressor.setOssInfo(xsyOssInfo);
                    OssInfoCallback callback = ossInfoCallback;
                    if (callback != null) {
                        callback.onSuccess(ImageCompressor.getOssInfo());
                    }
                } else {
                    Log.w("OssUtils", "alioss 配置获取失败 data=null");
                    OssInfoCallback callback = ossInfoCallback;
                    if (callback != null) {
                        callback.onError("alioss 配置获取失败 data=null");
                    }
                }
            }

            @Override
            public void onError(String message, XsyOssInfo data, Throwable throwable) {
                // The base ApiCallback handling runs first, then the error message is passed on
                // unchanged.
                super.onError(message, data, throwable);
                OssInfoCallback callback = ossInfoCallback;
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Credentials are requested under a name derived from the path by ImageStore.getFileName. A
     * credential error maps to compressCallback.onFailure, so compressCallback must not be null.
     */
    public final void uploadFile(String filePath, CompressCallback compressCallback) {
        LogUtil.logInfo("zzz", "上传文件路径" + filePath);
        fetchOssInfo(ImageStore.getFileName(filePath, false, true), new OssInfoCallback() {
            @Override
            public void onSuccess(XsyOssInfo xsyOssInfo) {
                ImageCompressor.dispatchUpload(ImageCompressor.this, filePath, xsyOssInfo, compressCallback);
            }

            @Override
            public void onError(String message) {
                compressCallback.onFailure();
            }
        });
    }

    public void upload(String filePath, CompressCallback compressCallback) {
        uploadFile(filePath, compressCallback);
    }

    /**
     * Static bridge the anonymous callback in uploadFile uses to reach uploadToOss.
     */
    public static void dispatchUpload(ImageCompressor imageCompressor, String filePath, XsyOssInfo xsyOssInfo, CompressCallback compressCallback) {
        imageCompressor.uploadToOss(filePath, xsyOssInfo, compressCallback);
    }

    /**
     * oss_data arrives untyped, so it is serialized back to JSON and parsed into the bean for its
     * type: "tencentoss" selects TencentOssInfo and any other oss_type selects XsyOssDataBean. The
     * fields go into a TreeMap sent with the file, while host becomes the upload target and,
     * together with key, the final URL.
     */
    public final void uploadToOss(final String filePath, XsyOssInfo xsyOssInfo, final CompressCallback compressCallback) {
        String host;
        String key;
        BaseApi baseApi = ApiService.getInstance();
        TreeMap treeMap = new TreeMap();
        if (xsyOssInfo.getOss_type().equals("tencentoss")) {
            TencentOssInfo tencentOssInfo = this.gson.fromJson(this.gson.toJson(xsyOssInfo.getOss_data()), TencentOssInfo.class);
            String tencentHost = tencentOssInfo.getHost();
            String tencentKey = tencentOssInfo.getKey();
            // This type sends host and key as fields too, plus policy and the q- signature fields
            // copied as received.
            treeMap.put("host", tencentOssInfo.getHost());
            treeMap.put("key", tencentOssInfo.getKey());
            treeMap.put("policy", tencentOssInfo.getPolicy());
            treeMap.put("q-ak", tencentOssInfo.getQak());
            treeMap.put("q-sign-algorithm", tencentOssInfo.getQsignalgorithm());
            treeMap.put("q-sign-time", tencentOssInfo.getQsigntime());
            treeMap.put("q-key-time", tencentOssInfo.getQkeytime());
            treeMap.put("q-signature", tencentOssInfo.getQsignature());
            host = tencentHost;
            key = tencentKey;
        } else {
            XsyOssDataBean xsyOssDataBean = this.gson.fromJson(this.gson.toJson(xsyOssInfo.getOss_data()), XsyOssDataBean.class);
            String ossHost = xsyOssDataBean.getHost();
            String ossKey = xsyOssDataBean.getKey();
            // Here both access key id fields are sent, along with Policy, Signature and key; host
            // serves only as the target.
            treeMap.put("AWSAccessKeyId", xsyOssDataBean.getAWSAccessKeyId());
            treeMap.put("OSSAccessKeyId", xsyOssDataBean.getOSSAccessKeyId());
            treeMap.put("Policy", xsyOssDataBean.getPolicy());
            treeMap.put("Signature", xsyOssDataBean.getSignature());
            treeMap.put("key", xsyOssDataBean.getKey());
            host = ossHost;
            key = ossKey;
        }
        LogUtil.logInfo("zzz", "文件上传uploadOSSFile");
        baseApi.uploadFile(filePath, treeMap, host, new ApiCallback<String>(null, true) {
            @Override
            public void onError(String code, String message, Throwable throwable) {
                compressCallback.onFailure();
            }

            @Override
            public void onSuccess(String result) {
                // The response body is ignored and the reported URL is built from the credentials:
                // host H and key K give "H/K".
                compressCallback.onSuccess(host + "/" + key);
            }
        });
    }
}
