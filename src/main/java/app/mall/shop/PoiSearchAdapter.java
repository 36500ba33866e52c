/*
 * Binds Baidu PoiInfo search results to rows from the poisearch layout, showing a name and an
 * address. Rows are reused through a holder kept in the view's tag. The adapter never changes
 * visibility, so each row shows both texts as given.
 */
package app.mall.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {

    public Context context;
    public List<PoiInfo> pois;

    public PoiSearchAdapter(Context context, List<PoiInfo> pois) {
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
        PoiSearchViewHolder holder;
        if (convertView == null) {
            // First use of a row view: inflate it, then cache its views in a holder stored in the
            // tag.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.poisearch_item, null);
            holder = new PoiSearchViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PoiSearchViewHolder) convertView.getTag();
        }

        PoiInfo poiInfo = pois.get(position);

        holder.nameView.setText(poiInfo.name);
        // A null address from TextView.setText shows as empty text.
        holder.addressView.setText(poiInfo.address);

        return convertView;
    }

    /**
     * Caches the name and address views of one search row.
     */
    public class PoiSearchViewHolder {

        public TextView nameView;
        public TextView addressView;

        public PoiSearchViewHolder(View convertView) {

            nameView = (TextView) convertView.findViewById(IdRes.poisearch_name);
            addressView = (TextView) convertView.findViewById(IdRes.poisearch_address);

            TextView distanceView = (TextView) convertView.findViewById(IdRes.poisearch_distance);
        }
    }
}
