/*
 * Labels each category by getCname. It does not override isChosen, so the inherited default keeps
 * every tick hidden.
 */
package app.adapter;

import android.content.Context;

import com.quanovio.app.merchants.beans.ProductCategoryBean;

import java.util.List;

/** Platform categories found by name. */
public class ProductCategoryAdapter extends ChoiceListAdapter<ProductCategoryBean> {

    public ProductCategoryAdapter(Context context, List<ProductCategoryBean> items) {
        super(context, items);
    }

    @Override
    public String getLabel(ProductCategoryBean item) {
        return item.getCname();
    }
}
