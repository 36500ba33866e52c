package app.core.lib.mall.shop;

import com.quanovio.app.mall.miaosha.bean.MiaoShaProductBean;

import java.util.List;

/** The flash-sale list screen, fed page by page by ProductListPresenter. */
public interface ProductListView {
    void setProducts(List<MiaoShaProductBean> products, int pageIndex);

    void showLoading();

    void hideLoading();

    /** Ends the pull-to-refresh and load-more indicators. */
    void stopRefresh();

    /** The request failed or brought nothing. */
    void showEmpty();
}
