/*
 * Shows a list of industries, each as a name with a check mark that appears only for the chosen
 * entry. The list starts empty and is swapped wholesale through setIndustries. getView reuses
 * recycled rows through a holder kept in the view tag. It sets the check mark's visibility on
 * every bind, so a recycled row never shows a stale mark.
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

import app.res.IdRes;
import app.res.LayoutRes;

import com.quanovio.app.offlineshop.bean.IndustryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击切换分类Adapter
 *
 */
public class IndustryAdapter extends BaseAdapter {

	public Context context;
	/**
	 * The empty default makes getCount return 0 until setIndustries supplies real data.
	 */
	public List<IndustryBean> industries = new ArrayList<IndustryBean>();

	public IndustryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only swaps the reference and does not notify. The list view shows the new data only after
	 * notifyDataSetChanged is called.
	 */
	public void setIndustries(List<IndustryBean> industries) {
		this.industries = industries;
	}

	@Override
	public int getCount() {
		return industries.size();
	}

	@Override
	public Object getItem(int position) {
		return industries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndustryViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new IndustryViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.shoplistpop_item, parent,false);
			viewHolder.shopLayout = (LinearLayout) convertView.findViewById(IdRes.dianpu);
			viewHolder.nameText = (TextView) convertView.findViewById(IdRes.shoplistpop_item_name);
			viewHolder.chooseImage = (ImageView) convertView.findViewById(IdRes.choose_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IndustryViewHolder) convertView.getTag();
		}
		// A chose value of 0 hides the mark with INVISIBLE rather than GONE, so the mark keeps its
		// space and names stay aligned. Any nonzero value shows it.
		if (industries.get(position).getChose() == 0) {
			viewHolder.chooseImage.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.chooseImage.setVisibility(View.VISIBLE);
		}
		viewHolder.nameText.setText(industries.get(position).getCategory_name());
		return convertView;
	}

	/**
	 * Holds the row's child views so recycled rows skip findViewById.
	 */
	public class IndustryViewHolder {
		public TextView nameText;
		public LinearLayout shopLayout;
		public ImageView chooseImage;
	}

}
