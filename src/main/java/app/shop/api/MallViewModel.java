/*
 * Turns MallApi's callback-based requests into LiveData that a screen can observe. Each public
 * method sends one request through the shared MallApi instance. When onSuccess runs, it stores the
 * result with setValue in the matching field, so the screen reads results from those fields rather
 * than from return values. Because setValue is used, the callbacks must arrive on the main thread,
 * or LiveData throws. A repeated or overlapping call overwrites the field with whichever response
 * arrives last. Apart from loadBrands, no code here touches a field when a request fails, so the
 * previous value stays.
 */
package app.shop.api;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.mall.bean.BrandBean;
import com.quanovio.app.mall.bean.CategoryBean;
import com.quanovio.app.mall.bean.GuizeBean;
import com.quanovio.app.mall.bean.NewCategoryBean;
import com.quanovio.app.mall.bean.ProductCommandBean;
import com.quanovio.app.mall.bean.ProductDetailBean;
import com.quanovio.app.mall.bean.ProductDetailSuppluBean;
import com.quanovio.app.mall.bean.ProductExtBean;
import com.quanovio.app.mall.bean.QuickOrderEntity;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.pojo.Address;

import app.base.BaseViewModel;
import app.shop.core.net.http.request.callback.ApiCallback;

import java.util.List;
import java.util.Map;

public class MallViewModel extends BaseViewModel {

    /**
     * Taken from MallApi.getInstance when each view model is built, so all MallViewModel objects
     * send through the same MallApi.
     */
    public MallApi mallApi = MallApi.getInstance();

    /**
     * The only field here that can receive null, set by loadBrands on failure, so observers of it
     * must handle a null PageData.
     */
    public MutableLiveData< PageData<BrandBean> > brandsLiveData = new MutableLiveData<>();
    public MutableLiveData<QuickOrderEntity> quickOrderLiveData = new MutableLiveData<>();

    public MutableLiveData<List<CategoryBean>> categoriesLiveData = new MutableLiveData<>();
    public MutableLiveData<List<NewCategoryBean>> newCategoriesLiveData = new MutableLiveData<>();
    public MutableLiveData<List<Address>> addressesLiveData = new MutableLiveData<>();
    public MutableLiveData<List<City>> hotCitiesLiveData = new MutableLiveData<>();
    public MutableLiveData<ProductDetailBean> productDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<String> productDescLiveData = new MutableLiveData<>();
    public MutableLiveData<GuizeBean> promotionRuleLiveData = new MutableLiveData<>();
    public MutableLiveData<ProductDetailSuppluBean> supplyProductLiveData = new MutableLiveData<>();

    /**
     * These three action results are typed only as Object. A new value tells an observer that
     * onSuccess ran, not what the server returned.
     */
    public MutableLiveData<Object> setFavoriteLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> deleteFavoriteLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> addCartLiveData = new MutableLiveData<>();
    public MutableLiveData<ProductExtBean> productExtLiveData = new MutableLiveData<>();
    public MutableLiveData<PageData<ProductCommandBean>> evaluationsLiveData = new MutableLiveData<>();
    public MutableLiveData<String> agreementLiveData = new MutableLiveData<>();

    public MutableLiveData<PageData<ProductEntity>> recommendProductsLiveData = new MutableLiveData<>();

    public MallViewModel(Application application) {
        super(application);
    }

