/*
 * Presenter contract for the shop list: load shops and switch the city.
 */
package app.shop.list;

import app.base.fragment.BasePresenter;

public interface ShopListPresenter extends BasePresenter {
    public void loadShops();
    public void changeCity(String cityPart);
}
