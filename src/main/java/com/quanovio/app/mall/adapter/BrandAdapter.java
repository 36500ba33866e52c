/*
 * Feeds a ListView-style widget one row per BrandBean, with the brand name and an optional logo.
 * The holder pattern keeps the row views: getView inflates a row only when none is recycled,
 * stores its ViewHolder as the view tag, and reads the tag back on reuse. Each call then rewrites
 * the row from the bean at that position.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.BrandBean;

import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter {
  public Context context;

  /**
   * Starts as an empty list, so getCount returns 0 before setBrands is called.
   */
  public List<BrandBean> brands = new ArrayList<BrandBean>();

  public BrandAdapter(Context context) {
    this.context = context;
  }

  /**
   * Keeps the caller's list itself, not a copy, and does not refresh the widget; passing null
   * makes getCount throw.
   */
  public void setBrands(List<BrandBean> brands) {
    this.brands = brands;
  }

  @Override
  public int getCount() {
    return brands.size();
  }

  @Override
  public Object getItem(int position) {
    return brands.get(position);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // convertView is null only when the widget has no row to recycle, so inflation and binding
    // happen once per row view.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(LayoutRes.brand_list_item, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    BrandBean brand = brands.get(position);
    holder.name.setText(brand.getBrand_name());
    String logo = brand.getImage();
    // Only show the logo when the image path looks usable
    if (logo != null && logo.length() > 4) {
      // For example, a path "a.png" has 5 characters and is loaded, while "a.jp" has 4 and falls
      // to the hidden branch.
      ImageLoader.loadBitmapDisplay(context, logo, holder.brandLogo);
      holder.brandLogo.setVisibility(View.VISIBLE);
    } else {
      // Recycled rows may still show the previous brand's logo, so each branch sets visibility
      // explicitly.
      holder.brandLogo.setVisibility(View.GONE);
    }

    return convertView;
  }

  public class ViewHolder {
    @BindView(2853) public ImageView brandLogo;

    @BindView(3524) public TextView name;

    public ViewHolder(View convertView) {
      ButterKnife.bind(this, convertView);
    }
  }
}
