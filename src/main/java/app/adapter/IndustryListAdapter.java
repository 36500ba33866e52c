/*
 * Labels rows by getName and ticks the row whose name equals chosenName exactly, case included. A
 * bean with a null name is never ticked, and no row is ticked when chosenName is null or matches
 * nothing.
 */
package app.adapter;

import android.content.Context;

import com.quanovio.app.merchants.beans.IndustryDataBean;

import java.util.List;

/** The industries a store may be filed under; the one the form holds (by name) is ticked. */
public class IndustryListAdapter extends ChoiceListAdapter<IndustryDataBean> {
    /**
     * A new value set after construction shows only once notifyDataSetChanged redraws the rows.
     */
    public String chosenName;

    public IndustryListAdapter(Context context, List<IndustryDataBean> items, String chosenName) {
        super(context, items);
        this.chosenName = chosenName;
    }

    @Override
    public String getLabel(IndustryDataBean item) {
        return item.getName();
    }

    @Override
    public boolean isChosen(IndustryDataBean item) {
        return item.getName() != null && item.getName().equals(chosenName);
    }
}
