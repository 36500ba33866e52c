/*
 * Contract the store presenter drives: a loading indicator, store details, bonus info and orders
 * (both null when the feature is off), and the favorite state as 1 minus the previous state.
 */
package app.mall.shop;

import com.quanovio.app.mall.bean.ShopElevInfo;
import com.quanovio.app.mall.bean.ShopElevOrder;
import com.quanovio.app.mall.bean.StoreDetailsBean;

import app.base.fragment.Marker2;

import java.util.List;

public interface StoreView extends Marker2<StorePresenter> {
    void showLoading();

    void hideLoading();

    void showStoreDetails(StoreDetailsBean detailsBean);
    void showElevInfo(ShopElevInfo elevOrders);
    void showElevOrders(List<ShopElevOrder> elevOrders);

    void showFavorite(int state);
}