    /**
     * 添加购物车
     * @param params
     */
    public void addToCart(Map<String, Object> params) {
        // Every request in this class builds its ApiCallback with this view model and true; a new
        // method should pass the same two arguments to match the others.
        mallApi.addCart(params, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                addCartLiveData.setValue(data);
            }
        });
    }

    /**
     * 取消收藏
     * @param params
     */
    public void deleteFavorite(Map<String, Object> params) {
        mallApi.deleteFavorite(params, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                deleteFavoriteLiveData.setValue(data);
            }
        });
    }

    /**
     * 获取地址列表
     * @param params
     */
    public void loadAddresses(Map<String, Object> params) {
        mallApi.getAddresses(params, new ApiCallback<List<Address>>(this, true) {

            @Override
            public void onSuccess(List<Address> data) {
                addressesLiveData.setValue(data);
            }

        });
    }

    /**
     * 获取品牌列表
     * @param params 参数
     */
    public void loadBrands(Map<String, String> params) {
        // This method takes Map<String, String> where the others take Map<String, Object>.
        // MallApi.getBrands accepts a raw Map, so either type compiles.
        mallApi.getBrands(params, new ApiCallback<PageData<BrandBean>>(this, true) {
            @Override
            public void onSuccess(PageData<BrandBean> data) {
                brandsLiveData.setValue(data);
            }

            @Override
            public void onFailure(String errorMsg, PageData<BrandBean> data, Throwable throwable) {
                // Posting null notifies observers even when the load fails; without this they
                // would hear nothing and keep showing the last successful page.
                brandsLiveData.setValue((PageData<BrandBean>) null);
            }
        });
    }

    /**
     * 获取分类列表
     * @param params
     */
    public void loadCategories(Map<String, Object> params) {
        mallApi.getCategories(params, new ApiCallback<List<CategoryBean>>(this, true) {

            @Override
            public void onSuccess(List<CategoryBean> data) {
                categoriesLiveData.setValue(data);
            }

        });
    }

    /**
     * 获取分类列表 新接口
     * @param params
     */
    public void loadNewCategories(Map<String, Object> params) {
        mallApi.getNewCategories(params, new ApiCallback<List<NewCategoryBean>>(this, true) {

            @Override
            public void onSuccess(List<NewCategoryBean> data) {
                newCategoriesLiveData.setValue(data);
            }
        });
    }

    /**
     * 获取商品评价
     * @param params
     */
    public void loadEvaluations(Map<String, Object> params) {
        // A later page replaces the previous PageData in evaluationsLiveData instead of being
        // appended, so merging pages is up to the observer.
        mallApi.getEvaluations(params, new ApiCallback<PageData<ProductCommandBean>>(this, true) {

            @Override
            public void onSuccess(PageData<ProductCommandBean> data) {
                evaluationsLiveData.setValue(data);
            }

        });
    }

    /**
     * 获取热门城市列表
     * @param params
     */
    public void loadHotCities(Map<String, Object> params) {
        mallApi.getHotCities(params, new ApiCallback<List<City>>(this, true) {

            @Override
            public void onSuccess(List<City> data) {
                hotCitiesLiveData.setValue(data);
            }
        });
    }

    /**
     * 获取商品详情
     * @param params 请求参数
     */
    public void loadProductDetail(Map<String, Object> params) {
        // Overwrites any earlier detail, so opening a second product replaces the first one's data
        // for every observer of this field.
        mallApi.getProductDetail(params, new ApiCallback<ProductDetailBean>(this, true) {

            @Override
            public void onSuccess(ProductDetailBean data) {
                productDetailLiveData.setValue(data);
            }
        });
    }

    /**
     * 获取商品信息
     * @param params
     */
    public void loadProductDesc(Map<String, Object> params) {
        // The description arrives as a plain String and is stored as is.
        mallApi.getProductDesc(params, new ApiCallback<String>(this, true) {

            @Override
            public void onSuccess(String data) {
                productDescLiveData.setValue(data);
            }
        });
    }

    /**
     * 获取商品来源
     * @param params
     */
    public void loadSupplyProductInfo(Map<String, Object> params) {
        mallApi.getSupplyProductInfo(params, new ApiCallback<ProductDetailSuppluBean>(this, true) {

            @Override
            public void onSuccess(ProductDetailSuppluBean data) {
                supplyProductLiveData.setValue(data);
            }
        });
    }

    /**
     * 获取商品扩展信息
     * @param params
     */
    public void loadProductExt(Map<String, Object> params) {
        mallApi.getProductExt(params, new ApiCallback<ProductExtBean>(this, true) {

            @Override
            public void onSuccess(ProductExtBean data) {
                productExtLiveData.setValue(data);
            }
        });
    }

    /**
     * 商品推广检测
     * @param params 参数
     */
    public void loadPromotionRule(Map<String, Object> params) {
        mallApi.getPromotionRule(params, new ApiCallback<GuizeBean>(this, true) {

            @Override
            public void onSuccess(GuizeBean data) {
                promotionRuleLiveData.setValue(data);
            }

            // These empty overrides mean neither ApiCallback's own onFailure nor its onError runs.
            // A failed check leaves promotionRuleLiveData unchanged, and no observer hears of the
            // failure.
            @Override
            public void onFailure(String errorMsg, GuizeBean data, Throwable throwable) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 创建采购单
     * @param params 参数
     */
    public void createQuickOrder(Map<String, Object> params) {
        // Each successful call posts its own QuickOrderEntity, replacing the one from any earlier
        // order.
        mallApi.createQuickOrder(params, new ApiCallback<QuickOrderEntity>(this, true) {

            @Override
            public void onSuccess(QuickOrderEntity data) {
                quickOrderLiveData.setValue(data);
            }
        });
    }

    /** 获取平台协议 */
    public void loadAgreement(Map<String, Object> params) {
        mallApi.getAgreement(params, new ApiCallback<String>(this, true) {

            @Override
            public void onSuccess(String data) {
                agreementLiveData.setValue(data);
            }
        });
    }

    /**
     * 获取商品推荐
     * @param params
     */
    public void loadRecommendProducts(Map<String, Object> params) {
        // As with evaluations, each response replaces the previous PageData in
        // recommendProductsLiveData rather than adding to it.
        mallApi.getRecommendProducts(params, new ApiCallback<PageData<ProductEntity>>(this, true) {

            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                recommendProductsLiveData.setValue(data);
            }

        });
    }

    /**
     * 收藏
     * @param params
     */
    public void setFavorite(Map<String, Object> params) {
        // Adding and removing a favorite post to separate fields, so an observer tracking the
        // current state has to watch both setFavoriteLiveData and deleteFavoriteLiveData.
        mallApi.setFavorite(params, new ApiCallback<Object>(this, true) {

            @Override
            public void onSuccess(Object data) {
                setFavoriteLiveData.setValue(data);
            }
        });
    }
}
