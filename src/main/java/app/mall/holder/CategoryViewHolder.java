/*
 * Fills a non-scrolling list with mall categories. The holder owns one backing list that is
 * cleared and refilled on each bind, and the adapter is created on the first bind only.
 */
package app.mall.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanovio.app.base.fragment.mall.model.MallBean;
import com.quanovio.app.mall.adapter.MallFragmentAdapter;
import com.quanovio.app.ui.view.NoScrollListView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewHolder extends GenericViewHolder<List<MallBean>> {


    /**
     * The adapter holds this list by reference, so refilling it in place is how new data reaches
     * it.
     */
    public List<MallBean> categories = new ArrayList<>();
    public NoScrollListView categoryListView;
    public MallFragmentAdapter categoryAdapter;

    public CategoryViewHolder(View v) {
        super(v);
        categoryListView = (NoScrollListView) v.findViewById(IdRes.fenleiListview);
    }

    public static CategoryViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.categorys_view_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void bind(Context context, List<MallBean> data) {
        Log.d("CategorysViewHold", "bind()" + data);
        // Only null is rejected; an empty list clears the categories and leaves the list view
        // empty.
        if (data == null) return;
        Log.d("CategorysViewHold", "xxxbind()");
        categories.clear();
        categories.addAll(data);

        // On the first bind the adapter is built over the list that was just filled, so it needs
        // no notify. Later binds notify after the in-place refill.
        if (categoryAdapter == null) {
            categoryAdapter = new MallFragmentAdapter(context, categories);
            categoryListView.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
    }
}
