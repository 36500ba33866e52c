package app.core.lib.mall.shop;

import android.app.Activity;

import com.google.gson.Gson;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.miaosha.bean.MiaoShaProductListBean;

import java.util.Map;
import java.util.TreeMap;

import app.common.net.callback.ErrorObserver;
import app.mall.api.ShopRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Flash-sale products through ShopRepository.getMiaoShaProducts, one page per call. */
public class ProductListPresenterImpl implements ProductListPresenter {
    public Activity activity;
    public ProductListView view;
    public ShopRepository api = new ShopRepository();
    public Gson gson = new Gson();

    public ProductListPresenterImpl(Activity activity, ProductListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadProducts(final int pageIndex) {
        Map<String, Object> params = new TreeMap<>();
        params.put("page", pageIndex + "");
        view.showLoading();
        api.getMiaoShaProducts(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        view.showEmpty();
                    }

                    @Override
                    public void handleNext(BaseEntity entity) {
                        view.hideLoading();
                        view.stopRefresh();
                        if (entity.getStatus() == 1) {
                            MiaoShaProductListBean page = gson.fromJson(gson.toJson(entity.getData()), MiaoShaProductListBean.class);
                            view.setProducts(page == null ? null : page.data, pageIndex);
                        } else {
                            view.showEmpty();
                        }
                    }
                });
    }
}
