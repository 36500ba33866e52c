/*
 * Shows a list of strings one per row in the popbtlist_item layout, setting each row's title to
 * the string at that position and reusing row views through a holder stored as the view tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
	private List<String> items;
	private Context context;
	
	public TextListAdapter(Context context,List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the string itself, so callers can read the chosen text from the adapter by
		// position.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextItemHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(LayoutRes.popbtlist_item, parent, false);
			holder = new TextItemHolder();
			holder.titleView = (TextView) convertView.findViewById(IdRes.title);
			convertView.setTag(holder);
		}else
			holder = (TextItemHolder) convertView.getTag();
		// Set on every bind because a recycled row still holds its previous text.
		holder.titleView.setText(items.get(position));
		return convertView;
	}
	class TextItemHolder{
		TextView titleView;
	}

}
