/*
 * Title-less Dialog showing LanguageItem rows through a SimpleRadioListAdapter, plus one
 * item-click listener. Row clicks reported by the adapter are passed on to that listener, which
 * LanguageDialog uses to pick a language. As in ListDialog, the content view is inflated once, and
 * the listener can be set before or after show.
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

import com.quanovio.app.base.view.adapter.SimpleRadioListAdapter;

import app.shared.core.module.model.LanguageItem;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class RadioListDialog {
	public Dialog dialog;
	public TextView titleView;
	public ListView listView;
	public String title;
	public LayoutInflater inflater;
	public View contentView;
	public List<LanguageItem> items;
	public Context context;
	public AdapterView.OnItemClickListener itemClickListener;

	public RadioListDialog(Context context, String title, List<LanguageItem> data) {
		this.context = context;
		this.title = title;
		this.items = data;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		inflater = LayoutInflater.from(context);
	}

	public final void bindListeners() {
		if (listView != null) {
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	public void show() {
		if (contentView == null) {
			contentView = inflater.inflate(LayoutRes.simple_radio_list_dialog, null);
		}

		listView = (ListView) contentView.findViewById(IdRes.listview);
		titleView = (TextView) contentView.findViewById(IdRes.title);

		// An empty title leaves the header as inflated; it is not hidden.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		if (items != null && items.size() > 0) {
			// A new adapter is built on each show from the current items.
			SimpleRadioListAdapter adapter = new SimpleRadioListAdapter(context, this.items);
			// Forward the adapter's item clicks to the dialog's listener
			adapter.setOnItemClickListener((view, position) -> {
				if (itemClickListener != null) {
					// The parent passed is null and the id equals the position, so listeners
					// should rely only on position and view, as LanguageDialog does.
					itemClickListener.onItemClick(null, view, position, position);
				}
			});
			listView.setAdapter(adapter);
		}

		// The listener is also set on the ListView itself, in addition to the adapter forwarding
		// above.
		bindListeners();
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
		bindListeners();
	}

	/**
	 * Only closes the dialog. The content view and items stay for a later show.
	 */
	public void dismiss() {
		this.dialog.dismiss();
	}
}
