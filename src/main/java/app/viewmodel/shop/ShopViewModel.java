/*
 * Forwards each request to the MallApi singleton together with the shared results LiveData, so one
 * observer receives every reply and has to tell the ApiResult values apart. Several calls also
 * pass this view model itself to MallApi. Two paths differ. loadProducts hands MallApi a listener
 * that writes both outcomes into results. updateImage compresses and uploads a picture through
 * ImageStore, publishes the returned link on imageUrl and reports failures through showMessage.
 */
package app.viewmodel.shop;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppContext;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;
import app.base.BaseViewModel;
import app.util.ImageStore;
import app.util.compress.CompressCallback;

import java.util.List;
import java.util.Map;

public class ShopViewModel extends BaseViewModel {
    public SingleLiveData<ApiResult> results = new SingleLiveData<>();
    public MutableLiveData<String> imageUrl = new MutableLiveData<>();
    public ShopViewModel(Application application) {
        super(application);
    }

    public void fetchList(int orgid, String userid) {
        // Arguments reach MallApi unchanged; neither this forwarder nor the similar ones below
        // check ids or user strings.
        MallApi.getInstance().getKcList(results, orgid, userid);
    }

    public void fetchDetail(int orgid, String userid) {
        // Same MallApi method as loadProducts, but this overload takes results directly with an
        // org id and user id, not a listener with a page and type.
        MallApi.getInstance().getMallViewPageProducts(results, orgid, userid);
    }

    public void fetchWithExtra(int orgid, String userid, String extra) {
        MallApi.getInstance().getMallYsgList(results, orgid, userid, extra);
    }

    public void fetchWithCallback(int orgid, String userid) {
        MallApi.getInstance().getOldRankingList(results, orgid, userid, this);
    }

    public void getMallVipList(int mterm, String user) {
        MallApi.getInstance().getMallVipList(results, mterm, user);
    }

    public void getMallFareList(int id, String userid) {
        MallApi.getInstance().getMallFareList(results, id, userid);
    }

    public void getMallVipFlList(int id, String userid) {
        MallApi.getInstance().getMallVipFlList(results, id, userid);
    }

    public void getMallCategories() {
        MallApi.getInstance().getMallCategories(results);
    }

    public void getMallCommData() {
        MallApi.getInstance().getMallCommData(results);
    }

    /** A page of a mall-home category's products (type = category id; empty = recommended). */
    public void loadProducts(int page, String type) {
        // Both callbacks call setValue, which LiveData allows only on the main thread, so the
        // listener has to be invoked there. Success and error land in results alike, and observers
        // tell them apart from the ApiResult.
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

    public void getFlashTime() {
        MallApi.getInstance().getFlashTime(results);
    }

    public void loadGuide() {
        MallApi.getInstance().getStrategyUrl(this, results);
    }

    public void getTaskList() {
        MallApi.getInstance().getTaskList(results);
    }

    public void applyWithdrawal() {
        MallApi.getInstance().applyWithdrawal(results);
    }

    public void getUserInfo() {
        MallApi.getInstance().getUserInfo(results);
    }

    public void getLicenseInfo() {
        MallApi.getInstance().getLicenseInfo(results);
    }

    public void loadMallHome() {
        // Loads the home, then at once asks the first page of the VIP list and of the fare list
        // on the same stream, in this order.
        MallApi.getInstance().loadMallHome(results);
        MallApi.getInstance().getMallVipList(results, 1, "6");
        MallApi.getInstance().getMallFareList(results, 1, "5");
    }

    public void fetchPage(int page) {
        MallApi.getInstance().getFansList(results, page);
    }

    public void fetchFiltered(int orderid, String filter, String namevalue) {
        MallApi.getInstance().getMallYsgPage(results, orderid, filter, namevalue);
    }

    public void fetchWithListener(int wordid, String userid) {
        MallApi.getInstance().getRankingList(results, wordid, userid, this);
    }

    public void fetchPaged(int shopid, String status, String misc) {
        MallApi.getInstance().getWalletList(results, shopid, status, misc);
    }

    public void getAchieveList(int id) {
        MallApi.getInstance().getAchieveList(results, id);
    }

    public void fetchByKey(String paykey) {
        MallApi.getInstance().getRankingRule(results, paykey, this);
    }

    public void fetchWithParams(Map params) {
        // The raw Map is passed through unchecked, so its keys and value types are whatever the
        // caller built.
        MallApi.getInstance().insertWithdrawal(results, this, params);
    }

    /**
     * 更换公司前端照片：
     * 先上传图片，上传得到的图片链接发布到 imageUrl
     */
    public void updateImage(String imagePath, String token) {
        // Logs the start of the image update to logcat.
        Log.i("updateFrontImage", "updateImage");
        // The application context from AppContext is used, not an Activity, and token goes to
        // ImageStore along with the path.
        ImageStore.compressOne(AppContext.getContext(), imagePath, token,
                new CompressCallback() {
                    @Override
                    public void onCompressed(String url) {
                        // Receives one link for the single picture; setValue requires this
                        // callback to run on the main thread.
                        imageUrl.setValue(url);
                    }

                    @Override
                    public void onFailed() {
                        // On failure imageUrl keeps its previous value and only a message is
                        // shown.
                        showMessage("图片处理失败");
                    }

                    @Override
                    public void onCompressedAll(List<String> filePaths) {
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
        // Only company is checked; address is sent as given, even when it is empty or null.
        MallApi.getInstance().approveLicense(this,
                results,
                address,
                company);
    }
}
