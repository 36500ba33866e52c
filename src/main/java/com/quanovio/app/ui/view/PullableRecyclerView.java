/*
 * Wraps the adapter in HeaderAdapter once a header view is known, shifting each position of the
 * wrapped adapter by one so the header sits at position 0. addHeaderView and setAdapter share the
 * header and inner fields, and whichever runs second does the wrapping. setAdapter with a null
 * adapter, or with no header yet, passes the adapter straight to RecyclerView. HeaderAdapter
 * forwards view types, holder creation and binding to the wrapped adapter, and relays its change
 * notices with the same one-row offset.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a PullToRefreshLayout. addHeaderView puts a fixed view in front of the
 * adapter's rows (position 0), whether it is called before or after setAdapter.
 */
public class PullableRecyclerView extends RecyclerView {

    /**
     * Both hold the last values given; inner is the unwrapped adapter, kept so that a header added
     * later can wrap it.
     */
    private View header;
    private Adapter inner;

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        header = view;
        if (inner != null) {
            // A new HeaderAdapter is built on each call and replaces whatever adapter RecyclerView
            // held.
            super.setAdapter(new HeaderAdapter(inner));
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        super.setAdapter(header != null && adapter != null ? new HeaderAdapter(adapter) : adapter);
    }

    /**
     * The header row's view type; a wrapped adapter that returned this same value for a row would
     * be handed the header view instead of its own holder.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE + 7;

    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> wrapped;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter adapter) {
            wrapped = adapter;
            wrapped.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Outer positions are one more than wrapped ones because of the header, so a
                    // range changed at 2 with count 3 is reported at 3 to 5.
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + 1, to + 1);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? HEADER_TYPE : wrapped.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER_TYPE) {
                // A View can have only one parent, so the header is taken out of any earlier
                // parent before a holder is built around it.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new ViewHolder(header) {
                };
            }
            return wrapped.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position 0 is the header, which needs no binding; every other position is bound on
            // the wrapped adapter as position minus one.
            if (position > 0) {
                wrapped.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            return wrapped.getItemCount() + 1;
        }
    }
}
