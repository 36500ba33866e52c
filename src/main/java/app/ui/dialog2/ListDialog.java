/*
 * Title-less Dialog that lists strings through an AddressAdapter, with an optional title, click
 * listener and long-click listener. Listeners may be set before or after show. The setters store
 * them and bindListeners applies them once the ListView exists; show looks the views up and binds
 * again. The content view is inflated once and reused across show calls.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class ListDialog {
	public Dialog dialog;
	public ListView listView;
	public TextView titleView;
	public String title;
	public LayoutInflater inflater;
	public View contentView;
	public AdapterView.OnItemClickListener itemClickListener;
	public AdapterView.OnItemLongClickListener itemLongClickListener;

	public List<String> items;
	public AddressAdapter adapter;

	public ListDialog(Context context, String title, List<String> items) {
		this.title = title;
		this.items = items;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		inflater = LayoutInflater.from(context);
		// The adapter shares the same list reference as items.
		adapter = new AddressAdapter(context, this.items);
	}

	public void dismiss() {
		this.dialog.dismiss();
	}

	/**
	 * Before the first show listView is null, so nothing is bound; the stored listeners are
	 * applied in show.
	 */
	public final void bindListeners() {
		if (listView != null) {
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnItemLongClickListener(itemLongClickListener);
		}
	}

	public void show() {
		if (contentView == null) {
			contentView = inflater.inflate(LayoutRes.simple_list_dialog, null);
		}

		// Views are looked up on every show, but they come from the same reused content view.
		listView = (ListView) contentView.findViewById(IdRes.listview);
		titleView = (TextView) contentView.findViewById(IdRes.title);

		// An empty or null title hides the header row entirely.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}

		// A null or empty list leaves the ListView with no adapter.
		if (items != null && items.size() > 0) {
			listView.setAdapter(adapter);
		}

		bindListeners();
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
		bindListeners();
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		this.itemLongClickListener = listener;
		bindListeners();
	}
}
