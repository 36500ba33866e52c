/*
 * Binds Baidu PoiInfo entries to list rows with a name and an address, and hides the address line
 * when there is no address. Row views are reused through a holder kept in each view's tag, so the
 * view lookups run once per inflated row. A null list makes the adapter report zero rows.
 */
package app.mall.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {

    public Context context;
    public List<PoiInfo> pois;

    public PoiListAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois == null ? 0 : pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;
        // Inflated without a parent, so the row's root layout params are not resolved against the
        // list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.locationpois_item, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(IdRes.locationpois_linearlayout);

            holder = new PoiViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            // Recycled row: the holder stored when it was first inflated is reused.
            holder = (PoiViewHolder) convertView.getTag();
        }

        PoiInfo poiInfo = pois.get(position);

        holder.nameView.setText(poiInfo.name);
        holder.addressView.setText(poiInfo.address);
        // Visibility is set in both branches because a row recycled from an entry with no address
        // would otherwise stay hidden.
        if (TextUtils.isEmpty(poiInfo.address)) {
            holder.addressView.setVisibility(View.GONE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Caches the name and address views found in one row.
     */
    public class PoiViewHolder {

        public TextView nameView;
        public TextView addressView;

        public PoiViewHolder(View convertView) {

            nameView = (TextView) convertView.findViewById(IdRes.locationpois_name);
            addressView = (TextView) convertView.findViewById(IdRes.locationpois_address);

            TextView distanceView = (TextView) convertView.findViewById(IdRes.locationpois_dis);
        }
    }
}
