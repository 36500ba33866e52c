/*
 * Shows navigation menu entries as RecyclerView rows, each with a logo, a name and a click that
 * opens the entry through AdvertRouter.openNav. The list is supplied through setNavList. Rows are
 * inflated from mall_menu_item, and ButterKnife binds each holder's views in its constructor.
 */
package com.quanovio.app.base.fragment.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.model.NavBean;

import app.res.LayoutRes;

import app.util.AdvertRouter;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallmenuRecAdapter extends RecyclerView.Adapter<MallmenuRecAdapter.ViewHolder> {
    private Context context;
    private List<NavBean> navBeans = new ArrayList<>();

    public MallmenuRecAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter; navs
     * must not be null, because getItemCount reads its size.
     */
    public void setNavList(List<NavBean> navs) {
        navBeans = navs;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavBean bean = navBeans.get(position);
        ImageLoader.loadBitmapDisplay(context,bean.getLogo(), holder.menuLogo);
        holder.menuName.setText(bean.getName());
        // A new listener is set on every bind, so a recycled row opens the entry it currently
        // shows.
        holder.menuBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openNav(context,bean);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mall_menu_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return navBeans.size();
    }

    static class ViewHolder extends  RecyclerView.ViewHolder {
        @BindView(3095)
        ImageView menuLogo;
        @BindView(3096)
        TextView menuName;
        @BindView(3093)
        LinearLayout menuBody;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
