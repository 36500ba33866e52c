/*
 * Labels each sales region by getName and takes its tick from the bean's own isSelect flag. The
 * adapter never clears a previous flag, so if two beans are flagged, both show ticked.
 */
package app.adapter;

import android.content.Context;

import com.quanovio.app.merchants.beans.ReleasesPeiZhiTypeBean;

import java.util.List;

/** The sales regions of a product; the chosen one is ticked. */
public class CompanyAdapter extends ChoiceListAdapter<ReleasesPeiZhiTypeBean> {

    public CompanyAdapter(Context context, List<ReleasesPeiZhiTypeBean> items) {
        super(context, items);
    }

    @Override
    public String getLabel(ReleasesPeiZhiTypeBean item) {
        return item.getName();
    }

    @Override
    public boolean isChosen(ReleasesPeiZhiTypeBean item) {
        return item.isSelect();
    }
}
