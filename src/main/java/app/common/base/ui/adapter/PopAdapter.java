/*
 * Gives each item the view type of the first registered class it is an instance of, and uses that
 * index to pick the binder that creates and fills the holder. Every binder must be registered
 * before items are shown. setItems only swaps the list, and refresh redraws it.
 */
package app.common.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import base.shared.core.binder.item.ItemViewBinder;

/** A RecyclerView adapter whose rows are drawn by the ItemViewBinder registered for each item's class. */
public class PopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Class<?>> types = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private List<?> items = new ArrayList<>();

    /**
     * Order matters: a superclass registered before a subclass also claims the subclass's items.
     * With A registered first and B extends A second, B items get type 0.
     */
    public <T> void register(Class<? extends T> type, ItemViewBinder<T, ?> binder) {
        types.add(type);
        binders.add(binder);
    }

    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isInstance(item)) return i;
        }
        // An item with no matching class throws here instead of drawing a blank row.
        throw new IllegalStateException("No binder registered for " + item.getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(holder.getItemViewType())).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
