package app.viewmodel.shop;

import a.m.o_2;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppContext;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;
import app.mall.core.ui.viewmodel.BaseViewModel;
import app.util.ImageStore;
import app.mall.core.util.upload.UploadCallback;

import java.util.Map;

/**
 * Every request writes its outcome into the one shared results stream, so observers tell the
 * replies apart by the ApiResult contents.
 */
public class ShopViewModel extends BaseViewModel {
    public SingleLiveData<ApiResult> results = new SingleLiveData<>();
    public o_2<String> imageUrl = new o_2<>();
    public ShopViewModel(Application application) {
        super(application);
    }

    public void fetchList(int orgid, String userid) {
        MallApi.getInstance().fetchList(results, orgid, userid);
    }

    public void fetchDetail(int orgid, String userid) {
        MallApi.getInstance().fetchDetail(results, orgid, userid);
    }

    public void fetchWithExtra(int orgid, String userid, String extra) {
        MallApi.getInstance().fetchWithExtra(results, orgid, userid, extra);
    }

    /**
     * Also hands over this view model, and so do the other calls that pass this below; what
     * MallApi does with it is its own concern.
     */
    public void fetchWithCallback(int orgid, String userid) {
        MallApi.getInstance().fetchWithCallback(results, orgid, userid, this);
    }

    public void refreshItems(int mterm, String user) {
        MallApi.getInstance().refreshItems(results, mterm, user);
    }

    public void deleteItem(int id, String userid) {
        MallApi.getInstance().deleteItem(results, id, userid);
    }

    public void updateItem(int id, String userid) {
        MallApi.getInstance().updateItem(results, id, userid);
    }

    public void loadAll() {
        MallApi.getInstance().loadAll(results);
    }

    public void cancelAll() {
        MallApi.getInstance().cancelAll(results);
    }

    /** A page of a mall-home category's products (type = category id; empty = recommended). */
    public void loadProducts(int page, String type) {
        MallApi.getInstance().getMallViewPageProducts(new app.mall.api.ResultListener<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                results.setValue(result);
            }

            @Override
            public void onError(ApiResult result) {
                results.setValue(result);
            }
        }, page, type);
    }

    public SingleLiveData<ApiResult> getResults() {
        return results;
    }

    public void clearResults() {
        MallApi.getInstance().clearResults(results);
    }

    public void bindResults() {
        MallApi.getInstance().bindResults(this, results);
    }

    public void release() {
        MallApi.getInstance().release(results);
    }

    public void pause() {
        MallApi.getInstance().pause(results);
    }

    public void resume() {
        MallApi.getInstance().resume(results);
    }

    public void stop() {
        MallApi.getInstance().stop(results);
    }

    public void reset() {
        // Resets the stream, then at once issues a refresh and a delete with fixed arguments on
        // the same stream, in this order.
        MallApi.getInstance().reset(results);
        MallApi.getInstance().refreshItems(results, 1, "6");
        MallApi.getInstance().deleteItem(results, 1, "5");
    }

    public void fetchPage(int page) {
        MallApi.getInstance().fetchPage(results, page);
    }

    public void fetchFiltered(int orderid, String filter, String namevalue) {
        MallApi.getInstance().fetchFiltered(results, orderid, filter, namevalue);
    }

    public void fetchWithListener(int wordid, String userid) {
        MallApi.getInstance().fetchWithListener(results, wordid, userid, this);
    }

    public void fetchPaged(int shopid, String status, String misc) {
        MallApi.getInstance().fetchPaged(results, shopid, status, misc);
    }

    public void cancelById(int id) {
        MallApi.getInstance().cancelById(results, id);
    }

    public void fetchByKey(String paykey) {
        MallApi.getInstance().fetchByKey(results, paykey, this);
    }

    public void fetchWithParams(Map params) {
        MallApi.getInstance().fetchWithParams(results, this, params);
    }

    /**
     * 更换公司前端照片：
     * 先上传图片，上传得到的图片链接发布到 imageUrl
     */
    public void updateImage(String imagePath, String token) {
        // Logs the token in clear text to logcat.
        Log.i("updateFrontImage", "updateImage: "+ token);
        // Compresses the image and uploads it; the resulting URL is published to imageUrl through
        // b, which is called from the upload callback.
        ImageStore.compressOne(AppContext.getContext(), imagePath, token,
                new UploadCallback() {
                    @Override
                    public void onUploaded(String url) {
                        imageUrl.b(url);
                    }
                });
    }
    /**
     * 提交企业信息
     * @param address 地址
     * @param company 公司名称
     */
    public void submitCompany(String address,String company){
        // 公司名称为空时提示
        if(TextUtils.isEmpty(company)){
            showMessage("请输入公司名称");
            return;
        }
        MallApi.getInstance().submitCompany(this,
                results,
                address,
                company);
    }
}
