/*
 * Labels each courier by getCom_name and takes the tick from the bean's isSelect flag. The adapter
 * never changes the flags, so whoever handles a pick must clear the old one and redraw.
 */
package app.adapter;

import android.content.Context;

import com.quanovio.app.merchants.beans.DeliverGoodsCompaniesBean;

import java.util.List;

/** The couriers to ship with; the chosen one is ticked. */
public class DeliverGoodsCompaniesAdapter extends ChoiceListAdapter<DeliverGoodsCompaniesBean> {

    public DeliverGoodsCompaniesAdapter(Context context, List<DeliverGoodsCompaniesBean> items) {
        super(context, items);
    }

    @Override
    public String getLabel(DeliverGoodsCompaniesBean item) {
        return item.getCom_name();
    }

    @Override
    public boolean isChosen(DeliverGoodsCompaniesBean item) {
        return item.isSelect();
    }
}
