/*
 * Per-type binder in two steps: onCreateViewHolder inflates one row under parent and wraps it in a
 * holder, and onBindViewHolder fills that holder with one item of type T.
 */
package base.shared.core.binder.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Makes and fills the row views of one item type of a PopAdapter. */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, T item);
}
