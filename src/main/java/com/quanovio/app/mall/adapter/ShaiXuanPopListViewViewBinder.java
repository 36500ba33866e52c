/*
 * Renders one filter property in a RecyclerView list: a title row with an arrow, and a grid of the
 * property's values that can be folded open or shut. onBindViewHolder sets the title and builds a
 * fresh grid adapter over prop.ext_prop_values. It also applies the open state stored on the Prop,
 * so a recycled holder shows the state of the item it is now bound to. Clicking the title flips
 * that state on both the view and the Prop.
 */
package com.quanovio.app.mall.adapter;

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

import com.quanovio.app.mall.bean.ShaixuanPopBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.DrawableRes;
import app.res.LayoutRes;
import base.shared.core.binder.item.ItemViewBinder;

public class ShaiXuanPopListViewViewBinder extends ItemViewBinder<ShaixuanPopBean.Prop, ShaiXuanPopListViewViewBinder.ViewHolder> {

  public Context context;

  public ShaiXuanPopListViewViewBinder(Context context) {
    this.context = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(LayoutRes.item_listview_shaixuan_pop, parent, false);
    return new ViewHolder(rootView);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final ShaixuanPopBean.Prop prop) {
    // Tapping the title expands or collapses the value grid and remembers the state on the item
    holder.title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(holder.contentGv.getVisibility() == View.VISIBLE) {
          holder.contentGv.setVisibility(View.GONE);
          prop.isOpen = false;
          holder.arrow.setImageResource(DrawableRes.arrow_down_grey);
        } else {
          holder.contentGv.setVisibility(View.VISIBLE);
          prop.isOpen = true;
          holder.arrow.setImageResource(DrawableRes.arrow_up_grey);
        }
      }
    });

    // Applied on every bind because holders are reused: a Prop with isOpen true shows the grid and
    // the up arrow even if the holder was last collapsed.
    holder.contentGv.setVisibility(prop.isOpen ? View.VISIBLE : View.GONE);
    holder.arrow.setImageResource(prop.isOpen ? DrawableRes.arrow_up_grey : DrawableRes.arrow_down_grey);

    ShaixuanPopLvGvAdapter adapter = new ShaixuanPopLvGvAdapter(context, prop.ext_prop_values);
    holder.contentGv.setAdapter(adapter);

    holder.titleText.setText(prop.name);

  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(4022)
    public LinearLayout title;
    @BindView(4026)
    public TextView titleText;
    @BindView(4019)
    public ImageView arrow;
    @BindView(3243)
    public NoScrollGridView contentGv;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
