/*
 * Adapter for the advert grid in the business screen header: each cell shows an advert's image,
 * name and optional subtitle, and tapping the cell opens the advert's link in the in-app web view.
 * The list is held by reference, so the owner refills it and calls notifyDataSetChanged to redraw
 * the grid.
 */
package com.quanovio.app.offlineshop.business;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.my.Web;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.List;

public class BusinessADAdapter extends BaseAdapter {
    public Context context;
    public List<AdvertEntity> advertList;

    /**
     * advertList must not be null, since getCount calls size on it; the reference is stored as
     * given, so later changes made by the owner are seen here.
     */
    public BusinessADAdapter(Context context, List<AdvertEntity> advertList) {
        this.advertList = advertList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return advertList.size();
    }

    @Override
    public Object getItem(int position) {
        return advertList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its holder in its tag, so views are looked up only when
        // a cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_business_admenu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.loadBitmapDisplay(context, advertList.get(position).getImage(), holder.menuLogo);
        holder.menuName.setText(advertList.get(position).getName());

        // A null or empty subtitle hides the second line; visibility is set in both branches
        // because a recycled cell may still be hidden from an earlier advert.
        if (TextUtils.isEmpty(advertList.get(position).getSubtitle())) {
            holder.menuContent.setVisibility(View.GONE);
        }else {
            holder.menuContent.setVisibility(View.VISIBLE);
        }
        holder.menuContent.setText(advertList.get(position).getSubtitle());

        final AdvertEntity advert = advertList.get(position);

        // The listener is replaced on every bind so a recycled cell opens the advert now at this
        // position, not the one it showed before.
        holder.menuBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Web.open(context, ImageLoader.toFullUrl(advert.getUrl()),
                        advert.getName(), null);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        @BindView(IdRes.menu_logo)
        public ImageView menuLogo;

        @BindView(IdRes.menu_name)
        public TextView menuName;

        @BindView(IdRes.menu_content)
        public TextView menuContent;

        @BindView(IdRes.menu_body)
        public LinearLayout menuBody;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
