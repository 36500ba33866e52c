/*
 * Wraps mall endpoints (cart, favorites, addresses, brands, categories, hot cities, product detail
 * and extras, evaluations, recommendations, the platform agreement and quick orders) as calls to
 * BaseApi.request with literal paths. One lazily built instance is shared, and MallViewModel takes
 * it through getInstance, calling each of these methods from a matching method of its own. The
 * methods keep no state, so they can be called in any order and repeatedly. No method here adds
 * parameters of its own, so ids, page numbers or filters must already be in params.
 */
package app.shop.api;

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

import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;

import java.util.List;
import java.util.Map;

/**
 * 商城接口
 */
public class MallApi extends BaseApi {

    /**
     * Set by getInstance; every caller that goes through getInstance receives this same object.
     */
    public static MallApi instance;

    /**
     * The outer null check avoids locking after creation. The inner one, made under the lock,
     * stops two racing threads from each constructing a MallApi.
     */
    public static MallApi getInstance() {
        if (null == instance) {
            synchronized (MallApi.class) {
                if (null == instance) {
                    instance = new MallApi();
                }
            }
        }
        return instance;
    }

    /**
     * 添加购物车
     * @param params
     * @param callback
     */
    public void addCart(Map params, ApiCallback<Object> callback) {
        // The result is typed only as Object, and MallViewModel passes it on to addCartLiveData
        // unchanged.
        String url = "buyer/cart/Add";
        request(url, params, callback);
    }

    /**
     * 取消收藏
     * @param params
     * @param callback
     */
    public void deleteFavorite(Map params, ApiCallback<Object> callback) {
        // Counterpart of setFavorite under the same user/favorite prefix; both return an untyped
        // Object.
        String url = "user/favorite/Delete";
        request(url, params, callback);
    }

    /**
     * 获取地址列表
     * @param params
     * @param callback
     */
    public void getAddresses(Map params, ApiCallback<List<Address>> callback) {
        String url = "user/address/lists";
        request(url, params, callback);
    }

    /**
     * 品牌列表
     * @param params 参数
     * @param callback 回调
     */
    public void getBrands(Map params, ApiCallback<PageData<BrandBean>> callback) {
        // Brands come back paged in PageData, while getCategories returns a plain List.
        String url = "basic/brand/Lists";
        request(url, params, callback);
    }

    /**
     * 获取分类列表
     * @param params
     * @param callback
     */
    public void getCategories(Map params, ApiCallback<List<CategoryBean>> callback) {
        String url = "basic/category/Lists";
        request(url, params, callback);
    }

    /**
     * 获取分类新接口
     * @param params
     * @param callback
     */
    public void getNewCategories(Map params, ApiCallback<List<NewCategoryBean>> callback) {
        // This path differs from getCategories only by its extra trailing s, and the response is
        // read as NewCategoryBean, not CategoryBean, so the two methods are not interchangeable.
        String url = "basic/category/Listss";
        request(url, params, callback);
    }

    /**
     * 获取热门城市
     * @param params
     * @param callback
     */
    public void getHotCities(Map params, ApiCallback< List<City> > callback) {
        String url = "basic/area/GetHotArea";
        request(url, params, callback);
    }

    /**
     * 获取商品详情
     * @param params
     * @param callback
     */
    public void getProductDetail(Map params, ApiCallback<ProductDetailBean> callback) {
        // Product detail and supply info both live under supply/product but map to different
        // beans, so a screen needing both must make two requests.
        String url = "supply/product/GetProductDetail";
        request(url, params, callback);
    }

    /**
     * 获取商品信息
     * @param params
     * @param callback
     */
    public void getProductDesc(Map params, ApiCallback<String> callback) {
        // The description comes back as a bare String rather than a bean.
        String url = "basic/product/Desc";
        request(url, params, callback);
    }

    /**
     * 获取商品来源
     * @param params
     * @param callback
     */
    public void getSupplyProductInfo(Map params, ApiCallback<ProductDetailSuppluBean> callback) {
        String url = "supply/product/GetSupplyProductInfo";
        request(url, params, callback);
    }

    /**
     * 获取商品扩展信息
     * @param params
     * @param callback
     */
    public void getProductExt(Map params, ApiCallback<ProductExtBean> callback) {
        String url = "basic/product_ext/Info";
        request(url, params, callback);
    }

    /**
     * 获取推广检测
     * @param params
     * @param callback
     */
    public void getPromotionRule(Map params, ApiCallback<GuizeBean> callback) {
        String url = "user/promotion/Info";
        request(url, params, callback);
    }

    // 买家端
    /** 创建采购单 */
    public void createQuickOrder(Map params, ApiCallback<QuickOrderEntity> callback) {
        // The only method under buyer/quickorder; on success it hands back the created
        // QuickOrderEntity.
        String url = "buyer/quickorder/CreateQuickOrder";
        request(url, params, callback);
    }

    /**
     * 获取平台协议
     * @param params
     * @param callback
     */
    public void getAgreement(Map params, ApiCallback<String> callback) {
        String url = "user/user/GetAgreement";
        request(url, params, callback);
    }

    /**
     * 获取商品推荐
     * @param params
     * @param callback
     */
    public void getRecommendProducts(Map params, ApiCallback<PageData<ProductEntity>> callback) {
        // Paged like getBrands and getEvaluations; each call returns one PageData, and any page
        // selection must be carried in params.
        String url = "supply/product/GetRecommendProductList";
        request(url, params, callback);
    }

    /**
     * 收藏
     * @param params
     * @param callback
     */
    public void setFavorite(Map params, ApiCallback<Object> callback) {
        String url = "user/favorite/SetFavorite";
        request(url, params, callback);
    }

    /** 商品评价 */
    public void getEvaluations(Map params, ApiCallback<PageData<ProductCommandBean> > callback) {
        // Nothing here adds the evaluation type to filter by, so the caller must put it in params.
        String url = "buyer/evaluate/GetEvaluationByType";
        request(url, params, callback);
    }

}
