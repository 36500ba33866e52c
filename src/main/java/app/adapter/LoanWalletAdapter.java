/*
 * Fills each loanwallet_item row from one LoanWalletListDataBean: the remark as title, w_time
 * passed through DensityUtil.formatTime as the time, and getNumber as the amount, shown as the
 * bean gives it. Rows are recycled through convertView, and all three fields are written on every
 * bind, so no value is left over from an earlier record.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.LoanWalletListDataBean;

import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DensityUtil;

/** The records of the merchant wallet: what, when, how much. */
public class LoanWalletAdapter extends BaseAdapter {
    public Context context;
    public List<LoanWalletListDataBean> items;

    public LoanWalletAdapter(Context context, List<LoanWalletListDataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null here; there is no empty fallback as in the choice lists.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.loanwallet_item, parent, false);
        }
        LoanWalletListDataBean item = items.get(position);
        ((TextView) convertView.findViewById(IdRes.title)).setText(item.getRemark());
        ((TextView) convertView.findViewById(IdRes.time)).setText(DensityUtil.formatTime(item.getW_time()));
        ((TextView) convertView.findViewById(IdRes.money)).setText(item.getNumber());
        return convertView;
    }
}
