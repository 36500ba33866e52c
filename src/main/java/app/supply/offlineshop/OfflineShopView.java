/*
 * Callbacks the presenter invokes on the main thread: loading state, cached or fetched shop
 * details, reviews, products, the album count through showDistance, favorite state and errors.
 */
package app.supply.offlineshop;

import com.quanovio.app.offlineshop.bean.BaseOfflineShopCommandBean;
import com.quanovio.app.offlineshop.bean.OfflineProductBean;
import com.quanovio.app.offlineshop.bean.OfflineShopDetailsBean;

import app.base.fragment.BaseView;

import java.util.List;

public interface OfflineShopView extends BaseView<OfflineShopPresenter> {

    void hideLoading();

    void showCommands(BaseOfflineShopCommandBean data);

    void showShopDetails(OfflineShopDetailsBean data);

    void showDistance(String d);

    /**
     * The presenter passes 1 after favoriting and 0 after removal.
     */
    void setFavoriteState(int favoriteState);
    void showError();

    void showProducts(List<OfflineProductBean> data);


    void showLoading();
}
