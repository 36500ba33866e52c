/*
 * Shows a single-column list of industry categories in a full-screen dimmed popup anchored below a
 * view. updateIndustries supplies the list, which is shared with the IndustryAdapter. A tap
 * reports the category id and name to the listener and then marks that row chosen. showPopup
 * toggles between showing and dismissing.
 */
package app.shop.popup;

import app.res.ColorRes;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.app.offlineshop.bean.IndustryBean;

import app.res.LayoutRes;
import app.res.IdRes;
import app.res.StyleRes;
import app.mall.adapter2.IndustryAdapter;

import java.util.List;

public class IndustryPopup extends BasePopup {
	public IndustryAdapter adapter;
	public ListView listView;
	public View contentView;
	/**
	 * Null until updateIndustries gets a non-empty list; the click handler reads it directly.
	 */
	public List<IndustryBean> industries;
	public IndustryPopup.OnIndustrySelectListener listener;

	public IndustryPopup(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.contentView = inflater.inflate(LayoutRes.shoplist_pop, null);
		this.setContentView(this.contentView);
		this.setWidth(-1);
		this.setHeight(-1);
		this.setAnimationStyle(StyleRes.POPAnimationPreview);
		ColorDrawable dw = new ColorDrawable(contentView.getResources().getColor(ColorRes.popup_dim));
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.listView = (ListView) this.contentView.findViewById(IdRes.listview);
		this.adapter = new IndustryAdapter(context);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener, which must be set first, is told before the chose flags change;
				// the id is turned into a string by concatenation.
				IndustryPopup.this.listener.onSelect("" + IndustryPopup.this.industries.get(position).getCategory_id(),
						IndustryPopup.this.industries.get(position).getCategory_name());

				// Only the tapped row ends with chose 1; every other row is reset to 0.
				for (int i = 0; i < IndustryPopup.this.industries.size(); ++i) {
					IndustryPopup.this.industries.get(i).setChose(0);
					if (position == i) {
						IndustryPopup.this.industries.get(i).setChose(1);
					}
				}

				IndustryPopup.this.adapter.notifyDataSetChanged();
			}
		});
		this.contentView.setOnClickListener((v) -> {
			dismiss();
		});
	}

	public void setItemListener(IndustryPopup.OnIndustrySelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Null or empty input is ignored and the previous list stays in place.
	 */
	public void updateIndustries(List<IndustryBean> industies) {
		if (industies != null && industies.size() >= 1) {
			this.industries = industies;
			this.adapter.setIndustries(this.industries);
			this.adapter.notifyDataSetChanged();
		}
	}

	public void showPopup(View v) {
		if (!this.isShowing()) {
			// Below API 24 the popup drops down from the anchor; otherwise y is the anchor's
			// screen top plus its height, at x 0.
			if (Build.VERSION.SDK_INT < 24) {
				this.showAsDropDown(v);
			} else {
				// Place the popup right below the anchor view
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				this.showAtLocation(v, 0, 0, location[1] + v.getHeight());
				this.update();
			}
		} else {
			this.dismiss();
		}

	}

	public interface OnIndustrySelectListener {
		void onSelect(String categoryId, String categoryName);
	}
}
