/*
 * Adapter for the sort options list: it shows each SorterBean's name in the shared row layout. The
 * option whose ischoose flag is set gets a coloured name and a visible check image.
 */
package app.shop.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.offlineshop.bean.ScreenBean;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class SorterAdapter extends BaseAdapter {
	public Context context;
	public List<ScreenBean.SorterBean> sorters = new ArrayList<>();

	public SorterAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the given list by reference; SorterPopup passes the same list it mutates.
	 */
	public void setSorters(List<ScreenBean.SorterBean> sorters) {
		this.sorters = sorters;
	}

	public int getCount() {
		return this.sorters.size();
	}

	public Object getItem(int i) {
		return this.sorters.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		SorterAdapter.SorterViewHolder holder;
		// A new row caches its views in a holder on the tag; a recycled row reads them back.
		if (view == null) {
			holder = new SorterAdapter.SorterViewHolder();
			view = LayoutInflater.from(this.context).inflate(LayoutRes.shoplistpop_item, viewGroup, false);
			holder.layout = (LinearLayout) view.findViewById(IdRes.dianpu);
			holder.nameView = (TextView) view.findViewById(IdRes.shoplistpop_item_name);
			holder.checkImage = (ImageView) view.findViewById(IdRes.choose_img);
			view.setTag(holder);
		} else {
			holder = (SorterAdapter.SorterViewHolder) view.getTag();
		}

		// Visibility 4 is INVISIBLE, so an unchecked row keeps the image's space and the names
		// line up; 0 is VISIBLE. Both states are set each time because rows are recycled.
		if (this.sorters.get(i).getIschoose() == 0) {
			holder.nameView.setTextColor(this.context.getResources().getColor(ColorRes.default_text_color));
			holder.checkImage.setVisibility(4);
		} else {
			holder.nameView.setTextColor(this.context.getResources().getColor(ColorRes.default_button_color));
			holder.checkImage.setVisibility(0);
		}

		holder.nameView.setText(this.sorters.get(i).getName());
		return view;
	}

	public class SorterViewHolder {
		public LinearLayout layout;
		public ImageView checkImage;
		public TextView nameView;

		public SorterViewHolder() {
		}
	}
}
