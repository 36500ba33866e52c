package app.shop.api;

import android.app.Application;

import a.m.o_2;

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

import app.shop.core.ui.base.BaseViewModel;
import app.shop.core.net.http.base.callback.ApiCallback;

import java.util.List;
import java.util.Map;

/**
 * Each load method sends one request and posts the result through b on its own o_2 holder. Only
 * loadBrands overrides onFailure to post anything.
 */
public class MallViewModel extends BaseViewModel {

    /**
     * Taken when the view model is constructed, so every MallViewModel shares the one MallApi.
     */
    public MallApi mallApi = MallApi.getInstance();

    public o_2< PageData<BrandBean> > brandsLiveData = new o_2<>();
    public o_2<QuickOrderEntity> quickOrderLiveData = new o_2<>();

    public o_2<List<CategoryBean>> categoriesLiveData = new o_2<>();
    public o_2<List<NewCategoryBean>> newCategoriesLiveData = new o_2<>();
    public o_2<List<Address>> addressesLiveData = new o_2<>();
    public o_2<List<City>> hotCitiesLiveData = new o_2<>();
    public o_2<ProductDetailBean> productDetailLiveData = new o_2<>();
    public o_2<String> productDescLiveData = new o_2<>();
    public o_2<GuizeBean> promotionRuleLiveData = new o_2<>();
    public o_2<ProductDetailSuppluBean> supplyProductLiveData = new o_2<>();

    public o_2<Object> setFavoriteLiveData = new o_2<>();
    public o_2<Object> deleteFavoriteLiveData = new o_2<>();
    public o_2<Object> addCartLiveData = new o_2<>();
    public o_2<ProductExtBean> productExtLiveData = new o_2<>();
    public o_2<PageData<ProductCommandBean>> evaluationsLiveData = new o_2<>();
    public o_2<String> agreementLiveData = new o_2<>();

    public o_2<PageData<ProductEntity>> recommendProductsLiveData = new o_2<>();

    public MallViewModel(Application application) {
        super(application);
    }

    /**
     * 添加购物车
     * @param params
     */
    public void addToCart(Map<String, Object> params) {
        // The callback is built with this view model and true; every request in this class passes
        // the same two arguments.
        mallApi.addCart(params, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                addCartLiveData.b(data);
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
                deleteFavoriteLiveData.b(data);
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
                addressesLiveData.b(data);
            }

        });
    }

    /**
     * 获取品牌列表
     * @param params 参数
     */
    public void loadBrands(Map<String, String> params) {
        // Takes Map<String, String> where the other loaders take Map<String, Object>; both are
        // passed on as a raw Map.
        mallApi.getBrands(params, new ApiCallback<PageData<BrandBean>>(this, true) {
            @Override
            public void onSuccess(PageData<BrandBean> data) {
                brandsLiveData.b(data);
            }

            // On a failure the holder is sent null, so observers must expect null as well as a
            // page.
            @Override
            public void onFailure(String errorMsg, PageData<BrandBean> data, Throwable throwable) {
                // The cast picks which overload of b gets the null value.
                brandsLiveData.b((PageData<BrandBean>) null);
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
                categoriesLiveData.b(data);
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
                newCategoriesLiveData.b(data);
            }
        });
    }

    /**
     * 获取商品评价
     * @param params
     */
    public void loadEvaluations(Map<String, Object> params) {
        mallApi.getEvaluations(params, new ApiCallback<PageData<ProductCommandBean>>(this, true) {

            @Override
            public void onSuccess(PageData<ProductCommandBean> data) {
                evaluationsLiveData.b(data);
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
                hotCitiesLiveData.b(data);
            }
        });
    }

    /**
     * 获取商品详情
     * @param params 请求参数
     */
    public void loadProductDetail(Map<String, Object> params) {
        mallApi.getProductDetail(params, new ApiCallback<ProductDetailBean>(this, true) {

            @Override
            public void onSuccess(ProductDetailBean data) {
                productDetailLiveData.b(data);
            }
        });
    }

    /**
     * 获取商品信息
     * @param params
     */
    public void loadProductDesc(Map<String, Object> params) {
        mallApi.getProductDesc(params, new ApiCallback<String>(this, true) {

            @Override
            public void onSuccess(String data) {
                productDescLiveData.b(data);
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
                supplyProductLiveData.b(data);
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
                productExtLiveData.b(data);
            }
        });
    }

    /**
     * 商品推广检测
     * @param params 参数
     */
    public void loadPromotionRule(Map<String, Object> params) {
        // The failure and error handlers are overridden with empty bodies, so this request posts
        // nothing when it fails and observers only ever see a success.
        mallApi.getPromotionRule(params, new ApiCallback<GuizeBean>(this, true) {

            @Override
            public void onSuccess(GuizeBean data) {
                promotionRuleLiveData.b(data);
            }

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
        // Only a success posts to quickOrderLiveData; for failures the handling ApiCallback
        // already has is kept.
        mallApi.createQuickOrder(params, new ApiCallback<QuickOrderEntity>(this, true) {

            @Override
            public void onSuccess(QuickOrderEntity data) {
                quickOrderLiveData.b(data);
            }
        });
    }

    /** 获取平台协议 */
    public void loadAgreement(Map<String, Object> params) {
        mallApi.getAgreement(params, new ApiCallback<String>(this, true) {

            @Override
            public void onSuccess(String data) {
                agreementLiveData.b(data);
            }
        });
    }

    /**
     * 获取商品推荐
     * @param params
     */
    public void loadRecommendProducts(Map<String, Object> params) {
        mallApi.getRecommendProducts(params, new ApiCallback<PageData<ProductEntity>>(this, true) {

            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                recommendProductsLiveData.b(data);
            }

        });
    }

    /**
     * 收藏
     * @param params
     */
    public void setFavorite(Map<String, Object> params) {
        // The result is posted as an untyped Object, the same as addToCart and deleteFavorite.
        mallApi.setFavorite(params, new ApiCallback<Object>(this, true) {

            @Override
            public void onSuccess(Object data) {
                setFavoriteLiveData.b(data);
            }
        });
    }
}
