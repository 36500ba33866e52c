/*
 * Contract for a paged product grid: reset-and-reload, or fetch the next page.
 */
package app.mall.shop;

import app.base.fragment.BasePresenter;

public interface GridPresenter extends BasePresenter {
    void reload();

    void loadGrid();
}
