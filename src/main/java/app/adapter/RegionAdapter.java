/*
 * Renders each RegionBean as one text cell, showing its name and switching the text color and
 * background on the bean's selected flag. Cells are recycled through a ViewHolder kept in the
 * view's tag, so the label is looked up only once per inflated cell.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.RegionBean;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class RegionAdapter  extends BaseAdapter {
	public Context context;
	/**
	 * Read on every getCount and getView call, so changes made to this same list show up after
	 * notifyDataSetChanged.
	 */
	public List<RegionBean> data;

	public RegionAdapter(Context context,List<RegionBean> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the label found in a newly inflated cell so that recycled cells skip findViewById.
	 */
	public class ViewHolder{
		public TextView nameView;
		public TextView getNameView() { return nameView; }
		public TextView setNameView(TextView nameView) { this.nameView = nameView; return nameView; }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.regiongrid_item, parent, false);
			holder.setNameView((TextView)convertView.findViewById(IdRes.daquTextView));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.getNameView().setText(data.get(position).getName());
		// Both branches set color and background, so a recycled cell that showed a selected region
		// does not keep its highlight when rebound to an unselected one.
		if (data.get(position).isSelect()){
			holder.getNameView().setTextColor(context.getResources().getColor(ColorRes.default_stress_color));
			holder.getNameView().setBackgroundResource(DrawableRes.lin_f1f7ff_5_bg);
		}else{
			holder.getNameView().setTextColor(context.getResources().getColor(ColorRes.default_text_nostress_color));
			holder.getNameView().setBackgroundResource(DrawableRes.lin_f2f2f2_5_bg);
		}
		return convertView;
	}
}
