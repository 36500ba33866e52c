package app.core.lib.mall.shop;

/** Loads one page of flash-sale products. */
public interface ProductListPresenter {
    void loadProducts(int pageIndex);
}
