/*
 * Wires the eight views of a shop list row into BusinessAdapter.ViewHolder by id, each cast to its
 * field type, and clears them again on unbind; ButterKnife.bind in the holder's constructor finds
 * this class by the holder's class name with _ViewBinding added.
 */
package com.quanovio.app.offlineshop.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.my.view.Stars;

import app.res.IdRes;

public class BusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BusinessAdapter.ViewHolder holder;

  public BusinessAdapter$ViewHolder_ViewBinding(BusinessAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the row layout or holds a view of another type,
    // so a holder that finishes construction has every field set.
    holder.businessImg = Utils.findRequiredViewAsType(source, IdRes.business_img, "field 'businessImg'", ImageView.class);
    holder.businessName = Utils.findRequiredViewAsType(source, IdRes.business_name, "field 'businessName'", TextView.class);
    holder.businessDistance = Utils.findRequiredViewAsType(source, IdRes.business_distance, "field 'businessDistance'", TextView.class);
    holder.stars1 = Utils.findRequiredViewAsType(source, IdRes.stars1, "field 'stars1'", Stars.class);
    holder.businessContent = Utils.findRequiredViewAsType(source, IdRes.business_content, "field 'businessContent'", TextView.class);
    holder.salesVolume = Utils.findRequiredViewAsType(source, IdRes.sales_volume, "field 'salesVolume'", TextView.class);
    holder.buinessType = Utils.findRequiredViewAsType(source, IdRes.buiness_type, "field 'buinessType'", TextView.class);
    holder.guideLin = Utils.findRequiredViewAsType(source, IdRes.guide_lin, "field 'guideLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, because the holder reference is cleared before the fields are.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.businessImg = null;
    holder.businessName = null;
    holder.businessDistance = null;
    holder.stars1 = null;
    holder.businessContent = null;
    holder.salesVolume = null;
    holder.buinessType = null;
    holder.guideLin = null;
  }
}
