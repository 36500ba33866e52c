/*
 * Draws each freight template as a logisticscost_item row with its name and type hint. It forwards
 * row taps, long presses and edit-button taps to one ItemActionListener as row positions. The edit
 * button shows only while editable is set. The listener is read when a touch arrives, so touches
 * before setListener are dropped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.LogisticsCostListBean;

import java.util.List;

import app.callback3.ItemActionListener;
import app.res.IdRes;
import app.res.LayoutRes;

/**
 * The freight templates. A tap is onItemClick, a long press onItemLongClick; in edit mode a row's
 * edit button is onItemDelete (the template list opens the editor on it).
 */
public class LogisticsCostAdapter extends BaseAdapter {
    public Context context;
    public List<LogisticsCostListBean> items;
    public ItemActionListener listener;
    public boolean editable;

    public LogisticsCostAdapter(Context context, List<LogisticsCostListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Without this redraw, rows already on screen would keep their old edit-button visibility
        // until they are scrolled and rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.logisticscost_item, parent, false);
        }
        LogisticsCostListBean item = items.get(position);
        ((TextView) convertView.findViewById(IdRes.title)).setText(item.getFreight_name());
        ((TextView) convertView.findViewById(IdRes.type)).setText(item.getFreight_type_hint());
        View edit = convertView.findViewById(IdRes.edit);
        // GONE rather than INVISIBLE lets the row close up the button's space outside edit mode.
        edit.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Handlers are set again on every bind, replacing those of the recycled view, so a touch
        // reports this row's position and not the one the view showed before.
        convertView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
        convertView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemLongClick(position);
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        });
        edit.setOnClickListener(v -> {
            if (listener != null) listener.onItemDelete(position);
        });
        return convertView;
    }
}
