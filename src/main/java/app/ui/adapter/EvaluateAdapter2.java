/*
 * Shows an order's products as a single-choice list, each row with a radio button, a name, a price
 * and an image. The adapter owns the choice, not the radio buttons. selected holds one position,
 * and getView checks only that row. A row tap moves selected and redraws the list before reporting
 * the position to the ItemActionListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanovio.app.pojo.Order;

import app.callback3.ItemActionListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.List;

public class EvaluateAdapter2 extends BaseAdapter {
	private List<Order.OrderProduct> products;
	private Context context;
	private ItemActionListener listener;
	/**
	 * Position of the checked row, 0 (the first row) by default; a tap on a row checks that row.
	 */
	private int selected=0;
	
	public EvaluateAdapter2(Context context,List<Order.OrderProduct> list){
		products=list;
		this.context=context;
	}
	
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EvaluateViewHolder holder;
		if (convertView==null) {
			holder=new EvaluateViewHolder();
			convertView=LayoutInflater.from(context).inflate(LayoutRes.evaluate_item,parent,false);
			holder.setItemLayout((LinearLayout) convertView.findViewById(IdRes.item));
			holder.setRadioButton((RadioButton) convertView.findViewById(IdRes.radioButton));
			holder.setNameView((TextView)convertView.findViewById(IdRes.name));
			holder.setImageView((ImageView)convertView.findViewById(IdRes.img));
			holder.setPriceView((TextView)convertView.findViewById(IdRes.price));
			convertView.setTag(holder); 
		}else{
			holder=(EvaluateViewHolder)convertView.getTag();
		}
		//判读显示哪项已选状态
		if (selected==position) {
			holder.getRadioButton().setChecked(true);
		}else {
			holder.getRadioButton().setChecked(false);
		}
		holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with row 0 checked, a tap on row 2 sets selected to 2.
				// notifyDataSetChanged then makes getView run again for the visible rows, which
				// unchecks row 0 and checks row 2.
				selected = position;
				notifyDataSetChanged();
				// Reports the tap when a listener is set.
				if (listener != null) listener.onItemClick(position);
			}
		});
		// Name, price and image are read from the product at this position on every bind, so a
		// reused row never keeps another product's text or picture.
		holder.getNameView().setText(products.get(position).productName);
		holder.getPriceView().setText(products.get(position).sellPrice);
		String url=products.get(position).image;
		ImageLoader.loadBitmapDisplay(context, url, holder.getImageView());
		return convertView;
	}
	private class EvaluateViewHolder{
		private RadioButton radioButton;
		private TextView nameView,priceView;
		private ImageView imageView;
		private LinearLayout itemLayout;
		public RadioButton getRadioButton() {
			return radioButton;
		}
		public void setRadioButton(RadioButton radioButton) {
			this.radioButton = radioButton;
		}
		public TextView getNameView() {
			return nameView;
		}
		public void setNameView(TextView nameView) {
			this.nameView = nameView;
		}
		public ImageView getImageView() {
			return imageView;
		}
		public void setImageView(ImageView imageView) {
			this.imageView = imageView;
		}	
		public LinearLayout getItemLayout() {
			return itemLayout;
		}
		public void setItemLayout(LinearLayout itemLayout) {
			this.itemLayout = itemLayout;
		}
		public TextView getPriceView() {
			return priceView;
		}
		public void setPriceView(TextView priceView) {
			this.priceView = priceView;
		}
		
		
	}

}
