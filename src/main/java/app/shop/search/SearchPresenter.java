/*
 * Contract for a shop search presenter: run a filtered search, then load further pages.
 */
package app.shop.search;

import app.base.fragment.BasePresenter;

public interface SearchPresenter extends BasePresenter {
    void search(String category, String category2, String first, String second, String third,
                String sorter);

    public void loadPage();
}
