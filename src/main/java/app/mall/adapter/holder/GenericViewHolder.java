/*
 * Abstract RecyclerView holder whose subclasses render a value of type T each time bind is called
 * with a context.
 */
package app.mall.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder that receives its data through bind.
 */
public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {

    public Context context;

    public T data;

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T data);
}
