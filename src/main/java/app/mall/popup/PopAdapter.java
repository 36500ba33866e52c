/*
 * Adapter for the left-hand list of CityPopup: it renders each POPBean's name in a recycled row
 * and colours the row by its chose flag. The popup therefore only has to flip flags and call
 * notifyDataSetChanged.
 */
package app.mall.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.mall.bean.POPBean;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class PopAdapter extends BaseAdapter {
	public Context context;
	public List<POPBean> pops = new ArrayList<>();

	public PopAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
	 */
	public void setPops(List<POPBean> pops) {
		this.pops = pops;
	}

	public int getCount() {
		return this.pops.size();
	}

	public Object getItem(int i) {
		return this.pops.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Rows are recycled through the holder kept in the tag. Both branches set both colours because
	 * a reused row may still carry the other state. Chose 0 gets the normal colours; any other
	 * value gets the highlight colours.
	 */
	public View getView(int i, View view, ViewGroup viewGroup) {
		PopAdapter.PopViewHolder holder;
		if (view == null) {
			holder = new PopAdapter.PopViewHolder();
			view = LayoutInflater.from(this.context).inflate(LayoutRes.shoplistpop_item, viewGroup, false);
			holder.layout = (LinearLayout) view.findViewById(IdRes.dianpu);
			holder.nameView = (TextView) view.findViewById(IdRes.shoplistpop_item_name);
			view.setTag(holder);
		} else {
			holder = (PopAdapter.PopViewHolder) view.getTag();
		}

		if (this.pops.get(i).getChose() == 0) {
			holder.layout.setBackgroundColor(this.context.getResources().getColor(ColorRes.default_top_background_color));
			holder.nameView.setTextColor(this.context.getResources().getColor(ColorRes.default_text_color));
		} else {
			holder.layout.setBackgroundColor(this.context.getResources().getColor(ColorRes.default_background_color));
			holder.nameView.setTextColor(this.context.getResources().getColor(ColorRes.default_button_color));
		}

		holder.nameView.setText(this.pops.get(i).getName());
		return view;
	}

	public class PopViewHolder {
		public LinearLayout layout;
		public TextView nameView;

		public PopViewHolder() {
		}
	}
}
