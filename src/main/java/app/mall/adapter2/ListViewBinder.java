/*
 * Fills a CustomListView by adding one child view per item rather than recycling rows; subclasses
 * supply getCount and getView. bind stores the list, clears it, adds getView(i) for each index,
 * then re-attaches any stored click and long-click listeners to the new children. populate turns
 * on CustomListView's add-child mode and rebinds the stored listView, so a list must already be
 * bound. notifyDataSetChanged rebuilds every child.
 */
package app.mall.adapter2;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;

import com.quanovio.app.ui.view.CustomListView;

import app.mall.shop.ItemClickListener;
import app.mall.shop.ItemLongClickListener;

public class ListViewBinder {
	/**
	 * Passed to getView for every item and never assigned in this class, so unless it is set
	 * elsewhere each item is built new.
	 */
	public View convertView;
	public ViewGroup parentGroup;				// 父容器

	public CustomListView listView;				// 自定义ListView
	public String tag = ListViewBinder.class.getSimpleName();

	public ItemClickListener itemClickListener;			// 点击事件监听器
	public ItemLongClickListener itemLongClickListener;		// 长按事件监听器

	public void populate() {
		CustomListView.setAddChildType(true);

		bind(listView);
	}

	/**
	 * The defaults return null and 0, so the base class alone fills nothing.
	 */
	public android.view.View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public int getCount() {
		return 0;
	}

	/**
	 * 设置点击事件监听器
	 */
	public void setOnItemClickListener(final ItemClickListener listener) {
		this.itemClickListener = listener;

		// Listeners go only onto the children present now; bind calls this again after rebuilding.
		for (int i = 0; i < listView.getChildCount(); i++) {
			final int position = i;
			listView.getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i(tag, "当前Item的值 : " + position);
					// Passes null as the first argument and the item count as the last.
					listener.onItemClick(null, v, position, getCount());
				}
			});
		}
	}

	/**
	 * 设置长按事件监听器
	 */
	public void setOnItemLongClickListener(final ItemLongClickListener listener) {
		this.itemLongClickListener = listener;

		for (int i = 0; i < listView.getChildCount(); i++) {
			final int position = i;
			listView.getChildAt(i).setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					listener.onItemLongClick(null, v, position, getCount());
					// Returning true consumes the long press so no click follows it.
					return true;
				}
			});
		}
	}

	/** Refills the bound list from the data (the name the adapters call). */
	public void notifyDataSetChanged() {
		// Before the first bind there is no list, so nothing happens.
		if (listView != null) {
			bind(listView);
		}
	}

	public final void fillItems() {
		// Children are cleared and then added at their index, so child i matches item i, which the
		// click listeners use as the position.
		listView.removeAllViews();

		for (int i = 0; i < getCount(); i++) {
			View childView = getView(i, convertView, parentGroup);
			listView.addView(childView, i);
		}
	}

	/**
	 * 绑定自定义的ListView
	 */
	public void bind(CustomListView listView) {
		this.listView = listView;
		this.listView.removeAllViews();
		fillItems();

		// Re-attaches any listeners set before bind. A listener that is still null is not attached.
		if (itemClickListener != null) {
			setOnItemClickListener(itemClickListener);
		}
		if (itemLongClickListener != null) {
			setOnItemLongClickListener(itemLongClickListener);
		}
	}
}
