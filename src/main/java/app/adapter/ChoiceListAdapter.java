/*
 * Backs a pick list over a list the caller owns. getView inflates a merchant_choice_item row or
 * reuses one, writes getLabel(item) into its title and shows the img tick when isChosen(item)
 * holds. The adapter keeps no selection of its own, so after a choice changes the owner must call
 * notifyDataSetChanged to redraw the rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;

/**
 * A list of choices, one label a row; the chosen one is ticked. The merchant screens' pick lists
 * (industry, category, courier, sales region, refusal reason) each say what a row shows.
 */
public abstract class ChoiceListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;

    public ChoiceListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract String getLabel(T item);

    public boolean isChosen(T item) {
        return false;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.merchant_choice_item, parent, false);
        }
        T item = items.get(position);
        ((TextView) convertView.findViewById(IdRes.title)).setText(getLabel(item));
        // INVISIBLE rather than GONE keeps the tick's space on every row, so labels line up
        // whether or not a row is ticked.
        convertView.findViewById(IdRes.img).setVisibility(isChosen(item) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
