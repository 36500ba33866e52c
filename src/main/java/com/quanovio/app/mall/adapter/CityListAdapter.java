/*
 * Lists City objects by name in a ListView-style widget. getView inflates a row only when no
 * recycled view is supplied, keeps its ViewHolder in the view tag, and rewrites the name from the
 * city at the requested position.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.db.City;

import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
  public List<City> cities = new ArrayList<City>();

  public Context context;

  public CityListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Keeps the caller's list itself without copying it or refreshing the widget; null here makes
   * getCount throw.
   */
  public void setCities(List<City> cities) {
    this.cities = cities;
  }

  @Override
  public int getCount() {
    return cities.size();
  }

  @Override
  public Object getItem(int i) {
    return cities.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A null convertView means no row can be recycled, so the row is inflated and bound only on
    // this path.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(LayoutRes.city_list_item, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Reads the city by position, so the widget's position must be below cities.size().
    City city = cities.get(position);
    holder.name.setText(city.getName());

    return convertView;
  }

  public class ViewHolder {
    @BindView(3524) public TextView name;

    public ViewHolder(View convertView) {
      ButterKnife.bind(this, convertView);
    }
  }
}
