/*
 * List adapter that shows one string per row in the dialog_addr layout. Each row's TextView is
 * kept in a holder so reused rows skip the view lookup.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	/**
	 * The list is held as passed, not copied, so later changes to the caller's list show up on the
	 * next bind.
	 */
	public List<String> addresses;
	public Context context;

	public AddressAdapter(Context context, List<String> data) {
		this.addresses = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; rows are told apart only by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// A new row is inflated once and its TextView cached in the tag. Recycled rows read the
		// holder back from that tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(LayoutRes.dialog_addr, null);
			holder = new AddressViewHolder();
			holder.addressView = (TextView) convertView.findViewById(IdRes.tvAddr);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		holder.addressView.setText(addresses.get(position));
		return convertView;
	}

	public class AddressViewHolder {
		public TextView addressView;
	}
}
