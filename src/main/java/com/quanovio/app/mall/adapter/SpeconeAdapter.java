/*
 * Lists the values of one product specification as rows, with the label's background marking the
 * chosen value. setSpecValues swaps in a new list. getView recycles rows through a tagged
 * ViewHolder, then colors and labels each one.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralia.app.R;
import com.zalralia.app.R2;
import com.quanovio.app.mall.bean.ProductSpecBean;

import java.util.ArrayList;
import java.util.List;

public class SpeconeAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Starts as an empty list, so the adapter shows no rows until setSpecValues supplies one.
	 */
	public List<ProductSpecBean.SpecValueBean> specValues = new ArrayList<ProductSpecBean.SpecValueBean>();
	
	public SpeconeAdapter(Context context){
		this.context = context;	
	}
	
	public void setSpecValues(List<ProductSpecBean.SpecValueBean> specValues){
		// Stores the caller's list as is; nothing here calls notifyDataSetChanged, so the caller
		// has to trigger the redraw.
		this.specValues=specValues;
	}

	@Override
    public int getCount() {
	    return specValues.size();
    }

	@Override
    public Object getItem(int position) {
	    return specValues.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_specone, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductSpecBean.SpecValueBean tempSpec = specValues.get(position);
		// Only an ischoose of 1 gets the highlight color; any other value sets opaque white, which
		// also clears a highlight a recycled row may carry.
		if(tempSpec.getIschoose()==1){
			holder.name.setBackgroundColor(0xff4fc1e9);
		}else{
			holder.name.setBackgroundColor(0xffffffff);
		}
        holder.name.setText(tempSpec.getSpec_value_name());
	       

		return convertView;
	}

	/**
	 * 优化的 ViewHolder
	 */
	public class ViewHolder {

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);

		}

		@BindView(R2.id.name)
		public TextView name;

	}
}
