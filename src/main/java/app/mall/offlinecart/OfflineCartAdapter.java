/*
 * Shows offline cart entries in a ListView, one row per OfflineShopCarEntity with checkbox, spec,
 * price, struck-through old price, quantity and minus/plus buttons. Rows reuse their child views
 * through a ViewHolder stored in the view tag. The checkbox flips the entity's choose flag and
 * reports how many entries are chosen. The buttons change the quantity in memory, redraw, persist
 * the entity through the dao and notify the listener. setListener has to be called before any of
 * these clicks, since listener is used without a check.
 */
package app.mall.offlinecart;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.mall.db.OfflineShopCarEntity;
import com.quanovio.app.mall.db.OfflineShopCarImpl;
import com.quanovio.app.ui.view.RegionNumberEditText;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.List;

public class OfflineCartAdapter extends BaseAdapter {
	public List<OfflineShopCarEntity> items;
	public Context context;
	public OfflineCartAdapter(Context context,List<OfflineShopCarEntity> items){
		this.items=items;
		this.context=context;
	}
	@Override
	public int getCount() {
		// The adapter reads the list it was given directly, so changes made to that list appear
		// after notifyDataSetChanged; items must not be null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across inserts or removals.
		return position;
	}

	/**
	 * Used only to persist a changed quantity after a minus or plus click.
	 */
	public OfflineShopCarImpl dao=new OfflineShopCarImpl();
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A fresh row is inflated once and its child views cached in a holder kept as the tag; a
		// recycled row reads that holder back instead of searching again.
		if(convertView==null){
			holder=new ViewHolder();
			convertView= LayoutInflater.from(context).inflate(LayoutRes.offlineitemlistview_item, parent, false);
			holder.setNameView((TextView) convertView.findViewById(IdRes.title));
			holder.setCheckBox((CheckBox) convertView.findViewById(IdRes.xuanze));
			holder.setExtView((TextView) convertView.findViewById(IdRes.guige));
			holder.setNumberEdit((RegionNumberEditText) convertView.findViewById(IdRes.number));
			holder.setMinusButton((ImageView) convertView.findViewById(IdRes.jian));
			holder.setPlusButton((ImageView) convertView.findViewById(IdRes.jia));
			holder.setPriceView((TextView) convertView.findViewById(IdRes.money));
			holder.setOldPriceView((TextView) convertView.findViewById(IdRes.oldmoney));
			holder.setThumbnail((ImageView) convertView.findViewById(IdRes.img));
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Declared final so the checkbox listener below can capture this row's entity.
		final OfflineShopCarEntity entity=items.get(position);
		ImageLoader.loadBitmapDisplay(context,entity.getProduct_logo(), holder.getThumbnail());
		holder.getThumbnail().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		holder.getNameView().setText(entity.getProduct_name());
		holder.getExtView().setText(entity.getExt_name());
		holder.getPriceView().setText("¥"+entity.getProduct_sellprice());
		holder.getOldPriceView().setText("¥"+entity.getProduct_oldprice());
		holder.getOldPriceView().getPaint().setAntiAlias(true);
		holder.getOldPriceView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );//中划线
		// Appending an empty string turns the int into text, so setText takes a CharSequence
		// rather than treating the number as a resource id.
		holder.getNumberEdit().setText(entity.getNum()+"");
		holder.getCheckBox().setChecked(entity.getChoose());
		holder.getExtView().setVisibility(View.VISIBLE);
		holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(entity.getChoose()){
					entity.setChoose(false);
				}else{
					entity.setChoose(true);
				}
				// Counts chosen entries across the whole list, not just this row; with three of
				// five entries checked, the listener receives 3.
				int k=0;
				for(int i=items.size()-1;i>=0;i--){
					if(items.get(i).getChoose()){
						k++;
					}
				}
				listener.onCountChanged(k);
			}
		});
		// The quantity never drops below 1: at 1 the click does nothing. Here the listener
		// receives the row position, not a count.
		holder.getMinusButton().setOnClickListener(v->{
			if(items.get(position).getNum()>1){
				items.get(position).setNum(items.get(position).getNum()-1);
				notifyDataSetChanged();
				dao.updOne(items.get(position));
				listener.onCountChanged(position);
			}
		});
		holder.getPlusButton().setOnClickListener(v->{
			// The quantity stops at 10000: 9999 becomes 10000, and further clicks are ignored.
			if(items.get(position).getNum()<10000){
				items.get(position).setNum(items.get(position).getNum()+1);
				notifyDataSetChanged();
				dao.updOne(items.get(position));
				listener.onCountChanged(position);
			}
		});

		return convertView;
	}
	public OnCountChangeListener listener;
	public void setListener(OnCountChangeListener listener) {
		this.listener = listener;
	}
	/**
	 * Receives the chosen-entry count from the checkbox and the row position from the quantity
	 * buttons.
	 */
	public interface OnCountChangeListener {
		void onCountChanged(int position);
	}

	/**
	 * Holds the child views of one inflated row; each setter stores its view and returns that same
	 * view.
	 */
	public class ViewHolder{
		public CheckBox getCheckBox() {
			return checkBox;
		}

		public TextView getNameView() {
			return nameView;
		}

		public TextView getExtView() {
			return extView;
		}


		public RegionNumberEditText getNumberEdit() {
			return numberEdit;
		}



		public ImageView getMinusButton() {
			return minusButton;
		}



		public ImageView getPlusButton() {
			return plusButton;
		}


		public TextView getPriceView() {
			return priceView;
		}


		public TextView getOldPriceView() {
			return oldPriceView;
		}



		public ImageView getThumbnail() {
			return thumbnail;
		}
		public TextView setNameView(TextView nameView) {
			this.nameView = nameView;
			return nameView;
		}


		public TextView setExtView(TextView extView) {
			this.extView = extView;
			return extView;
		}


		public TextView setPriceView(TextView priceView) {
			this.priceView = priceView;
			return priceView;
		}


		public TextView setOldPriceView(TextView oldPriceView) {
			this.oldPriceView = oldPriceView;
			return oldPriceView;
		}


		public CheckBox setCheckBox(CheckBox checkBox) {
			this.checkBox = checkBox;
			return checkBox;
		}


		public ImageView setPlusButton(ImageView plusButton) {
			this.plusButton = plusButton;
			return plusButton;
		}


		public ImageView setThumbnail(ImageView imageView) {
			thumbnail = imageView;
			return imageView;
		}


		public RegionNumberEditText setNumberEdit(RegionNumberEditText numberEdit) {
			this.numberEdit = numberEdit;
			return numberEdit;
		}

		public ImageView setMinusButton(ImageView minusButton) {
			this.minusButton = minusButton;
			return minusButton;
		}





		public TextView nameView;
		public TextView extView;
		public TextView priceView;
		public TextView oldPriceView;
		public CheckBox checkBox;
		public ImageView thumbnail;
		public RegionNumberEditText numberEdit;
		public ImageView minusButton;
		public ImageView plusButton;
	}
}
