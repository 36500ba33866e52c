/*
 * Shows a list of categories, one row each, and highlights the row whose category is marked as
 * chosen. getView inflates a row only when no recycled view is offered. It keeps the row's two
 * child views in a holder stored in the view's tag, so later calls skip findViewById. Styling is
 * set in both branches on every bind, so a recycled row never keeps the look of the category it
 * showed before.
 */
package app.mall.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovio.app.mall.bean.CategoryBean;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	public Context context;
	public List<CategoryBean> categories = new ArrayList<CategoryBean>();

	public CategoryAdapter(Context context, List<CategoryBean> categories) {
		// The caller's list is kept by reference, so changes the caller makes to it show up on the
		// next bind without a setter.
		this.categories = categories;
		this.context = context;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is reordered or
		// items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder categoryViewHolder;
		if (convertView == null) {
			categoryViewHolder = new CategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.titleitem, parent,false);
			categoryViewHolder.titleText = (TextView) convertView.findViewById(IdRes.title);
			categoryViewHolder.bodyLayout = (RelativeLayout) convertView.findViewById(IdRes.item_body);
			convertView.setTag(categoryViewHolder);
		} else {
			categoryViewHolder = (CategoryViewHolder) convertView.getTag();
		}
		categoryViewHolder.titleText.setText(categories.get(position).getCategory_name());
		// Only an ischoose value of exactly 1 highlights the row; 0 or any other value takes the
		// plain branch.
		if (categories.get(position).getIschoose() == 1) {
			categoryViewHolder.titleText.setTextColor(context.getResources().getColor(ColorRes.default_text_color));
			categoryViewHolder.bodyLayout.setBackgroundColor(context.getResources().getColor(ColorRes.default_top_background_color));
			categoryViewHolder.titleText.setBackgroundResource(DrawableRes.class_new_bg);
		} else {
			categoryViewHolder.titleText.setTextColor(context.getResources().getColor(ColorRes.default_text_three_color));
			// Passing 0 clears the background colour and the drawable, undoing the highlight a
			// recycled row may still carry.
			categoryViewHolder.bodyLayout.setBackgroundColor(0);
			categoryViewHolder.titleText.setBackgroundResource(0);
		}
		return convertView;
	}

	/**
	 * Caches the title text and the row body so rebinding a recycled row needs no view lookups.
	 */
	public class CategoryViewHolder {
		public TextView titleText;
		public RelativeLayout bodyLayout;
	}

}
