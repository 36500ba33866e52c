/*
 * Shows a list of strings, such as the update dialog's change notes, in a ListView with one text
 * row per entry. Each row keeps a ViewHolder in its tag, so a recycled row skips the view lookup.
 */
package app.update.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class VersionListAdapter extends BaseAdapter {

    /**
     * The list is kept as given, and getCount and getView read it on every call, so changes appear
     * after notifyDataSetChanged.
     */
    public List<String> items;

    public VersionListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered.
        if (convertView == null) {
            // With a null parent, the inflater does not apply the row root's layout params.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.dialog_list_update, null, false);
            viewHolder = new ViewHolder();
            viewHolder.contentView = (TextView) convertView.findViewById(IdRes.dialog_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.contentView.setText(items.get(i));
        return convertView;
    }

    public static class ViewHolder {
        public TextView contentView;
    }
}
