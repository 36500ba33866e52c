/*
 * Feeds a list or grid of check boxes, one per PropValue, showing each value's name and isChoice
 * flag. It writes the user's toggles straight back into the same list objects, so the caller reads
 * the selection from its own list. getView reuses rows through the holder kept in the view tag,
 * detaches the old listener, sets the checked state, then attaches a listener for the current
 * position.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.ShaixuanPopBean.PropValue;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class ShaixuanPopLvGvAdapter extends BaseAdapter {

	public List<PropValue> propValues;
	public Context context;

	public ShaixuanPopLvGvAdapter(Context context, List<PropValue> propValues) {
		this.context = context;
		this.propValues = propValues;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return propValues == null?0:propValues.size();
	}

	@Override
	public Object getItem(int position) {
		return propValues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		@BindView(IdRes.shaixuan_check_box)
		public CheckBox checkBox;

		public ViewHolder(View itemView) {
			ButterKnife.bind(this, itemView);
		}

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PropValue propValue = (PropValue) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, LayoutRes.item_shaixuan_pop_lv_gv, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// a recycled view still carries the listener of its previous position
		holder.checkBox.setOnCheckedChangeListener(null);
		// Setting the state while no listener is attached keeps this rebind from writing the new
		// row's flag into the previous position's item.
		holder.checkBox.setChecked(propValue.isChoice);
		holder.checkBox.setText(propValue.name);

		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes by index, so the flag lands on whichever item sits at this position in
				// propValues when the box is toggled.
				propValues.get(position).isChoice = isChecked;
			}
		});


		return convertView;
	}



}
