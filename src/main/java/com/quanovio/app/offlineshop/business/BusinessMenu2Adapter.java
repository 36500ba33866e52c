/*
 * Shows industry sub-category rows, each with a logo and a name, and opens OffLineShopList2 for
 * the tapped row. getView either takes the holder back from the tag of a recycled row or inflates
 * mall_menu_item and binds a new holder to it. It then fills that holder from the IndustryBean at
 * the position in the inherited items list.
 */
package com.quanovio.app.offlineshop.business;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.offlineshop.bean.IndustryBean;
import com.quanovio.app.offlineshop.businesslist.OffLineShopList2;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;
import app.mall.MallAdapter;

public class BusinessMenu2Adapter extends MallAdapter {

    public Intent intent;
    public Context context;

    public BusinessMenu2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row gets a new holder; keeping it in the tag lets a recycled row
        // skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.mall_menu_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast fails if items holds anything other than IndustryBean.
        final IndustryBean bean = (IndustryBean) items.get(position);

        ImageLoader.loadBitmapDisplay(context, bean.getLogo(), holder.menuLogo);
        holder.menuName.setText(bean.getCategory_name());

        // A new listener replaces the old one on every call, so a recycled row opens the bean at
        // its current position, not the one it first showed.
        holder.menuBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, OffLineShopList2.class);
                // Both ids are sent as String extras through concatenation, so an id of 7 arrives
                // as "7".
                intent.putExtra("mIndustryId",""+bean.getIndustry_id());
                intent.putExtra("mCategoryId",""+bean.getCategory_id());//二级目录下的id
                context.startActivity(intent);
            }
        });


        return convertView;

    }



    public static class ViewHolder {
        @BindView(IdRes.menu_logo)
        public ImageView menuLogo;
        @BindView(IdRes.menu_name)
        public TextView menuName;
        @BindView(IdRes.menu_body)
        public LinearLayout menuBody;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
