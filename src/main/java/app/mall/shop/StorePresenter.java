/*
 * Contract for a store page that adds favorite toggling based on the prior state.
 */
package app.mall.shop;

import app.base.fragment.BasePresenter;

public interface StorePresenter extends BasePresenter {

    void toggleFavorite(int cur, String uid);
}
