/*
 * Contract for a product list screen: first page, filter conditions and next pages, each driven by
 * a map the caller supplies.
 */
package app.mall.shop;

import app.base.fragment.BasePresenter;

import java.util.Map;

public interface ProductListPresenter extends BasePresenter {
    //加载商品列表
    void loadProducts(Map<String, Object> map);
    //加载筛选条件数据
    void loadShaixuan(Map<String, Object> map);
    //加载更多商品
    void loadNextPage(Map<String, Object> map);
}
