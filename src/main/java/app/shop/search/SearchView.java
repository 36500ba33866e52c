/*
 * Screen contract for shop search: loading state, results, category lists, sorters, the
 * distance-and-area pop-up menu, banners and an error state.
 */
package app.shop.search;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.mall.bean.POPBean;
import com.quanovio.app.offlineshop.bean.IndustryBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;
import com.quanovio.app.offlineshop.bean.ScreenBean;

import app.base.fragment.BaseView;

import java.util.List;

public interface SearchView extends BaseView<SearchPresenter> {
    void showLoading();

    void hideLoading();

    void showShops(List<OfflineShopBean> items);

    /**
     * The presenter passes the list without the All entry first, the list with it second, and then
     * the All label.
     */
    void showIndustries(List<IndustryBean> categories, List<IndustryBean> subCategories,
                        String all);

    void showSorters(List<ScreenBean.SorterBean> items);

    public void showPopMenu(List<POPBean> pop);

    void showBanners(List<AdvertEntity> data);

    void showError();
}
