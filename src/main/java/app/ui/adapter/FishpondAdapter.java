/*
 * Fills a list with one fishpond_item row for each string in the given list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;

public class FishpondAdapter extends BaseAdapter {

	private List<String> items=new ArrayList<>();
	private Context context;
	
	public FishpondAdapter(Context context,List<String> list){
		items=list;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FishpondViewHolder holder;
		// Rows are inflated once and reused. The holder has no fields and no item data is bound,
		// so every row looks the same and only the number of rows follows the list.
		if (convertView==null) {
			holder=new FishpondViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.fishpond_item,parent,false);
			convertView.setTag(holder); 
		}else{
			holder=(FishpondViewHolder)convertView.getTag();
		}
		return convertView;
	}

	private class FishpondViewHolder{

		
	}
}
