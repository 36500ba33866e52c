package app.mall;

import app.base.fragment.BasePresenter;

/**
 * Only product loading is exposed here; other loads come through start.
 */
public interface MallPresenter extends BasePresenter {
    void loadProducts();
}
