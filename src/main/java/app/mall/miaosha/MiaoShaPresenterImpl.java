/*
 * Loads one page of flash-sale products for a MiaoShaView. loadPage sends the page number and
 * shows the loading indicator. On the main thread it then either reports an error or parses the
 * response and hands the products to the view.
 */
package app.mall.miaosha;

import android.app.Activity;

import com.google.gson.Gson;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.miaosha.bean.MiaoShaProductBean;
import com.quanovio.app.mall.miaosha.bean.MiaoShaProductListBean;

import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 秒杀
 */
public class MiaoShaPresenterImpl implements MiaoShaPresenter {

    public MiaoShaView view;
    public ShopRepository api = new ShopRepository();
    public Activity activity;
    public Gson gson = new Gson();
    /**
     * Holds only the most recent page; each successful load replaces it.
     */
    public List<MiaoShaProductBean> productList;

    public MiaoShaPresenterImpl(Activity activity, MiaoShaView view) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void loadPage(final int page) {
        Map<String, Object> params = new TreeMap<>();
        params.put("page", page + "");

        view.showLoading();
        api.getMiaoShaProducts(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity) {

                    // On failure the view gets hideLoading and showError, but not onLoadFinished.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        view.showError();
                    }

                    @Override
                    public void handleNext(BaseEntity entity) {
                        view.hideLoading();
                        // Only status 1 delivers products, yet onLoadFinished follows hideLoading
                        // whatever the status. The data is turned back into JSON and parsed into
                        // MiaoShaProductListBean, whose data field holds the list, and the page
                        // number is passed back unchanged.
                        if (entity.getStatus() == 1) {
                            String dataJson = gson.toJson(entity.getData());
                            MiaoShaProductListBean pb = gson.fromJson(dataJson, MiaoShaProductListBean.class);
                            productList = pb.data;
                            view.showProducts(productList, page);
                        }

                        view.onLoadFinished();
                    }
                });

    }

    @Override
    public void detach() {

    }
}
