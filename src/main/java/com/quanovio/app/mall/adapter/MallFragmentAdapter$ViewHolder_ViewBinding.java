/*
 * Copies six row views of a MallFragmentAdapter.ViewHolder into the holder's fields, including the
 * NoScrollGridView that holds a section's products, and nulls them on unbind. ButterKnife.bind in
 * the holder's constructor finds this class by its name.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.IdRes;

public class MallFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallFragmentAdapter.ViewHolder holder;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
   * and name the field from the quoted description.
   */
  public MallFragmentAdapter$ViewHolder_ViewBinding(MallFragmentAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mallitemTypeName = Utils.findRequiredViewAsType(source, IdRes.mallitem_type_name, "field 'mallitemTypeName'", TextView.class);
    holder.loucengTitle = Utils.findRequiredViewAsType(source, IdRes.louceng_title, "field 'loucengTitle'", LinearLayout.class);
    holder.more = Utils.findRequiredViewAsType(source, IdRes.more, "field 'more'", TextView.class);
    holder.loucengSum = Utils.findRequiredViewAsType(source, IdRes.louceng_sum, "field 'loucengSum'", TextView.class);
    holder.loucengNum = Utils.findRequiredViewAsType(source, IdRes.louceng_num, "field 'loucengNum'", TextView.class);
    holder.productLouceng = Utils.findRequiredViewAsType(source, IdRes.product_louceng, "field 'productLouceng'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    MallFragmentAdapter.ViewHolder holder = this.holder;
    // Guards against a second unbind, which would find holder already null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
    holder.mallitemTypeName = null;
    holder.loucengTitle = null;
    holder.more = null;
    holder.loucengSum = null;
    holder.loucengNum = null;
    holder.productLouceng = null;
  }
}
