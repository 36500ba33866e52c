/*
 * Adapter for the shop list: each row shows a shop's logo, name, sales count, address, industry,
 * rating and distance, and tapping it opens the shop's detail screen. Distance comes from the shop
 * data, or is worked out from the saved user location when the shop has none; the result is
 * written back into the shop, so it is computed once per shop. The activity hands in its own list
 * through setShopList and calls notifyDataSetChanged after changing it.
 */
package com.quanovio.app.offlineshop.business;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quanovio.app.my.view.Stars;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;
import com.quanovio.app.offlineshop.buinessdetail.OffLineShopDetails;

import com.google.gson.Gson;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;
import app.util.LocationPrefs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends BaseAdapter {
    public Context context;
    public List<OfflineShopBean> shopList = new ArrayList<OfflineShopBean>();

    public LatLng currentLocation;

    public Gson gson = new Gson();

    /**
     * The saved location is parsed once here from JSON into a LatLng; fixes saved later are not
     * seen by this instance.
     */
    public BusinessAdapter(Context context) {
        this.context = context;
        String llJson = LocationPrefs.getLatLng(context);
        currentLocation = gson.fromJson(llJson, LatLng.class);
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_business, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OfflineShopBean shop = shopList.get(position);

        ImageLoader.loadBitmapDisplay(context, shop.getLogo(), holder.businessImg);
        holder.businessName.setText(shop.getName());
        String scale = shop.getSell_num() + "人消费";
        holder.salesVolume.setText(scale);
        holder.businessContent.setText(shop.getAddress());

        holder.businessDistance.setText("");

        String distance = "距本地" + shop.getDistance() + "KM";

        holder.businessDistance.setText(distance);

        // Computed only when the shop has no positive distance but has a coordinate above 0.
        // DistanceUtil gives metres; dividing by 1000 always ends in a finite decimal, so divide
        // needs no rounding mode, and the result is rounded half up to two places: 1534.7 m
        // becomes 1.53.
        if (!(shop.getDistance() > 0) && (shop.getLatitude() > 0 || shop.getLongitude() > 0)) {
            double dis = DistanceUtil.getDistance(currentLocation,
                    new LatLng(shop.getLatitude(), shop.getLongitude()));
            BigDecimal bigdisance = new BigDecimal(dis);
            BigDecimal bigdis = new BigDecimal(1000);
            dis = bigdisance.divide(bigdis).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


            // Writing the distance back means the next bind of this shop takes the plain label
            // above and skips the computation; the freshly computed text is shown without the 距本地
            // prefix.
            shopList.get(position).setDistance(dis);
            String cuDis = shopList.get(position).getDistance() + "KM";
            holder.businessDistance.setText(cuDis);
        }
        holder.buinessType.setText(shop.getIndustry_name());
        // The holder sets the stars read-only, so the rating is for display only.
        holder.stars1.setStarMark(shop.getEva());
        holder.guideLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, OffLineShopDetails.class);
                intent.putExtra("shopId", shop.getUser_id() + "");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Stores the given list, not a copy; callers must call notifyDataSetChanged themselves.
     */
    public void setShopList(List<OfflineShopBean> shopList) {
        this.shopList = shopList;
    }

    public class ViewHolder {
        @BindView(IdRes.business_img)
        public ImageView businessImg;

        @BindView(IdRes.business_name)
        public TextView businessName;

        @BindView(IdRes.business_distance)
        public TextView businessDistance;

        @BindView(IdRes.stars1)
        public Stars stars1;

        @BindView(IdRes.business_content)
        public TextView businessContent;

        @BindView(IdRes.sales_volume)
        public TextView salesVolume;

        @BindView(IdRes.buiness_type)
        public TextView buinessType;

        @BindView(IdRes.guide_lin)
        public LinearLayout guideLin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            stars1.setReadOnly(true);
        }
    }
}
