/*
 * Drives a RecyclerView from a list of ItemWrapper entries: each wrapper's itemType is the view
 * type, ViewItemFactory.createViewItem2 builds a GenericViewHolder for that type, and bind gets
 * the wrapper's data together with the adapter's context. The list is kept by reference, so
 * changes made to it by the caller need the usual notify calls to appear.
 */
package app.mall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.decor.ViewItemFactory;
import app.mall.adapter.holder.GenericViewHolder;
import app.mall.adapter.holder.ItemWrapper;

import java.util.List;

public class HomeRecycleViewAdapter extends RecyclerView.Adapter<GenericViewHolder> {

    public Context context;

    public List<ItemWrapper> items;

    public HomeRecycleViewAdapter(Context context, List<ItemWrapper> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        Log.d("HomeRecycleViewAdapter", "onBindViewHolder()" + position);
        // Raw types leave the data unchecked at compile time; if a holder's type does not match
        // its wrapper's data, the mismatch surfaces as a ClassCastException during bind.
        holder.bind(context, items.get(position).data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("HomeRecycleViewAdapter", "onCreateViewHolder()" + viewType);
        return ViewItemFactory.createViewItem2(viewType, context, viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the wrapper, not from the data it carries.
        return items.get(position).itemType;
    }

}
