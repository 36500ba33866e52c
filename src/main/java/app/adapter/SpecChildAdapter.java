/*
 * Shows the values of one spec as grid cells, each with a chosen or unchosen image, and lets the
 * user toggle them. The chosen state lives in each bean's check flag, not in the views, so it
 * survives recycling. SpecificationAdapter3 reads that same flag when it deletes the selected
 * values.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.CommoditySpecificationChildBean;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class SpecChildAdapter extends BaseAdapter{

	private Context context = null;
	
	private List<CommoditySpecificationChildBean> items = null;

	/**
	 * Keeps the caller's list object itself, so toggles change the beans that the parent spec
	 * holds.
	 */
	public SpecChildAdapter(Context context, List<CommoditySpecificationChildBean> items){
		
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount(){
		
		return items.size();
	}

	@Override
	public Object getItem(int position){
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position){
		
		return position;
	}

	private class SpecChildHolder{
		
		private TextView name = null;
		private LinearLayout body = null;
		private ImageView chooseImg = null;

		public TextView getName(){
			return name;
		}

		public void setName(TextView name){
			this.name = name;
		}

		public LinearLayout getBody(){
			return body;
		}

		public void setBody(LinearLayout body){
			this.body = body;
		}

		public ImageView getChooseImg(){
			return chooseImg;
		}

		public void setChooseImg(ImageView chooseImg){
			this.chooseImg = chooseImg;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		
		SpecChildHolder holder = null;
		if(convertView == null){
			
			holder = new SpecChildHolder();
			// Inflation happens only for a new cell; a recycled cell skips it and takes its holder
			// from the tag.
			convertView = LayoutInflater.from(context).inflate(LayoutRes.commodityspecifications_item, parent, false);
			holder.setName((TextView) convertView.findViewById(IdRes.nameTextView));
			holder.setBody((LinearLayout) convertView.findViewById(IdRes.body_lin));
			holder.setChooseImg((ImageView) convertView.findViewById(IdRes.choose_img));
			convertView.setTag(holder);
		}else{
			holder = (SpecChildHolder) convertView.getTag();
		}
		
		final CommoditySpecificationChildBean bean = items.get(position);
		holder.getName().setText(bean.getName());
		// Both branches set the image, so a recycled cell never keeps the image of the value it
		// showed before.
		if(bean.isCheck()){
			holder.getChooseImg().setImageResource(DrawableRes.business_spec_choose);
		}else{
			holder.getChooseImg().setImageResource(DrawableRes.business_spec_unchoose);
		}
		holder.getBody().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view){
				// Flipping the flag and then notifying rebinds the cells, which swaps the image;
				// without notifyDataSetChanged the image would not change.
				bean.setCheck(!bean.isCheck());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
