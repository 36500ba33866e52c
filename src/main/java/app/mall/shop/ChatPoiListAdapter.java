/*
 * Binds Baidu PoiInfo entries to list rows that show a name and an address. It marks one row, the
 * selected position, by showing a third text view. Row views are reused through a holder kept in
 * each view's tag, so the id lookups run once per inflated row.
 */
package app.mall.shop;

import android.content.Context;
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

public class ChatPoiListAdapter extends BaseAdapter {

    /**
     * Starts at the first row. The setter does not refresh the list, so callers must notify the
     * adapter themselves for visible rows to change.
     */
    public int selectedPosition = 0;
    public Context context;
    public List<PoiInfo> pois;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ChatPoiListAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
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
        ChatPoiViewHolder holder;
        // First use of a row view: inflate it without a parent, build the holder once and store it
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.chatlocationpois_item, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(IdRes.locationpois_linearlayout);

            holder = new ChatPoiViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ChatPoiViewHolder) convertView.getTag();
        }

        PoiInfo poiInfo = pois.get(position);

        holder.nameView.setText(poiInfo.name);
        holder.addressView.setText(poiInfo.address);
        // Hidden first, because a recycled row may still show it from an earlier selected
        // position.
        holder.distanceView.setVisibility(View.GONE);
        if (selectedPosition == position) {
            holder.distanceView.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Caches the three text views found in one row.
     */
    public class ChatPoiViewHolder {

        public TextView nameView;
        public TextView addressView;
        public TextView distanceView;

        public ChatPoiViewHolder(View convertView) {

            nameView = (TextView) convertView.findViewById(IdRes.locationpois_name);
            addressView = (TextView) convertView.findViewById(IdRes.locationpois_address);

            distanceView = (TextView) convertView.findViewById(IdRes.locationpois_dis);
        }
    }
}
