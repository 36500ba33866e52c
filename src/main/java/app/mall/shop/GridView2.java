/*
 * Receives from the grid presenter either the gathered product list or an error signal.
 */
package app.mall.shop;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;

import app.base.fragment.Marker2;

import java.util.List;

public interface GridView2 extends Marker2<GridPresenter> {

    void showProducts(List<ProductEntity> list);
    void showError();
}
