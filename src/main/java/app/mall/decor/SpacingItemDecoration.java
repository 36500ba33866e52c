package app.mall.decor;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.adapter.holder.ItemWrapper;

import java.util.List;

/**
 * 按条目位置设置顶部间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public List<ItemWrapper> spacings;

    public SpacingItemDecoration(List<ItemWrapper> spacings) {
        this.spacings = spacings;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position is used as an index into spacings, so the list must follow the adapter's
        // item order.
        int position = parent.getChildAdapterPosition(view);
        outRect.top = getSpacing(position);

        Log.d("ViewItemDivider", "position=" + position);
    }

    /**
     * Returns the extra spacing stored for a position, or 0 when the list is null or the position
     * is negative or past its end; for example, three entries and position 5 give 0.
     */
    public final int getSpacing(int position) {
        if (spacings != null) {
            if (position >= 0 && spacings.size() > position) {
                return spacings.get(position).extra;
            }
        }
        return 0;
    }
}
