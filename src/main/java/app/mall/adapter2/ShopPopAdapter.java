/*
 * Shows popup options, each as a name plus a check mark, using the same row layout as the industry
 * list. A chosen option is shown with the stress text colour and a visible mark. An unchosen
 * option gets the default colour and a hidden mark. The option list starts empty and is replaced
 * through setPops. getView reuses recycled rows through a holder in the view tag and resets colour
 * and visibility on every bind.
 */
package app.mall.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.mall.bean.POPBean;

import app.res.ColorRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class ShopPopAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Starts empty so the adapter reports zero rows until setPops is called.
	 */
	public List<POPBean> pops = new ArrayList<POPBean>();

	public ShopPopAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the backing list without notifying; call notifyDataSetChanged afterwards for the
	 * popup to redraw.
	 */
	public void setPops(List<POPBean> pops) {
		this.pops = pops;
	}

	@Override
	public int getCount() {
		return pops.size();
	}

	@Override
	public Object getItem(int position) {
		return pops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopPopViewHolder shopPopViewHolder;
		if (convertView == null) {
			shopPopViewHolder = new ShopPopViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.shoplistpop_item, parent, false);
			shopPopViewHolder.shopLayout = (LinearLayout) convertView.findViewById(IdRes.dianpu);
			shopPopViewHolder.nameText = (TextView) convertView.findViewById(IdRes.shoplistpop_item_name);
			shopPopViewHolder.chooseImage = (ImageView) convertView.findViewById(IdRes.choose_img);
			convertView.setTag(shopPopViewHolder);
		} else {
			shopPopViewHolder = (ShopPopViewHolder) convertView.getTag();
		}
		// A chose value of 0 means not chosen; any other value is treated as chosen.
		if (pops.get(position).getChose() == 0) {
			shopPopViewHolder.nameText.setTextColor(context.getResources().getColor(ColorRes.default_text_color));
			// 4 is View.INVISIBLE, which hides the mark while keeping its space.
			shopPopViewHolder.chooseImage.setVisibility(4);
		} else {
			shopPopViewHolder.nameText.setTextColor(context.getResources().getColor(ColorRes.default_stress_color));
			// 0 is View.VISIBLE.
			shopPopViewHolder.chooseImage.setVisibility(0);
		}
		shopPopViewHolder.nameText.setText(pops.get(position).getName());
		return convertView;
	}

	public class ShopPopViewHolder {
		public TextView nameText;
		public LinearLayout shopLayout;
		public ImageView chooseImage;
	}
}
