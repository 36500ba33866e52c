/*
 * Shows the list of sort options in a full-screen dimmed popup below an anchor view. updateSorters
 * fills the list, which is shared with SorterAdapter. A tap marks only that option chosen,
 * refreshes the rows and reports the tapped position with selectedId to the listener. A tap on the
 * content view itself, or a second showPopup call, dismisses it.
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

import com.quanovio.app.offlineshop.bean.ScreenBean;

import app.res.LayoutRes;
import app.res.IdRes;
import app.res.StyleRes;

import java.util.ArrayList;
import java.util.List;

public class SorterPopup extends BasePopup {
	public SorterAdapter adapter;
	public String selectedId = "";
	public List<ScreenBean.SorterBean> sorters = new ArrayList<>();
	public SorterPopup.OnSorterSelectListener listener;

	public SorterPopup(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		View contentView = inflater.inflate(LayoutRes.shoplist_pop, null);
		this.setContentView(contentView);
		this.setWidth(-1);
		this.setHeight(-1);
		this.setAnimationStyle(StyleRes.POPAnimationPreview);
		ColorDrawable dw = new ColorDrawable(contentView.getResources().getColor(ColorRes.popup_dim));
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		ListView listView = (ListView) contentView.findViewById(IdRes.listview);
		this.adapter = new SorterAdapter(context);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

				// Resets every option to 0 and sets 1 only on the tapped one, so exactly one check
				// image shows after the refresh.
				for (int i = 0; i < SorterPopup.this.sorters.size(); ++i) {
					((ScreenBean.SorterBean) SorterPopup.this.sorters.get(i)).setIschoose(0);
					if (position == i) {
						((ScreenBean.SorterBean) SorterPopup.this.sorters.get(i)).setIschoose(1);
					}
				}

				if (position == 0) {
					SorterPopup.this.selectedId = "";
				} else if (position == 1) {
					SorterPopup.this.selectedId = "";
				} else {
					SorterPopup.this.selectedId = "";
				}

				SorterPopup.this.adapter.notifyDataSetChanged();
				// The listener must be set through setItemListener before a row is tapped;
				// position is an index into the list last passed to updateSorters.
				SorterPopup.this.listener.onSelect(position, SorterPopup.this.selectedId);
			}
		});
		contentView.setOnClickListener((v) -> {
			dismiss();
		});
	}

	public void setItemListener(SorterPopup.OnSorterSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Below API 24 the popup drops down from the anchor; otherwise it is placed at x 0 and y equal
	 * to the anchor's screen top plus its height, e.g. 200 + 96 = 296.
	 */
	public void showPopup(View v) {
		if (!this.isShowing()) {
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

	/**
	 * Null or empty lists are ignored, keeping the previous options and selection.
	 */
	public void updateSorters(List<ScreenBean.SorterBean> sorters) {
		if (sorters != null && sorters.size() > 0) {
			this.sorters = sorters;
			this.adapter.setSorters(sorters);
			this.adapter.notifyDataSetChanged();
		}
	}

	public interface OnSorterSelectListener {
		void onSelect(int position, String selectedId);
	}
}
