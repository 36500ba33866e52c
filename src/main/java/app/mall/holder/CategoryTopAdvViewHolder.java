/*
 * Shows one category header image from a URL, or collapses its container when there is no URL.
 * Visibility is set on every bind because holders are reused between rows.
 */
package app.mall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanovio.app.base.view.RoundImageView;

import app.util.ImageLoader;
import app.mall.adapter.holder.GenericViewHolder;
import app.res.IdRes;
import app.res.LayoutRes;

public class CategoryTopAdvViewHolder extends GenericViewHolder<String> {

    public RelativeLayout categoryContainer;
    public RoundImageView categoryImage;

    public CategoryTopAdvViewHolder(View v) {
        super(v);
        categoryImage = (RoundImageView) v.findViewById(IdRes.category_img);
        categoryContainer = (RelativeLayout) v.findViewById(IdRes.category_lin);
    }

    public static CategoryTopAdvViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.mall_category_top_adv, parent, false);
        return new CategoryTopAdvViewHolder(view);
    }

    @Override
    public void bind(Context context, String url) {
        // TextUtils.isEmpty also returns true for null. Either case sets GONE, so the row takes no
        // layout space, and the old image stays in the view but hidden.
        if (url == null || TextUtils.isEmpty(url)) {
            categoryContainer.setVisibility(View.GONE);
            return;
        }
        // This has to be reset on each bind, because an earlier bind with no URL may have left
        // this holder GONE.
        categoryContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadBitmapDisplay(context, url, categoryImage);
    }
}
