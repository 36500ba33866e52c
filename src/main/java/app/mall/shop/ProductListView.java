/*
 * Contract the product list presenter drives: gathered products, filter-condition data (null when
 * unavailable), an error state, and ending the loading indicator.
 */
package app.mall.shop;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.bean.ShaixuanPopBean;

import app.base.fragment.Marker2;

import java.util.List;

public interface ProductListView extends Marker2<ProductListPresenter> {
    void showProducts(List<ProductEntity> products);

    void showShaixuan(ShaixuanPopBean shaixuanPopBean);

    void showError();

    void hideLoading();
}
