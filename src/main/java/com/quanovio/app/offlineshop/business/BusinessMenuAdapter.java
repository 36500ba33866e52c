/*
 * Shows one row per industry, with image and name, and opens OffLineShopList for the tapped
 * industry. getView recycles rows through the holder stored in the view tag, or inflates
 * mall_menu_item and binds a new holder. It then reads the AllIndustryBean at the position from
 * the inherited items list. The intent field is overwritten on each click.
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

import com.quanovio.app.offlineshop.bean.AllIndustryBean;
import com.quanovio.app.offlineshop.businesslist.OffLineShopList;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;
import app.mall.MallAdapter;

public class BusinessMenuAdapter extends MallAdapter {

    public Intent intent;
    public Context context;

    public BusinessMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new holder is created only for a freshly inflated row; recycled rows reuse the one in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.mall_menu_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast fails if items holds any other type.
        final AllIndustryBean bean = (AllIndustryBean) items.get(position);

        ImageLoader.loadBitmapDisplay(context, bean.getImage(), holder.menuLogo);
        holder.menuName.setText(bean.getName());

        // Setting the listener on every call keeps a recycled row tied to the bean of its current
        // position.
        holder.menuBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, OffLineShopList.class);
                intent.putExtra("mIndustryId",""+bean.getId());
                // The name goes through string concatenation, so a null name would arrive as the
                // text "null".
                intent.putExtra("mIndustryName",""+bean.getName());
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
