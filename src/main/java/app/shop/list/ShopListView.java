/*
 * Screen contract for the shop list, which the presenter fills with industries, banners, adverts
 * and shops.
 */
package app.shop.list;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.offlineshop.bean.AllIndustryBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;

import app.base.fragment.BaseView;

import java.util.List;

public interface ShopListView extends BaseView<ShopListPresenter> {

    public void showError();

    public void showAdverts(List<AdvertEntity> data);

    public void showBanners(List<AdvertEntity> data);

    public void showIndustries(List<AllIndustryBean> data);

    /**
     * Receives the presenter's whole accumulated list, not only the newest page.
     */
    public void showShops(List<OfflineShopBean> data);

}
