package app.mall;

import app.base.fragment.BasePresenter;

/**
 * Only product loading is exposed here; other loads come through start.
 */
public interface MallPresenter extends BasePresenter {
    void loadProducts();

    /** The host's name for the whole home load that start() does. */
    default void loadHomeData() {
        start();
    }
}
