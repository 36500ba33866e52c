/*
 * Shows a list of pickup locations, one row each, with the location's name, a composed address
 * line and a phone line. The adapter keeps the caller's list by reference and never changes it.
 * getView recycles rows through a holder stored in the view tag. Each bind sets all three text
 * views, so no stale text survives reuse.
 */
package app.mall.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.mall.bean.SinceBean;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.util.List;

public class SinceAdapter extends BaseAdapter {
	public Context context;
	/**
	 * The caller's list, held by reference; it is expected to be non-null because getCount reads
	 * its size directly.
	 */
	public List<SinceBean> sinces;

	public SinceAdapter(Context context, List<SinceBean> sinces) {
		this.sinces = sinces;
		this.context = context;
	}

	@Override
	public int getCount() {
		return sinces.size();
	}

	@Override
	public Object getItem(int position) {
		return sinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SinceViewHolder sinceViewHolder;
		if (convertView == null) {
			sinceViewHolder = new SinceViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.since_item, parent, false);
			sinceViewHolder.nameText = (TextView) convertView.findViewById(IdRes.nameTextView);
			sinceViewHolder.addressText = (TextView) convertView.findViewById(IdRes.dizhiTextView);
			sinceViewHolder.mobileText = (TextView) convertView.findViewById(IdRes.mobileTextView);
			convertView.setTag(sinceViewHolder);
		} else {
			sinceViewHolder = (SinceViewHolder) convertView.getTag();
		}
		SinceBean sinceBean = sinces.get(position);
		sinceViewHolder.nameText.setText(sinceBean.getName());
		// The address line is built as a localized prefix followed by province, city, county, town
		// and street, separated by hyphens. For example, parts P, C, Co, T and S give prefix +
		// "P-C-Co-T-S". A null part is rendered by Java string concatenation as the text "null".
		sinceViewHolder.addressText.setText(context.getString(StringRes.address) + sinceBean.getProvince() + "-"
				+ sinceBean.getCity() + "-" + sinceBean.getCounty() + "-" + sinceBean.getTown() + "-"
				+ sinceBean.getAddress());
		// The mobile line is the mall_96 string resource followed directly by the number, with no
		// separator added.
		sinceViewHolder.mobileText.setText(context.getString(StringRes.mall_96) + sinceBean.getMobile());
		return convertView;
	}

	/**
	 * Caches the three text views of a since_item row for reuse.
	 */
	public class SinceViewHolder {
		public TextView nameText;
		public TextView addressText;
		public TextView mobileText;
	}

}
