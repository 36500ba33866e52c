/*
 * Presenter contract for the shop detail screen: load everything and toggle the favorite.
 */
package app.supply.offlineshop;

import app.base.fragment.BasePresenter;

public interface OfflineShopPresenter extends BasePresenter {

    void loadShopDetail();

    void updateFavorite(int favoriteState, String id);
}
