/*
 * Supplies the spec value rows for ListViewBinder: each value becomes a text item whose background
 * shows whether that value is chosen.
 */
package app.mall.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanovio.app.mall.bean.ProductSpecBean;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class SpecValueAdapter extends ListViewBinder {
	public Context context;

	public LayoutInflater inflater;
	public List<ProductSpecBean.SpecValueBean> specValues;

	public SpecValueAdapter(Context context, List<ProductSpecBean.SpecValueBean> items) {
		this.context = context;
		this.specValues = items;
		// The inflater is created once and reused for every item.
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return specValues.size();
	}

	@Override
	public android.view.View getView(int index, View convertView, ViewGroup parent) {
		SpecViewHolder holder = null;
		if (convertView == null) {
			holder = new SpecViewHolder();
			// Inflated with a null parent, so the root's layout params from the XML are not
			// applied.
			convertView = inflater.inflate(LayoutRes.adapter_sexangle_item_style, null);
			holder.text = (TextView) convertView.findViewById(IdRes.adapter_text);

			convertView.setTag(holder);
		} else {
			holder = (SpecViewHolder) convertView.getTag();
		}

		// ischoose 1 gives the selected background; any other value gives the normal one.
		if (specValues.get(index).getIschoose() == 1) {
			holder.text.setBackgroundResource(DrawableRes.xuanze_select_bg);
		} else {
			holder.text.setBackgroundResource(DrawableRes.xuanze_bg);
		}

		String specValueName = specValues.get(index).getSpec_value_name();
		holder.text.setText(specValueName);
		return convertView;
	}

	public class SpecViewHolder {
		public TextView text;
	}
}
