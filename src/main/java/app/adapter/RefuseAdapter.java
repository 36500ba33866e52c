/*
 * Labels each refusal reason by getItem and ticks the rows whose bean has isSelect set. Keeping
 * only one flagged, and redrawing after a change, are left to the screen that owns the list.
 */
package app.adapter;

import android.content.Context;

import com.quanovio.app.merchants.beans.RefuseBean;

import java.util.List;

/** The reasons to refuse a refund; the chosen one is ticked. */
public class RefuseAdapter extends ChoiceListAdapter<RefuseBean> {

    public RefuseAdapter(Context context, List<RefuseBean> items) {
        super(context, items);
    }

    @Override
    public String getLabel(RefuseBean item) {
        return item.getItem();
    }

    @Override
    public boolean isChosen(RefuseBean item) {
        return item.isSelect();
    }
}
