/*
 * Binds the navigation menu list to a paging menu view, which receives the whole list through
 * setImageResources.
 */
package app.mall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.base.view.bannervew.MenuPageView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.List;

public class MenuViewHolder extends GenericViewHolder<List<NavBean>> {
    public MenuPageView menuView;

    public MenuViewHolder(View itemView) {
        super(itemView);

        menuView = (MenuPageView) itemView.findViewById(IdRes.mall_menu_viewpage);
    }

    @Override
    public void bind(final Context context, List<NavBean> data) {
        // Returning early keeps whatever entries an earlier bind gave the menu view.
        if (data == null || data.size() == 0) {
            return;
        }

        menuView.setImageResources(data);
    }

    public static MenuViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.menu_view_item, parent, false);
        return new MenuViewHolder(view);
    }
}
